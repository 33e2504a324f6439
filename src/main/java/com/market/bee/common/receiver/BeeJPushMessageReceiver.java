/*
 * Forwards the results of JPush tag, alias, tag-check and mobile-number operations to the shared
 * PushResultDispatcher singleton, then lets the JPush base class handle each result too. The
 * receiver keeps no state of its own.
 */
package com.market.bee.common.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.market.bee.util.PushResultDispatcher;

public class BeeJPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "JPush_Receiver";

    /**
     * tag 的操作结果
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The dispatcher runs before super in every callback, so it sees each result before the
        // base class's own handling does.
        PushResultDispatcher.getInstance().onTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * alias 的操作结果
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultDispatcher.getInstance().onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * 检测 tag 的操作结果
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultDispatcher.getInstance().onCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * 手机号码的设置结果
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Mobile-number results follow the same order as the other callbacks: dispatcher first,
        // base class second.
        PushResultDispatcher.getInstance().onMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
