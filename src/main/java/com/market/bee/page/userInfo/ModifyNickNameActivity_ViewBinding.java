/*
 * Binds the nickname editor field and a debounced click on the clear icon that calls
 * onViewClicked. unbind drops the field and the listener, and throws if called a second time.
 */
package com.market.bee.page.userInfo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.bee.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {

    private ModifyNickNameActivity target;

    @UiThread
    public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks et_nickname_str or the view is not an EditText.
        target.mEtNicknameStr = Utils.findRequiredViewAsType(source, R.id.et_nickname_str, "field 'mEtNicknameStr'", EditText.class);
        // The clear icon has no field; clearView keeps it only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_nickname_delete, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyNickNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest is what makes a second unbind throw.
        this.target = null;

        target.mEtNicknameStr = null;

        clearView.setOnClickListener(null);
        clearView = null;
    }

    @UiThread
    public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
        // Uses the decor view so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    private View clearView;
}
