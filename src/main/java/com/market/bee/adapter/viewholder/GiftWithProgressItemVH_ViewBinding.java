/*
 * Wires the views of a GiftWithProgressItemVH row layout into the holder's fields and sends taps
 * on the button view to the holder's onClick. unbind undoes both. The constructor runs on the UI
 * thread against an inflated layout that must contain all four ids. unbind may run only once;
 * after it, the target and the listener are released.
 */
package com.market.bee.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.widget.RoundBgTextView;
import com.market.bee.widget.circleprogress.CircleProgress;

public class GiftWithProgressItemVH_ViewBinding implements Unbinder {
    private GiftWithProgressItemVH target;

    /**
     * Kept here because unbind must reach the clicked view to detach its listener after the
     * holder's field has been nulled.
     */
    private View buttonView;

    @UiThread
    public GiftWithProgressItemVH_ViewBinding(final GiftWithProgressItemVH target, View source) {
        this.target = target;

        View view;
        target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.cp_gift_item, "field 'mCircleProgress'", CircleProgress.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name_gift_item, "field 'mTVName'", TextView.class);
        target.mTVDec = Utils.findRequiredViewAsType(source, R.id.tv_dec_gift_item, "field 'mTVDec'", TextView.class);
        // The button is looked up once and reused for both the field cast and the click listener,
        // so a missing id fails here with a message naming both uses.
        view = Utils.findRequiredView(source, R.id.rbtv_button_gift_item, "field 'mTVButton' and method 'onClick'");
        target.mTVButton = Utils.castView(view, R.id.rbtv_button_gift_item, "field 'mTVButton'", RoundBgTextView.class);
        buttonView = view;
        // Debounced, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftWithProgressItemVH target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCircleProgress = null;
        target.mTVName = null;
        target.mTVDec = null;
        target.mTVButton = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
