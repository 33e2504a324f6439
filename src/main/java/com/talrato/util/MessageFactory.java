/*
 * Every overload draws a Message from the platform pool through the one-argument obtain and fills
 * only the fields it names.
 */
package com.talrato.util;

import android.os.Message;

/**
 * Builds pooled {@link Message}s for the message dispatcher.
 */
public class MessageFactory {

    public static Message obtain(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    /**
     * An Integer argument resolves to this Object overload, not the int one, because Java prefers
     * reference widening over unboxing.
     */
    public static Message obtain(int what, Object obj) {
        Message msg = obtain(what);
        msg.obj = obj;
        return msg;
    }

    public static Message obtain(int what, int arg1) {
        // arg2 is set to 0 here.
        return obtain(what, arg1, 0);
    }

    public static Message obtain(int what, int arg1, int arg2) {
        Message msg = obtain(what);
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        return msg;
    }
}
