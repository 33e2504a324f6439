/*
 * Binds the scan activity's three views into its fields on top of the base activity binding, and
 * sends clicks on the back button to onViewClicked. The one-argument constructor uses the window's
 * decor view as the root view. unbind clears this class's fields and listener before calling the
 * base unbind, and throws if it is called a second time.
 */
package com.market.bee.page.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;

public class ScanCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScanCodeActivity target;
    private View backView;

    @UiThread
    public ScanCodeActivity_ViewBinding(ScanCodeActivity activity) {
        // The decor view holds the whole window, so every id from the activity's layout can be
        // found under it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ScanCodeActivity_ViewBinding(final ScanCodeActivity activity, View source) {
        // The base binding runs first, so its own bindings exist before this class binds its
        // views.
        super(activity, source);
        this.target = activity;
        activity.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'mZXingView'", ZXingView.class);
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked();
            }
        });
        activity.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanCodeActivity activity = this.target;
        if(activity != null) {
            this.target = null;
            activity.mZXingView = null;
            activity.ivBack = null;
            activity.tvTitleMsg = null;
            // The listener captures the activity, so it is removed before the base class is
            // unbound and the binding chain is cleared.
            this.backView.setOnClickListener(null);
            this.backView = null;
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
