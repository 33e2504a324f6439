/*
 * Turns each connectivity broadcast into one call on the current listener: register() subscribes
 * this receiver on a context, onReceive asks NetworkUtils for the type code and dispatches on it,
 * and unregister() on the same context stops delivery.
 */
package com.talrato.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.talrato.util.NetworkUtils;

/**
 * Listens for connectivity changes and reports the new network kind to its listener.
 */
public class NetworkMonitor extends BroadcastReceiver {

    public interface OnNetworkChangeListener {
        void onWifiConnected();

        void onDisconnected();

        void onMobileConnected(int netWorkState);
    }

    private OnNetworkChangeListener listener;

    public void setOnNetworkChangeListener(OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while no listener is set are dropped, not kept for later.
        if (listener == null) {
            return;
        }
        int type = NetworkUtils.getNetworkType(context);
        if (type == 0) {
            listener.onDisconnected();
        } else if (type == 1) {
            listener.onWifiConnected();
        } else {
            // Both code 2 (mobile) and code 3 (any other connected network) land here, and the
            // argument tells them apart.
            listener.onMobileConnected(type);
        }
    }
}
