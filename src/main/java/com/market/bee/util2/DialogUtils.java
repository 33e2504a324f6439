/*
 * Builds and at once shows the app's confirm, prompt, update and payment dialogs, one static
 * method per dialog, each through its dialog class's Builder. Where the caller must decide what a
 * click does, it passes in the listener. The notification, pay-password and update prompts attach
 * their own actions instead.
 */
package com.market.bee.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.market.bee.R;
import com.market.bee.domain.bean.VersionInfoBean;
import com.market.bee.page.account.PayPasswordActivity;
import com.market.bee.widget.dialog.DoubleButtonDialog;
import com.market.bee.widget.dialog.GoodsPayConfirmDialog;
import com.market.bee.widget.dialog.PayPasswordVerifyDialog;
import com.market.bee.widget.dialog.SimpleDialogWithSingleBtn;
import com.market.bee.widget.dialog.VersionDialog;

public class DialogUtils {

    /**
     * Two-button dialog asking whether to log out; the caller's listener is handed to the dialog
     * as is, and this method adds no action of its own.
     */
    public static void showLogoutConfirm(final Context context, DoubleButtonDialog.DoubleButtonListener confirmListener) {
        new DoubleButtonDialog.Builder(context)
            .setCancelable(true)
            .setCancelText("取消")
            .setConfirmText("确定")
            .setContentText("是否退出登录")
            .setListener(confirmListener)
            .build().show();
    }

    public static void showNotificationPrompt(final Activity context) {
        new DoubleButtonDialog.Builder(context)
                .setCancelable(true)
                .setCancelText("暂不开启")
                .setConfirmText("好")
                .setContentText("未开启推送通知，您可能会错过系统消息。\n是否前往打开系统通知")
                .setDismissOnClick(true)
                .setListener(new DoubleButtonDialog.DoubleButtonListener() {
                    @Override
                    public void onConfirm() {
                        AppNotificationSettings.openNotificationSettings(context);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .build()
                .show();
    }

    /**
     * Single-button prompt whose button opens PayPasswordActivity through ActivityNavigator.
     */
    public static void showPayPasswordPrompt(final Activity context) {
        new SimpleDialogWithSingleBtn.Builder(context)
                .setDismissOnClick(true)
                .setCancelable(true)
                .setConfirmText("去设置")
                .setContentText("请先设置支付密码")
                .setSubtitle("支付密码")
                .setListener(() -> {
                    ActivityNavigator.start(context, PayPasswordActivity.class);
                })
                .build()
                .show();
    }

    public static void showUpdateDialog(final Activity context, final VersionInfoBean versionInfo) {
        new SimpleDialogWithSingleBtn.Builder(context)
                .setCancelable(versionInfo.getIsForce() != 1)
                .setSubtitle("最新版本")
                .setContentText(versionInfo.getInfo())
                .setConfirmText(ResourceUtils.getString(R.string.text_update_now))
                .setDismissOnClick(versionInfo.getIsForce() != 1)
                .setListener(() -> {
                    // Sends getDownURL() to the system as an ACTION_VIEW intent, so the link opens
                    // in whichever app handles it.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(versionInfo.getDownURL()));
                    context.startActivity(intent);
                }).build()
                .show();
    }

    /**
     * Shows the tips_not_wifi text with its confirm and cancel labels from string resources;
     * positiveClick is passed to the dialog as its listener.
     */
    public static void showWifiWarning(Context context, DoubleButtonDialog.DoubleButtonListener positiveClick) {
        new DoubleButtonDialog.Builder(context)
                .setContentText(ResourceUtils.getString(R.string.tips_not_wifi))
                .setCancelable(true)
                .setConfirmText(ResourceUtils.getString(R.string.tips_not_wifi_confirm))
                .setCancelText(ResourceUtils.getString(R.string.tips_not_wifi_cancel))
                .setListener(positiveClick)
                .build()
                .show();
    }

    /**
     * Reuses VersionDialog for any message: the text goes into its version slot under the same
     * fixed subtitle as the update dialog, with one button that dismisses it.
     */
    public static void showAlert(Context context, String message) {
        new VersionDialog.Builder(context)
                .setCancelable(true)
                .setSubtitle("最新版本")
                .setVersionText(message)
                .setConfirmText(ResourceUtils.getString(R.string.label_got_it))
                .setDismissOnClick(true)
                .build()
                .show();
    }

    /**
     * Not cancelable; moneyDescription becomes the title and the caller's listener is passed
     * through unchanged.
     */
    public static void showPayPasswordVerify(Context context, String moneyDescription, PayPasswordVerifyDialog.PasswordVerifyListener listener) {
        new PayPasswordVerifyDialog.Builder(context)
                .setCancelable(false)
                .setTitle(moneyDescription)
                .setListener(listener)
                .build()
                .show();
    }

    /**
     * Both amounts are passed to the dialog as the ints given, and setCancelable2(false) is set
     * before the listener.
     */
    public static void showGoodsPayConfirm(Context context, int moneyAvailable, int moneyToPay, GoodsPayConfirmDialog.OnPayConfirmListener listener) {
        new GoodsPayConfirmDialog.Builder(context)
                .setCancelable2(false)
                .setMoneyAvailable(moneyAvailable)
                .setMoneyToPay(moneyToPay)
                .setListener(listener)
                .build()
                .show();
    }
}
