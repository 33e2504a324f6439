/*
 * Lets a user change the password by entering the old one and a new one. The text changes of the
 * two inputs combine into one stream that enables submit only when both fields are non-empty.
 * onClick either toggles a field's visibility through the shared setPasswordVisible helper or
 * sends both values to ResetPasswordPresenter.changePassword. onPasswordChanged is not called in
 * this class; it shows a success toast and closes the fragment.
 */
package com.market.bee.page.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.market.bee.R;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.input.ClickFocusBinder;
import com.market.bee.presenter.account.ResetPasswordPresenter;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class ResetPasswordFragment extends BaseMvpFragment<ResetPasswordPresenter> {

    public static final String TAG = "ResetPasswordFragment";

    @BindView(R.id.et_old_pw_password_reset)
    EditText mETOldPassword;

    @BindView(R.id.et_new_pw_password_reset)
    EditText mETNewPassword;

    @BindView(R.id.tv_confirm_password_reset)
    TextView mTVSubmit;

    public static ResetPasswordFragment newInstance() {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        return fragment;
    }

    private void bindSubmitState() {
        // textChanges emits the current text on subscribe, so the button starts disabled while
        // both fields are empty and is updated on every keystroke after that.
        Observable.combineLatest(RxTextView.textChanges(mETOldPassword),
                RxTextView.textChanges(mETNewPassword),
                (oldText, newText) -> {
                    String s1 = oldText.toString();
                    String s2 = newText.toString();

                    return !TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2);
                }).compose(bindToLifecycle())
                .subscribe(o -> mTVSubmit.setEnabled(o));
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        bindSubmitState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 绑定 输入框的焦点和点击背景隐藏键盘动作
        new ClickFocusBinder((ViewGroup) getView()).bindFocusAndClick();
    }

    @OnClick({R.id.iv_new_pw_eye_password_reset,
            R.id.iv_old_pw_eye_password_reset,
            R.id.tv_confirm_password_reset})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_new_pw_eye_password_reset:
                // Each eye icon's selected flag holds the visibility of its own field, so each tap
                // flips the flag and then applies the new state.
                view.setSelected(!view.isSelected());
                setPasswordVisible(mETNewPassword, view.isSelected());
                break;
            case R.id.iv_old_pw_eye_password_reset:
                view.setSelected(!view.isSelected());

                setPasswordVisible(mETOldPassword, view.isSelected());

                break;
            case R.id.tv_confirm_password_reset:
                // 修改密码
                String old_password = mETOldPassword.getText().toString();
                // The text goes to the presenter exactly as typed, with no trimming.
                String new_password = mETNewPassword.getText().toString();
                getPresenter().changePassword(old_password, new_password);
                break;
        }
    }

    /**
     * Shared by both eye icons; the field keeps its text, and only its display changes.
     */
    private void setPasswordVisible(EditText editText, boolean visible) {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // postInvalidate asks for a redraw so the new transformation is shown.
        editText.postInvalidate();

        // 添加后光标的位置会在最左处
        Editable editableSetPwd = editText.getText();
        if (!TextUtils.isEmpty(editableSetPwd)) {
            Selection.setSelection(editableSetPwd, editableSetPwd.length());
        }
    }

    public void onPasswordChanged() {
        // The toast text announces that the password was changed successfully.
        showTs("密码修改成功");
        closeSelf();
    }

    @Override
    public ResetPasswordPresenter newPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_password;
    }
}
