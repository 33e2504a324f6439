/*
 * Reads the active network from the system ConnectivityManager and reduces it to a connected flag
 * or an int code; isWifi and isNetworkAvailable are thin views over getNetworkType and
 * isConnected.
 */
package com.talrato.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state. Type codes: 0 = none, 1 = Wi-Fi, 2 = mobile, 3 = another connected network.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveInfo(Context context) {
        // The application context is used so no Activity is reached through this lookup, and a
        // missing service yields null, which reads as no network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 1;
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // A network that is present but not connected counts as 0, the same as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            // Any other type, such as Ethernet, gives 3.
            default:
                return 3;
        }
    }
}
