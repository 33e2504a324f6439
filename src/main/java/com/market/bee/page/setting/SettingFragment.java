/*
 * Settings screen controller. initData hides the logout row for guests, registers for the
 * cache-cleaned message and asks the presenter to calculate the cache size. onResume refreshes the
 * verification row from the session each time the screen returns, and onClick routes each row to a
 * screen or action. onVersionInfo picks between the full update dialog and a plain alert.
 * onDestroy unregisters from the dispatcher and cancels the size calculation.
 */
package com.market.bee.page.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvetro.downloadlibrary.DownloadClient;
import com.talrato.message.MessageDispatcher;
import com.talrato.message.MessageListener;
import com.market.bee.BuildConfig;
import com.market.bee.R;
import com.market.bee.app.UserSession;
import com.market.bee.base.BaseMvpFragment;
import com.market.bee.domain.bean.VersionInfoBean;
import com.market.bee.event.MessageCodes;
import com.market.bee.i.setting.SettingPresenter;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.page.account.PayPasswordActivity;
import com.market.bee.page.account.ResetPasswordActivity;
import com.market.bee.page.auth.AuthStatusActivity;
import com.market.bee.page.devices.DeviceListActivity;
import com.market.bee.page.mine.AboutUsActivity;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DialogUtils;
import com.market.bee.util2.FileUtils;
import com.market.bee.util2.VersionUtils;
import com.market.bee.widget.dialog.DoubleButtonDialog;
import com.market.bee.widget.tv.CompatTextView;

/**
 * Serves as the view for SettingPresenter and as a MessageListener for dispatcher codes.
 */
public class SettingFragment extends BaseMvpFragment<SettingPresenter> implements MessageListener {

    /**
     * These fields are filled by SettingFragment_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.tv_logout_setting)
    TextView mTVLogout;
    @BindView(R.id.ctv_clean_buffer_setting)
    CompatTextView mCTVCacheClean;
    @BindView(R.id.ctv_auth_setting)
    CompatTextView mCTVAuth;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    /**
     * Shows a two-button confirm dialog; only onConfirm acts, and cancelling leaves the session
     * untouched.
     */
    private void confirmLogout() {
        DialogUtils.showLogoutConfirm(getContext(), new DoubleButtonDialog.DoubleButtonListener() {
            @Override
            public void onConfirm() {
                // The session is cleared first so the login screen started below opens logged out.
                // finish only schedules the close, so getActivity is still usable for the start
                // call that follows.
                UserSession.clearUserInfo();
                showTs("退出成功");
                SettingFragment.this.getActivity().finish();
                ActivityNavigator.start(SettingFragment.this.getActivity(), AccountActivity.class,
                        AccountActivity.buildExtras(AccountActivity.PAGE_LOGIN));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Reached when the installed version is not lower, so it shows only the version string.
     */
    private void showVersionTip(String curVersion) {
        DialogUtils.showAlert(getContext(), curVersion);
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Logout is offered only when a user is logged in; GONE also removes the row from layout.
        mTVLogout.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
        // Registered here and released in onDestroy through unregisterFromAll.
        MessageDispatcher.getInstance().register(MessageCodes.MSG_CACHE_CLEANED, this);
        // Paired with cancelCacheCalculation in onDestroy.
        getPresenter().calculateCacheSize();
    }

    @OnClick({R.id.tv_logout_setting, R.id.ctv_reset_pw_setting, R.id.ctv_devices_setting
            , R.id.ctv_reset_pay_pw_setting, R.id.ctv_about_us_setting, R.id.ly_clean_buffer_setting
            , R.id.ly_auth_setting})
    void onClick(View v) {
        // Each id handled here must also appear in the @OnClick list, or its view never gets this
        // listener. An id with no case does nothing.
        switch (v.getId()) {
            case R.id.ctv_reset_pw_setting:
                // 修改登录密码
                ActivityNavigator.start(getActivity(), ResetPasswordActivity.class);
                break;
            case R.id.ctv_reset_pay_pw_setting:
                // 修改支付密码
                ActivityNavigator.start(getActivity(), PayPasswordActivity.class);
                break;
            case R.id.ctv_devices_setting:
                // 设备列表
                ActivityNavigator.start(getActivity(), DeviceListActivity.class);
                break;
            case R.id.ctv_about_us_setting:
                // 关于我们
                AboutUsActivity.start(getActivity());
                break;
            case R.id.tv_logout_setting:
                // 退出登录
                confirmLogout();
                break;
            // This row cancels all DownloadClient work. The displayed size changes only when
            // MSG_CACHE_CLEANED later reaches onMessage.
            case R.id.ly_clean_buffer_setting:
                // 清理缓存
                DownloadClient.getInstance().cancelAll();
                break;
            case R.id.ly_auth_setting:
                // 认证
                ActivityNavigator.start(getActivity(), AuthStatusActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // unregisterFromAll drops every code at once, including MSG_CACHE_CLEANED, so the
        // dispatcher stops calling onMessage after destruction.
        super.onDestroy();
        MessageDispatcher.getInstance().unregisterFromAll(this);
        getPresenter().cancelCacheCalculation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the row updates after returning from AuthStatusActivity. The
        // selected state and the label use the same check: 1 means verified, and any other value
        // does not.
        mCTVAuth.setSelected(UserSession.getUserInfo().getIsAuthed() == 1);
        mCTVAuth.setText(getString(UserSession.getUserInfo().getIsAuthed() == 1 ? R.string.label_auth_positive
                : R.string.label_auth_negative));
    }

    /**
     * 弹框提醒最新版，及对应版本信息
     *
     */
    public void onVersionInfo(VersionInfoBean versionInfoBean) {
        // The full update dialog is shown when the installed version is lower than newVersion.
        // Otherwise only a simple alert with the new version string is shown.
        if (VersionUtils.isVersionLower(BuildConfig.VERSION_NAME, versionInfoBean.getNewVersion())) {
            showVersionDetail(versionInfoBean);
        }
        else {
            showVersionTip(versionInfoBean.getNewVersion());
        }
    }

    private void showVersionDetail(VersionInfoBean versionInfoBean) {
        DialogUtils.showUpdateDialog(getActivity(), versionInfoBean);
    }

    @Override
    public SettingPresenter newPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void onMessage(Message message) {
        // Other message codes are ignored. The row is set to a formatted zero rather than
        // recalculated.
        if (message.what == MessageCodes.MSG_CACHE_CLEANED) {
            mCTVCacheClean.setText(FileUtils.formatSize(0L));
            showTs("清理完成");
        }
    }

    /**
     * Shows the given size in the cache row, formatted by FileUtils.formatSize.
     */
    public void showCacheSize(long size) {
        mCTVCacheClean.setText(FileUtils.formatSize(size));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }
}
