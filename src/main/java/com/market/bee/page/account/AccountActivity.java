/*
 * Reads the launch extra, shows the matching form in the fragment container, and hides the
 * agreement row for the password-reset form. Forms call back through onSelected to change page,
 * through checkProtocol before they submit, and through onLoginSuccess to close the screen. The
 * page field remembers the form on screen, so Back returns to login before it leaves the screen.
 */
package com.market.bee.page.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.bean.constant.ArgKeys;
import com.market.bee.widget.tv.CompatTextView;

/**
 * Login screen: hosts the login form and the register / forgot-password form, the agreement
 * check with its two links, and a close button. A login or register ends it with RESULT_OK.
 */
public class AccountActivity extends BaseActivity implements CallbackFragment.FragmentCallback {

    public static final int PAGE_LOGIN = 1;
    public static final int PAGE_REGISTER = 2;
    public static final int PAGE_FORGOT = 3;

    /**
     * The agreement checkbox. onClick toggles its selected state, and that state is the only
     * acceptance flag that checkProtocol reads.
     */
    CompatTextView mCTVChecker;
    LinearLayout mLyProtocol;
    View mVGap;

    /**
     * Holds the last value passed to onSelected; onBackPressed compares it with PAGE_LOGIN.
     */
    private int page;

    /**
     * Builds the launch extras. initData reads the same key and falls back to PAGE_LOGIN when the
     * key is absent.
     */
    public static Bundle buildExtras(int launchType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ArgKeys.ACCOUNT_LAUNCH_TYPE, launchType);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        onSelected(getIntent().getIntExtra(ArgKeys.ACCOUNT_LAUNCH_TYPE, PAGE_LOGIN));
    }

    /** Switches the hosted form: PAGE_LOGIN, PAGE_REGISTER or PAGE_FORGOT. */
    @Override
    public void onSelected(int position) {
        page = position;
        // Any value other than PAGE_LOGIN, unknown ones included, builds an InitPWFragment that
        // carries that value as its page type.
        CallbackFragment fragment = position == PAGE_LOGIN ? new LoginFragment() : InitPWFragment.newInstance(position);
        fragment.setCallback(this);
        mLyProtocol.setVisibility(position == PAGE_FORGOT ? View.GONE : View.VISIBLE);
        // replace drops the previous form without adding it to the back stack, so onBackPressed
        // handles Back instead of the fragment manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();
    }

    /** Login and register go on only after the agreements are accepted. */
    public boolean checkProtocol() {
        if (!mCTVChecker.isSelected()) showTs(getString(R.string.text_agree_protocol_first));
        return mCTVChecker.isSelected();
    }

    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_protocol_check:
                view.setSelected(!view.isSelected());
                break;
            case R.id.tv_protocol_bee:
                UserAgreementActivity.startWithType(this, UserAgreementActivity.USER_AGREEMENT);
                break;
            case R.id.tv_protocol_service:
                UserAgreementActivity.startWithType(this, UserAgreementActivity.SERVICE_AGREEMENT);
                break;
            case R.id.iv_close_account:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (page != PAGE_LOGIN) onSelected(PAGE_LOGIN);
        else super.onBackPressed();
    }
}
