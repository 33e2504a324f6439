/*
 * Binds ModifyDescActivity's editor and counter views from a root view, which defaults to the
 * window's decor view. unbind clears them again and can succeed only once.
 */
package com.market.bee.page.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.bee.R;

public class ModifyDescActivity_ViewBinding implements Unbinder {

    private ModifyDescActivity target;

    @UiThread
    public ModifyDescActivity_ViewBinding(ModifyDescActivity target) {
        // The decor view spans the whole window, so ids anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyDescActivity_ViewBinding(final ModifyDescActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class.
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_content_brief_modify, "field 'etDesc'", EditText.class);
        target.mTVTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_num_brief_modify, "field 'mTVTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyDescActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a repeat call hits the exception above.
        this.target = null;

        target.etDesc = null;
        target.mTVTip = null;
    }
}
