/*
 * Shows one of several document pages in a WebView, chosen by an integer "flag" extra. start
 * launches without the extra, so the default USER_AGREEMENT applies, while startWithType adds it.
 * initData maps the flag to a URL and a title, sets the title, enables JavaScript and loads the
 * page. onDestroy tears the WebView down before the base class unbinds it.
 */
package com.market.bee.page.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.market.bee.R;
import com.market.bee.app.UrlConfig;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.helper.UserAgreementPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserAgreementActivity extends BaseActivity<UserAgreementPresenter> {

    /**
     * Values for the "flag" extra; each case in initData picks the URL and title for one of them.
     */
    public static final int USER_AGREEMENT = 1;
    public static final int SERVICE_AGREEMENT = 2;
    public static final int SPECIAL_COOPERATION = 3;
    public static final int PAY_PASSWORD_DESCRIPTION = 4;
    public static final int LEVEL_DESCRIPTION = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {}

    @BindView(R.id.wv_web_page)
    WebView mWvWebPage;

    /**
     * pageType and url hold defaults that initData overwrites; a flag outside 1 to 5 leaves url at
     * its default and title null.
     */
    @PageType int pageType = USER_AGREEMENT;
    String url = "http://h5.vendor.example/service_protocol.html";
    String title;

    public static void start(Activity context) {
        Router.newIntent(context)
                .to(UserAgreementActivity.class)
                .launch();
    }

    public static void startWithType(Activity context, @PageType int type) {
        Router.newIntent(context)
                .putInt("flag", type)
                .to(UserAgreementActivity.class)
                .launch();
    }

    /**
     * Builds a Bundle that uses the same "flag" key initData reads from the intent.
     */
    public static Bundle createArguments(@PageType int pageType) {
        Bundle args = new Bundle();
        args.putInt("flag", pageType);
        return args;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        // An intent without the extra yields USER_AGREEMENT, so start and
        // startWithType(USER_AGREEMENT) open the same page.
        pageType = getIntent().getIntExtra("flag", USER_AGREEMENT);

        switch (pageType) {
            case USER_AGREEMENT:
                // The first two cases take their URLs from UrlConfig, and the other three are
                // fixed in the code.
                url = UrlConfig.getServiceProtocolUrl();
                title = "用户协议";
                break;
            case SERVICE_AGREEMENT:
                url = UrlConfig.getPrivacyPolicyUrl();
                title = "服务协议";
                break;
            case SPECIAL_COOPERATION:
                url = "http://h5.vendor.example/special_cooperation_contract.html";
                title = "专项合作合同";
                break;
            case PAY_PASSWORD_DESCRIPTION:
                url = "http://h5.vendor.example/description_pay_pwd.html";
                title = "支付密码说明";
                break;
            case LEVEL_DESCRIPTION:
                url = "http://h5.vendor.example/description_level.html";
                title = "等级说明";
                break;
        }
        setTitleText(title);

        WebSettings settings = mWvWebPage.getSettings();
        settings.setJavaScriptEnabled(true);

        mWvWebPage.setWebChromeClient(new WebChromeClient());

        // A default WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        mWvWebPage.setWebViewClient(new WebViewClient());

        mWvWebPage.loadUrl(url);
    }

    @Override
    public UserAgreementPresenter newPresenter() {
        return new UserAgreementPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onDestroy() {
        // The page is cleared and the WebView destroyed, and the field is dropped so nothing
        // reuses it after destroy. This runs before super, which unbinds the field.
        mWvWebPage.loadUrl(null);
        mWvWebPage.destroy();
        mWvWebPage = null;
        super.onDestroy();
    }
}
