/*
 * Lets a user reset the pay password from a phone number, an SMS code and a new numeric password.
 * The text changes of the three inputs feed one combined stream that enables submit only when all
 * three are filled. Clicks go through onEntranceClick, which hands the values to
 * PayPasswordPresenter. startCountDown, resetAuthCodeButton and onModifySuccess are public and are
 * not called in this class; they drive the code button and the exit after success. One
 * VerificationCodeTimer is created lazily, shared by the two code-button methods, and cancelled
 * when the view is destroyed.
 */
package com.market.bee.page.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.market.bee.R;
import com.market.bee.input.ClickFocusBinder;
import com.market.bee.presenter.account.PayPasswordPresenter;
import com.market.bee.util2.FileUtils;
import com.market.bee.util2.VerificationCodeTimer;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class PayPasswordFragment extends CallbackFragment<PayPasswordPresenter> {

    public static String TAG = "PayPasswordFragment";

    @BindView(R.id.et_account_pay_pwd)
    EditText mETPhone;

    @BindView(R.id.et_auth_code_pay_pwd)
    EditText mETAuthCode;

    @BindView(R.id.et_password_pay_pwd)
    EditText mETPassword;

    @BindView(R.id.tv_auth_code_pay_pwd)
    TextView mTVAuthCode; // 获取验证码

    @BindView(R.id.iv_password_eye_pay_pwd)
    ImageView mIVPWEye;

    @BindView(R.id.tv_confirm_pay_pwd)
    TextView mTVSubmit;

    /**
     * Null until the first startCountDown or resetAuthCodeButton call, and again after
     * onDestroyView, so a recreated view gets a timer built with its own mTVAuthCode.
     */
    private VerificationCodeTimer countDownTimer;

    public static PayPasswordFragment newInstance() {
        PayPasswordFragment fragment = new PayPasswordFragment();
        return fragment;
    }

    private void bindSubmitState(){
        // combineLatest emits once every field has emitted, and textChanges emits the current text
        // on subscribe, so the button state is set at once; for example, it is disabled while all
        // three fields are empty.
        Observable.combineLatest(RxTextView.textChanges(mETPhone),
                RxTextView.textChanges(mETAuthCode),
                RxTextView.textChanges(mETPassword),
                (phone, authCode, password)-> {
               String s1 = phone.toString();
               String s2 = authCode.toString();
               String s3 = password.toString();

               // Text made only of spaces counts as filled here, although the confirm branch trims
               // the values before sending them.
               return !TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3);
           })
        .compose(bindToLifecycle())
        .subscribe(o -> mTVSubmit.setEnabled(o));
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        bindSubmitState();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The number class combined with the password variation gives a digit keypad and masked
        // digits.
        mETPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public void onModifySuccess() {
        showTs(getString(R.string.tip_pay_password_modify_succ));
        getActivity().finish();
    }

    @OnClick({R.id.iv_password_eye_pay_pwd, R.id.tv_auth_code_pay_pwd, R.id.tv_confirm_pay_pwd})
    void onEntranceClick(View view) {
        switch (view.getId()) {
            case R.id.tv_auth_code_pay_pwd:
                // When FileUtils.isEmpty reports the phone text as empty, a prompt asking for the
                // phone number is shown and no SMS request is made.
                if (FileUtils.isEmpty(mETPhone.getText().toString())) {
                    showTs("请输入手机号");
                    return;
                }
                getPresenter().sendPayPasswordSms(mETPhone.getText().toString());
                break;
            case R.id.iv_password_eye_pay_pwd:
                // The selected state stores visibility: when selected,
                // HideReturnsTransformationMethod shows the digits, and when unselected, the
                // password transformation masks them again.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    mETPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mETPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mETPassword.postInvalidate();

                // 添加后光标的位置会在最左处
                Editable editable = mETPassword.getText();
                if (!TextUtils.isEmpty(editable)) {
                    // An empty field is skipped because there is no text to place the cursor
                    // after.
                    Selection.setSelection(editable, editable.length());
                }
                break;
            case R.id.tv_confirm_pay_pwd:
                // All three values are trimmed before the presenter receives them.
                getPresenter().setPayPassword(mETPhone.getText().toString().trim(),
                        mETAuthCode.getText().toString().trim(),
                        mETPassword.getText().toString().trim());
                break;
        }
    }

    public void startCountDown() {
        // The code button is disabled before counting starts; a 60000 ms total at 1000 ms steps
        // gives 60 one-second ticks.
        mTVAuthCode.setEnabled(false);
        if (countDownTimer == null){
            countDownTimer = new VerificationCodeTimer(getContext(), 60000L, 1000L, mTVAuthCode);
        }

        countDownTimer.start();
    }

    @Override
    protected void onLayoutReady() {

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

    public void onRefreshData() {

    }

    public void resetAuthCodeButton() {
        // Builds the timer when it is absent, so resetWithText has an instance even if no
        // countdown has run yet.
        if (countDownTimer == null) {
            countDownTimer = new VerificationCodeTimer(getContext(), 60000L, 1000L, mTVAuthCode);
        }
        countDownTimer.resetWithText(getString(R.string.text_get_verification_code));
    }

    @Override
    public PayPasswordPresenter newPresenter() {
        return new PayPasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_password;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView, so the timer, which was given mTVAuthCode, stops
        // before the views are released.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
