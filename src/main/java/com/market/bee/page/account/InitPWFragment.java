/*
 * Runs one form for two flows, chosen by the page-type argument. The code button asks the
 * presenter for an SMS code. Submit either resets the password or, after the host's agreement
 * check, registers and logs in. The submit button is enabled only while all three fields are
 * non-empty. The public methods startCountDown and resetAuthCodeButton update the code button
 * through one timer, which is created lazily and which onDestroyView cancels and drops;
 * onResetSuccess and onLoginSuccess hand the flow back to the host.
 */
package com.market.bee.page.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.market.bee.R;
import com.market.bee.bean.constant.ArgKeys;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.presenter.account.InitPasswordPresenter;
import com.market.bee.util2.VerificationCodeTimer;

import io.reactivex.Observable;

/**
 * Phone, SMS code and password form: registers (AccountActivity.PAGE_REGISTER) or resets a
 * forgotten password (AccountActivity.PAGE_FORGOT), as ArgKeys.REGISTER_PAGE_TYPE says.
 */
public class InitPWFragment extends CallbackFragment<InitPasswordPresenter> {

    EditText mETPhone;
    EditText mETAuthCode;
    EditText mETPassword;
    TextView mTVAuthCode;
    ImageView mIVPWEye;
    TextView mTVSubmit;

    /**
     * Either countdown method builds this on first use, with the same arguments and the code
     * button as its target. It is cleared in onDestroyView, so a new view gets a new timer.
     */
    private VerificationCodeTimer countDownTimer;

    /**
     * Instances must come from this factory, because isRegister reads the page type back from the
     * arguments set here.
     */
    public static InitPWFragment newInstance(int pageType) {
        InitPWFragment fragment = new InitPWFragment();
        Bundle args = new Bundle();
        args.putInt(ArgKeys.REGISTER_PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isRegister() {
        // Any value other than PAGE_REGISTER, such as PAGE_FORGOT (3), counts as a password reset.
        return getArguments().getInt(ArgKeys.REGISTER_PAGE_TYPE) == AccountActivity.PAGE_REGISTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_init_password;
    }

    @Override
    public InitPasswordPresenter newPresenter() {
        return new InitPasswordPresenter();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // combineLatest emits only after every field has emitted once. RxTextView.textChanges
        // emits the current text on subscribe, so the button state is set at once; an empty form
        // gives false and disables submit.
        Observable.combineLatest(RxTextView.textChanges(mETPhone), RxTextView.textChanges(mETAuthCode),
                RxTextView.textChanges(mETPassword),
                (phone, code, password) -> !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password))
                .compose(bindToLifecycle())
                .subscribe(o -> mTVSubmit.setEnabled(o));
    }

    @Override
    protected void onLayoutReady() {
    }

    void onEntranceClick(View view) {
        switch (view.getId()) {
            case R.id.tv_auth_code_register:
                // The code request sends the trimmed phone number, whichever flow is on screen.
                getPresenter().sendResetSms(mETPhone.getText().toString().trim());
                break;
            case R.id.iv_password_eye_register:
                view.setSelected(!view.isSelected());
                // Selected means visible: HideReturnsTransformationMethod shows plain text, and
                // PasswordTransformationMethod masks it.
                mETPassword.setTransformationMethod(view.isSelected() ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the switch.
                mETPassword.setSelection(mETPassword.getText().length());
                break;
            case R.id.tv_confirm_register:
                String phone = mETPhone.getText().toString().trim();
                String code = mETAuthCode.getText().toString().trim();
                // The password is not trimmed, unlike the phone and the code, so leading or
                // trailing spaces are sent as typed.
                String password = mETPassword.getText().toString();
                if (!isRegister()) {
                    getPresenter().resetPassword(phone, code, password);
                } else if (((AccountActivity) getActivity()).checkProtocol()) {
                    getPresenter().verifyAndLogin(phone, code, password);
                }
                break;
        }
    }

    public void startCountDown() {
        // The code button is disabled before the countdown starts.
        mTVAuthCode.setEnabled(false);
        if (countDownTimer == null) {
            countDownTimer = new VerificationCodeTimer(getContext(), 60000L, 1000L, mTVAuthCode);
        }
        countDownTimer.start();
    }

    public void resetAuthCodeButton() {
        if (countDownTimer == null) {
            countDownTimer = new VerificationCodeTimer(getContext(), 60000L, 1000L, mTVAuthCode);
        }
        // Restores the button text to the "get code" string through the timer, so the timer is
        // created here even if no countdown ever started.
        countDownTimer.resetWithText(getString(R.string.text_get_verification_code));
    }

    public void onResetSuccess() {
        // Switches the host back to the login form, which replaces this fragment.
        callback.onSelected(AccountActivity.PAGE_LOGIN);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks aimed at a view that is going away. Setting the field to null
        // lets the next view build a timer bound to its own text view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Registration ends like a login: the host finishes with RESULT_OK. userInfo is not read here.
     */
    public void onLoginSuccess(UserInfoBean userInfo) {
        ((AccountActivity) getActivity()).onLoginSuccess();
    }
}
