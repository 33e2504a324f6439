/*
 * Download handler that reports each fresh download to the statistics service before starting it.
 * It swaps the empty-URL message for its own and then runs the base checks. In continueDownload,
 * library status 3 starts at once. Other statuses first need isDownloadAllowed and a successful
 * report, and a failed report shows the error message and starts nothing.
 */
package com.market.bee.download;

import android.text.TextUtils;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.melvetro.downloadlibrary.DownloadInfo;
import com.market.bee.domain.services.StatisticsLoader;
import com.market.bee.network.ResponseTransformer;

public class StatisticsDownloadHandler extends DownloadGuard.BaseDownloadHandler {

    @Override
    public void onDownloadRequested(final DownloadView view, final long taskId, long gameId, String gameName, String packageName, String iconUrl, String url, String downInfo) {
        // Checked before super, so the base class's own empty-URL check never fires for this
        // handler.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(view.getContext(), "即将开服，敬请期待", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onDownloadRequested(view, taskId, gameId, gameName, packageName, iconUrl, url, downInfo);
    }

    @Override
    protected void continueDownload(final DownloadInfo info, final DownloadView view,
                                    final long taskId,
                                    final String gameName, final String packageName, final String iconUrl,
                                    final String url,
                                    final String extra) {
        // Status 3 skips the report and goes straight to startDownloadTask, which fires
        // onDownloadResumed for it.
        if (info.status != 3) {
            // A false result ends the request silently, with no toast and no task.
            if (isDownloadAllowed(taskId)) {
                // Only exceptions thrown while building or subscribing the chain reach the catch;
                // errors from the request arrive in onError.
                try {
                    StatisticsLoader.getInstance().reportGameDownload(taskId + "")
                            .compose(new ResponseTransformer(Object.class))
                            .compose(XApi.<Object>getApiTransformer())
                            .compose(XApi.<Object>getScheduler())
                            .subscribe(new ApiSubscriber<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                    // The task is added only after the report succeeds, so a slow
                                    // report delays the start of the download.
                                    startDownloadTask(info, view, taskId, gameName, packageName, iconUrl, url, extra);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            startDownloadTask(info, view, taskId, gameName, packageName, iconUrl, url, extra);
        }
    }

    /**
     * Check is the downloading task is allowed to download
     *
     * @param taskId task id
     * @return true for allowed
     */
    protected boolean isDownloadAllowed(long taskId) {
        // Always true here, so the report is the only gate unless a subclass overrides this.
        return true;
    }
}
