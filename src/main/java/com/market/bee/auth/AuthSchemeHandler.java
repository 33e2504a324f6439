package com.market.bee.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.market.bee.app.UserSession;
import com.market.bee.base.BaseActivity;
import com.market.bee.bean.constant.RequestCodes;
import com.market.bee.domain.bean.GameSubAccountsResult;
import com.market.bee.network.ResponseTransformer;
import com.market.bee.domain.services.UserInfoLoader;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.FileUtils;
import com.market.bee.util2.UserBundles;
import com.market.bee.widget.LoadingDialog;
import com.market.bee.widget.dialog.DoubleButtonDialog;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class AuthSchemeHandler {
    /**
     * Names matched against the action and query parameters that FileUtils extracts from the link.
     */
    private static final String ACTION_AUTH = "auth";
    private static final String PARAM_CHANNEL = "channel";
    private static final String PARAM_GAME_NAME = "gameName";
    private static final String PARAM_GAME_PID = "gamePid";

    private Activity activity;
    /**
     * Pid of the game from the link, kept so requestAuth can send it after the dialog is
     * confirmed; it is null if the link omitted it.
     */
    private String gamePid;
    private DoubleButtonDialog authDialog;
    private LoadingDialog loadingDialog;

    public AuthSchemeHandler(Activity activity) {
        this.activity = activity;
        // Runs during construction, so the activity's intent must already hold the link when this
        // handler is created.
        handleIntent(activity.getIntent());
    }

    private void handleIntent(Intent intent) {
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        // A launch without data or scheme is ignored and the activity stays open, unlike an
        // unknown or empty action below, which finishes it.
        if (null == uri || TextUtils.isEmpty(scheme)) {
            return;
        }

        if (!scheme.equals("bee")) {
            return;
        }

        String uriStr = uri.toString();
        String action = FileUtils.getUriAction(uriStr);

        if (TextUtils.isEmpty(action)) {
            activity.finish();
            return;
        }

        Map<String, String> params = FileUtils.getUriParams(uriStr);

        switch (action) {
            case ACTION_AUTH:
                String gameName = params.get(PARAM_GAME_NAME);
                gamePid = params.get(PARAM_GAME_PID);

                if (TextUtils.isEmpty(gameName)) {
                    // Fallback label for the dialog text when the link names no game.
                    gameName = "游戏";
                }

                // Both calls return the same cached dialog, so the second call only shows it; the
                // check keeps a re-parse from onActivityResult from showing a dialog that is
                // already on screen.
                if (!showGameDialog(gameName).isShowing()) {
                    showGameDialog(gameName).show();
                }

                break;

            default:
                activity.finish();
                break;
        }
    }

    private void requestAuth() {
        // Precondition: the activity is a BaseActivity, since both requests are bound to its
        // lifecycle through bindToLifecycle and the cast fails otherwise.
        UserInfoLoader.getInstance().verifyToken()
                .compose((FlowableTransformer) flowable -> ((Flowable) flowable).compose(new ResponseTransformer<Object>(Object.class))
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .doOnSubscribe(subscription -> {
                            // The subscription is made on the main thread, so this callback
                            // creates and shows the loading dialog on the UI thread before the
                            // token check runs.
                            showLoading("", false);
                        }).subscribeOn(AndroidSchedulers.mainThread())
                ).compose(((BaseActivity) activity).bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // On failure only the spinner goes away; the game dialog stays up because
                        // it does not dismiss on click, so the user can confirm again or cancel.
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The phone and token go back only when the calling app is the game that
                        // gamePid names on the server; any other caller gets a cancelled result.
                        UserInfoLoader.getInstance().getGameSubAccounts(gamePid)
                                .compose(new ResponseTransformer<GameSubAccountsResult>(GameSubAccountsResult.class))
                                .compose(XApi.getApiTransformer())
                                .compose(XApi.getScheduler())
                                .compose(((BaseActivity) activity).bindToLifecycle())
                                .subscribe(new ApiSubscriber<GameSubAccountsResult>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        super.onFail(error);
                                        // As with the outer failure, nothing is returned and the
                                        // activity stays open with the dialog.
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onSuccess(GameSubAccountsResult result) {
                                        dismissLoading();

                                        if (result.getGameInfo() != null
                                                && TextUtils.equals(activity.getCallingPackage(), result.getGameInfo().getPKGName())) {
                                            Intent resultIntent = new Intent();
                                            Bundle bundle = UserBundles.buildPhoneTokenBundle();
                                            resultIntent.putExtras(bundle);

                                            activity.setResult(Activity.RESULT_OK, resultIntent);
                                        }
                                        // Finishes whether or not a result was set, so a package
                                        // mismatch ends the flow instead of leaving the dialog up.
                                        activity.finish();
                                    }
                                });
                    }
                });
    }

    public DoubleButtonDialog showGameDialog(String gameName) {
        // Built once and reused; later calls only replace the text, so the listener and flags from
        // the first build stay in place.
        if (null == authDialog) {
            authDialog = new DoubleButtonDialog.Builder(activity)
                    .setCancelText("取消")
                    .setConfirmText("打开")
                    .setContentText("在\"" + gameName + "\"中打开")
                    .setCancelable(false)
                    .setDismissOnClick(false)
                    .setListener(new DoubleButtonDialog.DoubleButtonListener() {
                        @Override
                        public void onCancel() {
                            // Cancel is the only way out from the dialog itself, since it can't be
                            // dismissed by back or by a touch outside it.
                            activity.finish();
                        }

                        @Override
                        public void onConfirm() {
                            if (UserSession.isLoggedIn()) {
                                requestAuth();
                            } else {
                                // The login page returns with REQUEST_ACCOUNT to the host
                                // activity, which must pass the result to onActivityResult here.
                                ActivityNavigator.start(activity, AccountActivity.class,
                                        AccountActivity.buildExtras(AccountActivity.PAGE_LOGIN), RequestCodes.REQUEST_ACCOUNT);
                            }
                        }
                    }).build();
        } else {
            authDialog.setContentText("在\"" + gameName + "\"中打开");
        }

        return authDialog;
    }

    private void dismissLoading() {
        // Does nothing if the loading dialog was never created or is already hidden.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public Dialog showLoading(String text, boolean cancealable) {
        if (null == loadingDialog) {
            // One LoadingDialog per handler, created on first use and reused for later calls.
            loadingDialog = new LoadingDialog(activity);
        }
        return loadingDialog.showLoading(text, cancealable);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodes.REQUEST_ACCOUNT) {
            // The result code is not checked: after a login, or after backing out of it, the same
            // intent is parsed again, so the dialog shows again and confirming checks the login
            // state again.
            handleIntent(activity.getIntent());
            // True tells the caller that this request code belonged to this handler.
            return true;
        }
        return false;
    }
}
