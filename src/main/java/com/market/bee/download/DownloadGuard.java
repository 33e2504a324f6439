/*
 * Decides what a tap on a download button does, and runs the download request that results.
 * guardDownload checks login and the view's current status. It then either opens an installed game
 * or hands every argument to a DownloadCallback. The installed game opens on its account page when
 * a game id is given, and otherwise the app itself is launched. BaseDownloadHandler is the usual
 * callback: it validates the URL and network, asks DownloadClient for the task's state
 * asynchronously, may ask the user about mobile data, and finally adds the task and fires
 * overridable hooks that subclasses such as StatisticsDownloadHandler fill in.
 */
package com.market.bee.download;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.melvetro.downloadlibrary.DownloadClient;
import com.melvetro.downloadlibrary.DownloadInfo;
import com.talrato.util.NetworkUtils;
import com.market.bee.app.ActivityStack;
import com.market.bee.app.AppContext;
import com.market.bee.app.UserSession;
import com.market.bee.page.account.GameAccountPageActivity;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.ApkPackageUtil;
import com.market.bee.widget.dialog.DoubleButtonDialog;

import java.util.HashMap;
import java.util.Map;

public class DownloadGuard {

    /**
     * Receives the arguments of guardDownload unchanged once it has decided that a download action
     * is due.
     */
    public interface DownloadCallback {
        void onDownloadRequested(DownloadView viewInfo, long taskId, long gameId, String gameName, String packageName,
                                 String iconUrl, String downUrl, String downInfo);
    }

    /**
     * Delegates with downInfo set to null, so callbacks reached through this overload must accept
     * a null downInfo.
     */
    public static void guardDownload(DownloadView viewInfo, long taskId, long gameId,
                                     String gameName, String packageName, String iconUrl, String downUrl,
                                     DownloadCallback callback) {
        guardDownload(viewInfo, taskId, gameId, gameName, packageName, iconUrl, downUrl, null, callback);
    }

    /**
     * Login is checked first, so UserSession.ensureLogin runs even when callback is null; a false
     * result ends the call with no other effect.
     */
    public static void guardDownload(final DownloadView viewInfo, long taskId, long gameId,
                                     String gameName, String packageName, String iconUrl, String downUrl,
                                     String downInfo, final DownloadCallback callback) {
        if (!UserSession.ensureLogin(ActivityStack.getInstance().getTopActivity())) {
            return;
        }

        if (callback == null) {
            // no callback to do task
            return;
        }

        // Status STATUS_COMPLETE with the package installed opens it. Complete but not installed
        // goes back to the callback, so the handler can act on the task again.
        if (DownloadStatusHelper.isComplete(viewInfo)) {
            if (ApkPackageUtil.isPackageInstalled(packageName)) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    // A nonzero gameId opens the in-app account page and passes the id as a
                    // string; zero launches the package directly.
                    if (gameId != 0) {
                        ActivityNavigator.start(activity, GameAccountPageActivity.class, GameAccountPageActivity.createBundle("" + gameId, gameName, iconUrl));
                    } else {
                        ApkPackageUtil.launchApp(activity, packageName);
                    }
                }
            } else {
                callback.onDownloadRequested(viewInfo, taskId, gameId, gameName, packageName, iconUrl, downUrl, downInfo);
            }
        } else if (DownloadStatusHelper.isStatusActive(viewInfo)) {
            callback.onDownloadRequested(viewInfo, taskId, gameId, gameName, packageName, iconUrl, downUrl, downInfo);
        }
    }


    /**
     * Default DownloadCallback. The four onDownload hooks are empty for subclasses to fill, and
     * continueDownload can be overridden to insert a step before the task is added.
     */
    public static class BaseDownloadHandler implements DownloadCallback {
        @Override
        public void onDownloadRequested(final DownloadView view, final long taskId, long gameId, final String gameName, final String packageName,
                                        final String iconUrl, final String url, final String downInfo) {

            // An empty or null URL stops here with a toast, before any library call.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(view.getContext(), "下载链接无效", Toast.LENGTH_SHORT).show();
                return;
            }

            // When getNetworkType returns 0, the request stops with a toast and the task is never
            // queried.
            if (NetworkUtils.getNetworkType(view.getContext()) == 0) {
                Toast.makeText(view.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                return;
            }

            // The task state is read asynchronously and everything after this runs in
            // onTaskLoaded, so this method returns before any download starts.
            DownloadClient.getInstance().queryTask(taskId, new DownloadClient.TaskCallback() {
                @Override
                public void onTaskLoaded(DownloadInfo info) {
                    int status = info.status;
                    String filePath = info.filePath;
                    // Library statuses 0, 3 and 4 lead to a start. Status 2 restarts the existing
                    // task, and 5 only fires onDownloadPaused. Status 1 and any other value do
                    // nothing.
                    if (status == 0 || status == 3 || status == 4) {
                        // Wi-Fi always proceeds. On other networks the stored mobile-data flag
                        // decides whether to proceed silently or ask first; once the user confirms
                        // the dialog, the flag stays true and later requests skip it.
                        if (NetworkUtils.isWifi(view.getContext()) || AppContext.getInstance().isDownload4gEnabled()) {
                            continueDownload(info,view,taskId,gameName,packageName,iconUrl,url,downInfo);
                            Log.i("111",url);
                        } else {
                            // warns for mobile data network
                            showDataWarning(info, view, taskId,gameName, packageName, iconUrl, url, downInfo);
                        }
                    } else if (status == 2) {
                        DownloadClient.getInstance().restartTask(taskId);
                        onDownloadPending(taskId);
                    } else if (status == 5) {
                        ApkPackageUtil.isAppInstalledByContext(filePath);
                        onDownloadPaused(taskId);
                    }
                }
            });
        }

        /**
         * Non-cancelable two-button dialog, so only a button dismisses it. Cancel stores false and
         * starts nothing. Confirm stores true, which lets the check in onTaskLoaded pass on later
         * requests, and then continues this one.
         */
        private void showDataWarning(final DownloadInfo info, final DownloadView view, final long taskId,
                                     final String gameName, final String packageName, final String iconUrl, final String url, final String downInfo) {
            new DoubleButtonDialog
                    .Builder(view.getContext())
                    .setCancelable(false)
                    .setConfirmText("是")
                    .setCancelText("否")
                    .setContentText("正在使用数据网络下载，是否继续下载")
                    .setListener(new DoubleButtonDialog.DoubleButtonListener() {
                        @Override
                        public void onCancel() {
                            AppContext.getInstance().setDownload4gEnabled(false);
                        }

                        @Override
                        public void onConfirm() {
                            AppContext.getInstance().setDownload4gEnabled(true);
                            continueDownload(info, view, taskId, gameName, packageName, iconUrl, url, downInfo);
                        }
                    })
                    .build()
                    .show();
        }

        /**
         * Extension point between the network checks and the start of the task; the base version
         * starts at once.
         */
        protected void continueDownload(final DownloadInfo info, final DownloadView view,
                                        final long taskId,
                                        final String gameName, final String packageName, final String iconUrl,
                                        final String url,
                                        final String extra) {
            startDownloadTask(info, view, taskId, gameName, packageName, iconUrl, url, extra);
        }

        /**
         * Final, so every path ends in the same task registration and hooks. The status comes from
         * the info queried before this call, not from after addTask.
         */
        protected final void startDownloadTask(final DownloadInfo info, final DownloadView view,
                                               final long taskId, String gameName, String packageName, String iconUrl,
                                               final String url, String extra) {
            int status = info.status;
            // Task extras. arg_game_name is the same key NotificationDownloadListener reads from
            // the task's extend JSON to title its notification.
            Map<String, String> map = new HashMap<>();
            map.put("arg_game_name",gameName);
            map.put("arg_package_name",packageName);
            map.put("arg_apk_icon",iconUrl);
            DownloadClient.getInstance().addTask(taskId, url, map);
            // Status 3 fires onDownloadResumed and leaves the view status as it is. Any other
            // status fires onDownloadStarted with the downInfo value as its second argument and
            // marks the view STATUS_DOWNLOADING.
            if (status == 3) {
                onDownloadResumed(taskId);
            } else {
                onDownloadStarted(taskId, extra);
                view.setStatus(DownloadView.STATUS_DOWNLOADING);
            }
            Toast.makeText(view.getContext(), "正在下载", Toast.LENGTH_SHORT).show();


        }

        public void onDownloadStarted(long taskId, String fileName) {

        }

        public void onDownloadResumed(long taskId) {

        }

        public void onDownloadPaused(long taskId) {

        }

        public void onDownloadPending(long taskId) {

        }
    }
}
