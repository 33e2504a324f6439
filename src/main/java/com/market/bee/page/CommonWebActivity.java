package com.market.bee.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.domain.helper.ArticleDetailPresenter;
import com.market.bee.widget.RichEditor;

import java.util.ArrayList;

/**
 * A web page (extra "arg_url") under a title bar, with a comment bar below it that stays hidden
 * unless a subclass shows it: editor, @ and send buttons, picture button and preview strip.
 * Subclasses add their page scripts in initWebView and hear finished loads in onPageFinished.
 */
public class CommonWebActivity extends BaseActivity<ArticleDetailPresenter> {

    View commentInputLayout;
    WebView webView;
    RecyclerView imageRecyclerView;
    View bottomBar;
    View imagePreviewLayout;
    RichEditor commentEditText;
    View atUserView;
    View sendView;
    View shareView;
    View inputView;
    TextView titleView;

    /** Uploaded comment pictures, in the order added. */
    ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public ArticleDetailPresenter newPresenter() {
        return new ArticleDetailPresenter();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CommonWebActivity.this.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
        findViewById(R.id.iv_common_web_back).setOnClickListener(v -> onBackPressed());
        bindEvent();
    }

    /** Loads the page once the subclass has set up the WebView in its onCreate. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String url = getIntent().getStringExtra("arg_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Subscriptions of the page; called once the views are bound. */
    public void bindEvent() {
    }

    /** Hook to add the page's script interfaces and the comment bar's listeners. */
    protected void initWebView(WebView webView) {
    }

    protected void onPageFinished(WebView view, String url) {
    }

    public void reloadPage() {
        webView.reload();
    }

    public String getWebTitle() {
        return webView.getTitle();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
