/*
 * Static helpers that read and write a DownloadView's status. The predicates compare a status
 * against one DownloadView constant. updateStatus turns the installed state plus a DownloadClient
 * DownloadInfo into view status or progress calls, so a view can be refreshed from library data.
 */
package com.market.bee.download;

import android.util.Log;

import com.melvetro.downloadlibrary.DownloadInfo;
import com.talrato.util.ProgressUtils;
import com.market.bee.util2.ApkPackageUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadStatusHelper {

    /**
     * Source-only marker for int parameters that hold DownloadView STATUS_ constants; it has no
     * effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadStatus {}

    public static void applyStatus(DownloadView view, @DownloadStatus int status) {
        view.setStatus(status);
    }

    public static boolean isComplete(DownloadView downloadView) {
        return downloadView.getStatus() == DownloadView.STATUS_COMPLETE;
    }

    public static void setComplete(DownloadView downloadView) {
        downloadView.setStatus(DownloadView.STATUS_COMPLETE);
    }

    /**
     * True for every status up to STATUS_FAILED (6), so only STATUS_COMPLETE (7) and larger values
     * give false; for example STATUS_PAUSED (3) counts as active.
     */
    public static boolean isStatusActive(DownloadView downloadView) {
        Log.i("111",downloadView.getStatus()+"   aaaaaaaaaaaaaaaaaaaaaa");
        return downloadView.getStatus() <= DownloadView.STATUS_FAILED;
    }

    public static boolean isStatusInstalling(@DownloadStatus int status) {
        return status == DownloadView.STATUS_INSTALLING;
    }

    public static boolean isStatusDownloading(@DownloadStatus int status) {
        return status == DownloadView.STATUS_DOWNLOADING;
    }

    public static boolean isStatusFailed(@DownloadStatus int status) {
        return status == DownloadView.STATUS_FAILED;
    }

    public static boolean isStatusPaused(@DownloadStatus int status) {
        return status == DownloadView.STATUS_PAUSED;
    }

    public static boolean isStatusIdle(@DownloadStatus int status) {
        return status == DownloadView.STATUS_IDLE;
    }

    /**
     * An installed package wins over any task state and shows STATUS_COMPLETE; with no task info
     * the view goes to STATUS_IDLE.
     */
    public static void updateStatus(DownloadView downloadView, DownloadInfo downloadInfo, String packageName) {
        if (ApkPackageUtil.isPackageInstalled(packageName)) {
            downloadView.setStatus(DownloadView.STATUS_COMPLETE);
        } else {
            if (downloadInfo == null) {
                downloadView.setStatus(DownloadView.STATUS_IDLE);
            } else {
                // Library statuses 2 and 3 only pass a progress value to the view, computed by
                // ProgressUtils from soFar over fileLength, without calling setStatus. Unknown
                // values leave the view unchanged.
                switch (downloadInfo.status) {
                    case 0:
                        downloadView.setStatus(DownloadView.STATUS_IDLE);
                        break;
                    case 1:
                        downloadView.setStatus(DownloadView.STATUS_DOWNLOADING);
                        break;
                    case 2:
                        float progress = ProgressUtils.getRatio(downloadInfo.soFar, downloadInfo.fileLength);
                        downloadView.setProgress(ProgressUtils.toProgress(progress));
                        break;
                    case 3:
                        float pauseProgress = ProgressUtils.getRatio(downloadInfo.soFar, downloadInfo.fileLength);
                        downloadView.setPauseProgress(ProgressUtils.toProgress(pauseProgress));
                        break;
                    case 4:
                        downloadView.setStatus(DownloadView.STATUS_FAILED);
                        break;
                    case 5:
                        downloadView.setStatus(DownloadView.STATUS_INSTALLING);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
