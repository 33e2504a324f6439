/*
 * Drives a verification-code button as a CountDownTimer: each tick disables the TextView and shows
 * the whole seconds left, and onFinish restores it with the get-code label. The Context and
 * TextView are held only through weak references, so updates are skipped once either has been
 * collected. setTextView can attach the view after construction.
 */
package com.market.bee.util2;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.market.bee.R;

import java.lang.ref.WeakReference;

/**
 * 获取验证码倒计时，弱引用，防止内存泄露
 */
public class VerificationCodeTimer extends CountDownTimer {

    private WeakReference<Context> contextRef;
    /**
     * Starts as an empty reference, so get() returns null rather than throwing before a view is
     * attached.
     */
    private WeakReference<TextView> textViewRef = new WeakReference<>(null);
    private boolean running = false;

    public VerificationCodeTimer(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        contextRef = new WeakReference<>(context);
    }

    public VerificationCodeTimer(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        contextRef = new WeakReference<>(context);
        textViewRef = new WeakReference<>(textView);
    }

    public void setTextView(TextView textView) {
        textViewRef = new WeakReference<>(textView);
    }

    @Override
    public void onFinish() {
        running = false;
        TextView textView = textViewRef.get();
        Context context = contextRef.get();
        if (textView != null && context != null) {
            textView.setEnabled(true);
            textView.setClickable(true);
            textView.setText(context.getString(R.string.text_get_verification_code));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // running turns true only on a tick, not when start() is called, and goes back to false on
        // finish or reset.
        running = true;
        TextView textView = textViewRef.get();
        if (textView != null) {
            textView.setEnabled(false);
            // Integer division truncates: 59400 ms left shows "59s".
            textView.setText(String.format((millisUntilFinished / 1000L) + "s"));
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 重置Timer，使可以从头开始调用
     */
    public void resetWithText(String text) {
        // cancel stops further ticks without invoking onFinish, so the view is restored here with
        // the caller's text.
        cancel();
        running = false;
        TextView textView = textViewRef.get();
        if (textView != null) {
            textView.setEnabled(true);
            textView.setClickable(true);
            textView.setText(text);
        }
    }


}
