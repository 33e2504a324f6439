/*
 * Chooses at start which ViewSwitcher child to show. Child 1, the returning-user panel, is shown
 * when both a saved user record and a non-empty safe code can be read through AppInitializer.get;
 * otherwise child 0, the password form, stays. Both login buttons first ask the host for agreement
 * acceptance and then call the presenter with the device id. The fast path sends the stored
 * account and safe code, not the fields on screen. The register and forgot-password links hand
 * control to the host through the callback, and results come back through onLoginSuccess or
 * onLoginFailed.
 */
package com.market.bee.page.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.market.bee.R;
import com.market.bee.app.AppContext;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.presenter.account.LoginPresenter;
import com.market.bee.util.AppInitializer;

import io.reactivex.Observable;

/**
 * Password login form, or, when a user logged in on this device before, a "welcome back" panel
 * that logs that user in again with the stored safe code.
 */
public class LoginFragment extends CallbackFragment<LoginPresenter> {

    ViewSwitcher mViewSwitcher;
    EditText mETAccount;
    EditText mETPassword;
    ImageView mIVPWEye;
    ImageView mIVAvatar;
    TextView mTVLogin;
    TextView mTVId;
    TextView mTVNickname;
    Button mBtnFastRegister;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Login is enabled only while both account and password are non-empty. bindToLifecycle
        // ends the subscription with the fragment.
        Observable.combineLatest(RxTextView.textChanges(mETAccount), RxTextView.textChanges(mETPassword),
                (account, password) -> !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password))
                .compose(bindToLifecycle())
                .subscribe(o -> mTVLogin.setEnabled(o));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs the returning-user check once when data is set up.
        onLayoutReady();
    }

    @Override
    protected void onLayoutReady() {
        UserInfoBean last = new Gson().fromJson(AppInitializer.get("key_app_user", ""), UserInfoBean.class);
        // A missing saved user or an empty safe code returns here and leaves the password form on
        // screen.
        if (last == null || TextUtils.isEmpty(AppInitializer.get("key_app_safe_code", ""))) return;
        mTVNickname.setText(last.getName());
        // A saved id of 1024, for example, shows as "ID: 1024".
        mTVId.setText("ID: " + last.getId());
        ImageLoader.with(this).display(ImageRequest.of(last.getAvatar()).circle()
                .placeholder(R.drawable.shape_avatar_place_holder), mIVAvatar);
        // Child 1 is the fast-login panel. Child 0 is the password form, which onLoginFailed and
        // the switch-account link return to.
        mViewSwitcher.setDisplayedChild(1);
    }

    void onEntranceClick(View view) {
        switch (view.getId()) {
            case R.id.iv_password_eye_login:
                view.setSelected(!view.isSelected());
                mETPassword.setTransformationMethod(view.isSelected() ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                mETPassword.setSelection(mETPassword.getText().length());
                break;
            case R.id.tv_confirm_login:
                // checkProtocol shows the prompt itself, so returning here needs no further
                // message.
                if (!((AccountActivity) getActivity()).checkProtocol()) return;
                // The account is trimmed, but the password is sent as typed.
                getPresenter().loginByPassword(mETAccount.getText().toString().trim(),
                        mETPassword.getText().toString(), AppContext.getInstance().getDeviceId());
                break;
            case R.id.tv_fast_login:
                if (!((AccountActivity) getActivity()).checkProtocol()) return;
                // Both stored values default to an empty string when nothing is stored under their
                // keys.
                getPresenter().loginByCode(AppInitializer.get("key_app_account", ""),
                        AppInitializer.get("key_app_safe_code", ""), AppContext.getInstance().getDeviceId());
                break;
            case R.id.tv_switch_account_fast_login:
                // Switching account only changes the panel. The stored values are left in place,
                // so the next start shows the fast-login panel again.
                mViewSwitcher.setDisplayedChild(0);
                break;
            case R.id.btn_fast_register_login:
                // Both links go through the host's onSelected, which replaces this fragment and
                // hides the agreement row for the forgot-password form.
                callback.onSelected(AccountActivity.PAGE_REGISTER);
                break;
            case R.id.tv_forgot_psw_login:
                callback.onSelected(AccountActivity.PAGE_FORGOT);
                break;
        }
    }

    public void onLoginSuccess(UserInfoBean userInfo) {
        // Closes the loading dialog before the host finishes with RESULT_OK.
        dismissLoadingDialog();
        ((AccountActivity) getActivity()).onLoginSuccess();
    }

    /** The stored safe code was refused: the form is shown for a password login. */
    public void onLoginFailed() {
        dismissLoadingDialog();
        // Goes back to child 0 so the user can log in with a password instead.
        mViewSwitcher.setDisplayedChild(0);
    }
}
