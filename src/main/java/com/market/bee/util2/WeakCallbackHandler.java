package com.market.bee.util2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that forwards each message to a Handler.Callback it holds only through a WeakReference,
 * so pending messages do not keep the callback alive. Once the callback is collected, messages are
 * dropped silently.
 */
public class WeakCallbackHandler<T extends Handler.Callback> extends Handler {

    protected WeakReference<T> callbackRef = null;

    public WeakCallbackHandler(T callback) {
        callbackRef = new WeakReference<T>(callback);
    }

    /**
     * Uses the caller's reference as is, so the callback's lifetime is tied to that reference.
     */
    public WeakCallbackHandler(WeakReference<T> tWeakReference) {
        this.callbackRef = tWeakReference;
    }

    public T getCallback() {
        return callbackRef.get();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T callback = getCallback();
        // Null means the callback was collected or never set, and the message is ignored.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
