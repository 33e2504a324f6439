/*
 * Keeps one shared instance that records each alias request under its sequence number and starts
 * the matching JPush call. When the result arrives carrying the same sequence, it is paired with
 * the stored request for logging. Tag, tag-check and mobile-number results are only logged.
 */
package com.market.bee.util;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * Sends JPush alias requests by sequence number and receives their results from
 * BeeJPushMessageReceiver.
 */
public class PushResultDispatcher {

    private static final String TAG = "PushResultDispatcher";
    public static final int ACTION_SET_ALIAS = 2;
    public static final int ACTION_DELETE_ALIAS = 3;

    private static final PushResultDispatcher INSTANCE = new PushResultDispatcher();
    private final SparseArray<PushRequest> pending = new SparseArray<>();

    public static PushResultDispatcher getInstance() {
        return INSTANCE;
    }

    public static class PushRequest {
        /** 2 = set alias, 3 = delete alias. */
        public int type;
        public String alias;
        public boolean enabled;
    }

    public void push(Context context, int sequence, PushRequest request) {
        // Null or disabled requests are dropped before anything is stored or sent.
        if (request == null || !request.enabled) return;
        // The request is stored before the JPush call so that the result, matched by sequence, can
        // find it. Reusing a sequence replaces the earlier request.
        pending.put(sequence, request);
        if (request.type == ACTION_SET_ALIAS) {
            JPushInterface.setAlias(context, sequence, request.alias);
        } else if (request.type == ACTION_DELETE_ALIAS) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public void onAliasResult(Context context, JPushMessage message) {
        // A result whose sequence has no stored request, for example one not sent through push,
        // logs the alias reported by JPush instead.
        PushRequest request = pending.get(message.getSequence());
        pending.remove(message.getSequence());
        Log.d(TAG, "alias result " + message.getErrorCode() + " for "
                + (request == null ? message.getAlias() : request.alias));
    }

    public void onTagResult(Context context, JPushMessage message) {
        Log.d(TAG, "tag result " + message.getErrorCode());
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        Log.d(TAG, "check tag result " + message.getErrorCode());
    }

    public void onMobileNumberResult(Context context, JPushMessage message) {
        Log.d(TAG, "mobile number result " + message.getErrorCode());
    }
}
