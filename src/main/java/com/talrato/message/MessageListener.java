/*
 * Receives messages that MessageDispatcher routes to it on the main thread.
 */
package com.talrato.message;

import android.os.Message;

public interface MessageListener {
    void onMessage(Message message);
}
