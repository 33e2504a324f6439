/*
 * Fetches the about-us data once at start and shows it through setAboutUs. Tapping the check row
 * asks the presenter for version info, and checkVersion compares it with the installed
 * VERSION_NAME.
 */
package com.market.bee.page.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.market.bee.BuildConfig;
import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.bean.AboutUs;
import com.market.bee.domain.bean.VersionInfoBean;
import com.market.bee.presenter.AboutUsPresenter;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DialogUtils;
import com.market.bee.util2.VersionUtils;

/**
 * About-us page: the text and contacts from user/about, and a row that checks for a newer version.
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> {

    private TextView mTVVersion;
    private TextView mTVContent;
    private TextView mTVContact;

    public static void start(Activity activity) {
        ActivityNavigator.start(activity, AboutUsActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public AboutUsPresenter newPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTVVersion = findViewById(R.id.tv_version_about_us);
        mTVContent = findViewById(R.id.tv_content_about_us);
        mTVContact = findViewById(R.id.tv_contact_about_us);
        findViewById(R.id.tv_check_version_about_us).setOnClickListener(v -> getPresenter().loadVersionInfo());
        getPresenter().loadAboutUs();
    }

    public void setAboutUs(AboutUs aboutUs) {
        // The version shown comes from the server data, not from BuildConfig; only checkVersion
        // uses BuildConfig.
        mTVVersion.setText(getString(R.string.app_name) + " " + aboutUs.getVersion());
        mTVContent.setText(aboutUs.getContent());
        // Each contact goes on its own line. A null field appears as the text "null", because Java
        // string concatenation writes null that way.
        mTVContact.setText("客服电话: " + aboutUs.getPhone() + "\nQQ: " + aboutUs.getQq() + "\n微信: " + aboutUs.getWechat());
    }

    /** As on the settings page: a newer version offers the update, else says this is the latest. */
    public void checkVersion(VersionInfoBean versionInfo) {
        // The installed version is the first argument and the server's version is the second. When
        // the call returns true the update dialog opens; otherwise the alert below is shown.
        if (VersionUtils.isVersionLower(BuildConfig.VERSION_NAME, versionInfo.getNewVersion())) {
            DialogUtils.showUpdateDialog(this, versionInfo);
        } else {
            // The alert is given the server's version string.
            DialogUtils.showAlert(this, versionInfo.getNewVersion());
        }
    }
}
