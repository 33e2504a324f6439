/*
 * Every observer callback is rebroadcast through MessageDispatcher. Only updates with notifyFrom
 * equal to 1 also reach showNotification, which rebuilds the notification from the task's extend
 * JSON. It posts it under an id derived from the URL, so later updates replace the same entry.
 * progressMap is the only state kept between calls, and it limits progress notifications to one
 * per changed percent.
 */
package com.market.bee.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.melvetro.downloadlibrary.DownloadInfo;
import com.melvetro.downloadlibrary.DownloadObserver;
import com.melvetro.downloadlibrary.DownloadStartInfo;
import com.talrato.message.MessageDispatcher;
import com.talrato.util.KeyUtils;
import com.talrato.util.ProgressUtils;
import com.google.gson.Gson;
import com.market.bee.R;
import com.market.bee.app.AppContext;
import com.market.bee.event.MessageCodes;
import com.market.bee.page.MainActivity;
import com.market.bee.util2.ApkPackageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Forwards download events through MessageDispatcher, tracks the last progress percent per task
 * and posts the download notification for progress, pause, failure and finish.
 */
public class NotificationDownloadListener implements DownloadObserver {

    /**
     * Last percent shown for each task id; an entry is added on the first progress update for that
     * task.
     */
    private Map<Long,Integer> progressMap = new HashMap<>();

    private Gson gson = new Gson();

    private void showNotification(DownloadInfo downloadInfo) {

        // extend is parsed as a flat string map. Gson returns null for a null input, and then no
        // notification is posted.
        Map<String,String> map = gson.fromJson(downloadInfo.extend, HashMap.class);
        if (map == null) {
            return;
        }

        String notificationText = null;

        String gameName = map.get("arg_game_name");

        NotificationManager nm = (NotificationManager) AppContext.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel whose id already exists does not
        // add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getInstance().getContext(), "download");
        builder.setPriority(2);
        builder.setSmallIcon(R.drawable.shape_avatar_place_holder);

        Intent intent = null;
        // Statuses 2, 3 and 4 show a bar out of 100 and open the app, while 5 opens the install
        // intent for filePath. Any other status leaves intent null, and nothing is posted.
        int status = downloadInfo.status;
        if (status == 3) {
            notificationText = String.format("%s %s", gameName, "暂停下载");
            builder.setContentText(notificationText);
            builder.setProgress(100, ProgressUtils.getPercent(downloadInfo.soFar, downloadInfo.fileLength), false);
            builder.setAutoCancel(true);
            intent = createLaunchIntent();

        } else if (status == 2) {
            notificationText = String.format("%s %s", gameName, "正在下载");
            builder.setContentText(notificationText);
            builder.setProgress(100, ProgressUtils.getPercent(downloadInfo.soFar, downloadInfo.fileLength), false);
            builder.setAutoCancel(true);
            intent = createLaunchIntent();

        } else if (status == 5) {
            notificationText = String.format("%s %s", gameName, "下载完成，点击安装");
            builder.setContentText(notificationText);
            builder.setAutoCancel(true);
            intent = ApkPackageUtil.getInstallIntent(new File(downloadInfo.filePath));
        } else if (status == 4) {
            notificationText = String.format("%s %s", gameName, "下载失败");
            builder.setContentText(notificationText);
            builder.setProgress(100, ProgressUtils.getPercent(downloadInfo.soFar, downloadInfo.fileLength), false);
            builder.setAutoCancel(true);
            intent = createLaunchIntent();
        }

        if (intent != null) {
            // Request code 0 is shared by all tasks, and Android 12 and later require a mutability
            // flag such as FLAG_IMMUTABLE. The notify id is the hash of the URL key, so two
            // updates for one URL replace each other.
            PendingIntent contentIntent = PendingIntent.getActivity(AppContext.getInstance().getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(contentIntent);
            nm.notify(KeyUtils.keyOf(downloadInfo.url).hashCode(), builder.build());
        }
    }

    @Override
    public void onDownloadStart(DownloadStartInfo startInfo) {
        Log.d("rowan", "start download, is New:" + startInfo.isNew);
        MessageDispatcher.getInstance().sendWithObject(MessageCodes.DOWNLOAD_STARTED, startInfo);
    }

    @Override
    public void onDownloadUpdate(DownloadInfo downloadInfo) {
        // The status broadcast goes out for every update; notifyFrom only gates notifications.
        MessageDispatcher.getInstance().sendWithObject(MessageCodes.DOWNLOAD_STATUS_CHANGED, downloadInfo);
        if (downloadInfo.notifyFrom == 1) {
            switch (downloadInfo.status) {
                case 2:
                    int progress = ProgressUtils.getPercent(downloadInfo.soFar, downloadInfo.fileLength);
                    // last is read before the map is written, so the check below sees the previous
                    // percent. For example, 41 then 41 posts nothing, and 41 then 42 posts; a
                    // task's first update has last null and always posts.
                    Integer last = progressMap.get(downloadInfo.taskId);
                    // Net effect: the stored value always becomes the latest percent, and equal
                    // values leave the map untouched. The progress notification follows each change.
                    if (progressMap.containsKey(downloadInfo.taskId)) {
                        if (progress > progressMap.get(downloadInfo.taskId)) {
                            progressMap.put(downloadInfo.taskId,progress);
                        } else if (progress < progressMap.get(downloadInfo.taskId)) {
                            progressMap.put(downloadInfo.taskId,progress);
                        }
                    } else {
                        progressMap.put(downloadInfo.taskId,progress);
                    }
                    if (!Integer.valueOf(progress).equals(last)) {
                        showNotification(downloadInfo);
                    }
                    break;
                case 3:
                case 4:
                    showNotification(downloadInfo);
                    break;
                case 5:
                    // The install check and the notification are wrapped, so an exception here is
                    // printed rather than thrown back into the observer callback.
                    try {
                        ApkPackageUtil.isAppInstalledByContext(downloadInfo.filePath);
                        showNotification(downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTaskListChanged() {
        // Sends only the code, with no object attached.
        MessageDispatcher.getInstance().send(MessageCodes.DOWNLOAD_LIST_CHANGED);
    }

    /**
     * Intent for MainActivity with the launcher action and category plus arg_game_type 0; it is
     * the tap target for statuses 2, 3 and 4.
     */
    private Intent createLaunchIntent() {
        Intent intent = new Intent(AppContext.getInstance().getContext(), MainActivity.class);
        intent.putExtra("arg_game_type", 0);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }
}
