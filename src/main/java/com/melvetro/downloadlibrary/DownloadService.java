/*
 * Runs downloads inside an Android service that clients drive with Messenger messages. Client
 * requests, the startup load and the DownloadTask callbacks are all funneled onto one
 * HandlerThread, and callbacks arriving on other threads repost themselves there before touching
 * the task maps. Each task's state lives in a DownloadProcess held in downloadProcesses and is
 * written to DownloadStore whenever its status changes, while its byte ranges are stored as
 * DownloadSubProcess rows. State changes are pushed to the last bound client messenger, and
 * synchronous queries reply to the messenger that asked. A connectivity receiver pauses all tasks
 * when the network type changes into type 2 or 3, and at startup interrupted tasks are marked
 * paused and resumed only on type 1.
 */
package com.melvetro.downloadlibrary;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.talrato.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DownloadListener so every DownloadTask it starts reports its length, ranges,
 * progress, completion and errors back to this instance.
 */
public class DownloadService extends Service implements DownloadListener {

    /**
     * Looper of the download-service-notify thread; the listener callbacks compare
     * Looper.myLooper() against it to decide whether they must repost themselves.
     */
    private Looper looper;
    private Handler handler;
    private Messenger serviceMessenger;
    /**
     * Insertion-ordered table of every known task, created in initTasks; queries and pauseAll walk
     * it in load order, then creation order.
     */
    private Map<Long, DownloadProcess> downloadProcesses;

    private DownloadStore downloadStore;

    //回调给客户端
    private Messenger clientMessenger;

    /**
     * The running DownloadTask per task id: put when a task is started or resumed, removed by
     * pauseTask and deleteTask.
     */
    private Map<Long, DownloadTask> taskCallbacks;
    /**
     * Time in milliseconds of the last progress update accepted per task, used by onProgress to
     * drop updates that come within 300 ms of it.
     */
    private Map<Long, Long> lastNotifyTime;
    private Gson gson;

    /**
     * Last network type seen from NetworkUtils; replaced at registration and on each connectivity
     * broadcast so the receiver can detect transitions.
     */
    private int netType = 3;

    /**
     * Download directory sent by the client in the bind message (what 0); new tasks save to this
     * directory under the MD5 of their URL plus ".apk".
     */
    private String defaultDir;

    @Override
    public IBinder onBind(Intent intent) {
        DownloadLog.log("onBind");
        // Clients reach the service only through this Messenger, so every request arrives as a
        // Message handled one at a time on the background thread.
        return serviceMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        gson = new Gson();
        // A dedicated thread runs all message handling and posted jobs in arrival order, so the
        // task maps are changed from that single thread and requests never block the main thread.
        HandlerThread ht = new HandlerThread("download-service-notify");
        ht.start();
        looper = ht.getLooper();

        handler = new Handler(looper) {

            @Override
            public void handleMessage(Message msg) {
                // Codes not listed here fall through the switch and are ignored.
                switch (msg.what) {
                    case 0: {
                        DownloadLog.log("bind client");
                        // Only one client is remembered: a later bind replaces the earlier one,
                        // and all pushed notifications go to whichever client bound last.
                        clientMessenger = msg.replyTo;
                        Bundle data = msg.getData();
                        defaultDir = data.getString(DownloadArgs.ARG_DEFAULT_DIR);
                        // These sizes go into static fields of DownloadTask, so one bind sets them
                        // for every task in the process; a key the client left out reads as 0 from
                        // the Bundle.
                        DownloadTask.httpPoolSize = data.getInt(DownloadArgs.ARG_HTTP_POOL_SIZE);
                        DownloadTask.taskThreadSize = data.getInt(DownloadArgs.ARG_TASK_THREAD_SIZE);
                    }
                    break;
                    case 1: {
                        DownloadLog.log("unbind client");
                        // Once cleared, the notify methods find no messenger and drop their
                        // messages; nothing is queued for a later client.
                        clientMessenger = null;
                    }
                    break;
                    case 11: {
                        Bundle data = msg.getData();
                        long taskId = data.getLong(DownloadArgs.ARG_TASK_ID);
                        String url = data.getString(DownloadArgs.ARG_DOWNLOAD_URL);
                        String extend = data.getString(DownloadArgs.ARG_EXTEND);
                        // Code 11 only registers the task and leaves it paused (see createTask),
                        // while code 10 below also starts the download.
                        createTask(taskId, url, extend);
                    }
                    break;
                    case 10: {
                        Bundle data = msg.getData();
                        long taskId = data.getLong(DownloadArgs.ARG_TASK_ID);
                        String url = data.getString(DownloadArgs.ARG_DOWNLOAD_URL);
                        String extend = data.getString(DownloadArgs.ARG_EXTEND);
                        startTask(taskId, url, extend);
                    }
                    break;
                    case 12: {
                        Bundle data = msg.getData();
                        long taskId = data.getLong(DownloadArgs.ARG_TASK_ID);
                        pauseTask(taskId);
                    }
                    break;
                    case 13: {
                        pauseAll();
                    }
                    break;
                    case 14: {
                        Bundle data = msg.getData();
                        long taskId = data.getLong(DownloadArgs.ARG_TASK_ID);
                        resumeTask(taskId);
                    }
                    break;
                    case 15: {
                        Bundle data = msg.getData();
                        long taskId = data.getLong(DownloadArgs.ARG_TASK_ID);
                        deleteTask(taskId);
                    }
                    break;
                    case 16: {
                        Bundle data = msg.getData();
                        String pkgName = data.getString(DownloadArgs.ARG_PKG_NAME);

                        // Deletes every task whose extend JSON names this package; see
                        // getPkgNameOfTask.
                        deleteByPackage(pkgName);
                    }
                    break;
                    case 17: {
                        DownloadLog.log("delete downloads");
                        deleteAll();
                    }
                    break;
                    case 3: {
                        Bundle data = msg.getData();
                        long taskId = data.getLong(DownloadArgs.ARG_TASK_ID);
                        Messenger client = msg.replyTo;
                        // Query replies go to this message's replyTo rather than the bound client,
                        // so the asker receives the answer even if it is not the bound client.
                        syncQueryStatus(client, taskId);
                    }
                    break;
                    case 4: {
                        Messenger client = msg.replyTo;
                        syncQueryAll(client);
                    }
                    break;
                    case 2: {
                        Bundle data = msg.getData();
                        long taskId = data.getLong(DownloadArgs.ARG_TASK_ID);
                        // Unlike codes 3 and 4, this answers through the bound clientMessenger,
                        // using the regular state notices with reason 0.
                        queryStatus(taskId);
                    }
                    break;
                }
            }
        };

        serviceMessenger = new Messenger(handler);
        // Assigned before initTasks is posted: the handler thread may run that job at once, and
        // initTasks reads downloadStore.
        downloadStore = new DownloadStore(this);
        //启动任务
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Posted during onCreate, before onBind hands out the binder, so this job sits
                // ahead of any client message on the same queue and the maps exist when requests
                // are handled.
                initTasks();
            }
        });

        // Registered after the handler exists, because the receiver hands its pause request to
        // that handler.
        registerNetworkReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DownloadLog.log("onBind");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadLog.log("onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // runs initTasks again and reloads the stored tasks.
        return START_STICKY;
    }

    private void pauseAll() {
        // pauseTask changes statuses and taskCallbacks but never removes entries from
        // downloadProcesses, so iterating its key set directly is allowed here, unlike in
        // deleteAll.
        for (Long taskId : downloadProcesses.keySet()) {
            pauseTask(taskId);
        }
    }

    private void registerNetworkReceiver() {
        // Sampled before registering so the first broadcast is compared against the current type
        // rather than the field's initial value 3.
        netType = NetworkUtils.getNetworkType(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int netType = NetworkUtils.getNetworkType(context);

                DownloadLog.log("lastNetType:" + DownloadService.this.netType + ", netType:" + netType);
                // Pauses everything only on a change into type 2 or 3 from some other type; moves
                // between 2 and 3, or away from them, pause nothing. Example: 1 then 3 pauses, 3
                // then 2 does not, 3 then 1 does not.
                if (DownloadService.this.netType != 2
                        && DownloadService.this.netType != 3
                        && (netType == 2 || netType == 3)) {
                    // Sent as a pause-all message, so the task maps are changed on the handler thread.
                    handler.sendEmptyMessage(13);
                }
                // Stored on every broadcast, so the next broadcast is compared with this type.
                DownloadService.this.netType = netType;

            }
        }, filter);
    }

    /**
     * Rebuilds the in-memory table from DownloadStore at startup, recomputes sizes from the stored
     * ranges and restarts downloads that were interrupted.
     */
    private void initTasks() {
        DownloadLog.log("init download process");
        downloadProcesses = new LinkedHashMap<>();
        taskCallbacks = new HashMap<>();
        lastNotifyTime = new HashMap<>();

        List<DownloadProcess> downloadProcessList = downloadStore.loadProcesses();

        if (downloadProcessList != null && !downloadProcessList.isEmpty()) {
            List<Long> startTaskIds = new ArrayList<>();
            for (DownloadProcess downloadProcess : downloadProcessList) {
                long taskId = downloadProcess.taskId;
                int downloadStatus = downloadProcess.downloadStatus;

                // A task still at status 2 was interrupted when the service stopped. It is saved
                // as status 3 first, because resumeTask returns early for status 2 and would
                // otherwise never restart it.
                if (downloadStatus == 2) {
                    //任务需要启动
                    startTaskIds.add(taskId);
                    downloadProcess.downloadStatus = 3;

                    downloadStore.saveProcess(downloadProcess);

                } else if (downloadStatus == 5) {
                    //任务已经完成，检查本地文件是否存在
                    String filePath = downloadProcess.filePath;
                    File file = new File(filePath);
                    // A finished task whose file no longer exists is removed from the store and
                    // never enters the in-memory table.
                    if (!file.exists()) {
                        //文件不存在，删除记录
                        downloadStore.deleteProcesses(taskId);
                        downloadStore.deleteSubProcesses(taskId);
                        //下一条
                        continue;
                    }
                }

                downloadProcesses.put(taskId, downloadProcess);
                //读取子任务
                List<DownloadSubProcess> subProcesses = downloadStore.loadSubProcesses(taskId);
                //计算文件总大小
                long fileLength = 0;
                //下载的进度
                long savedSize = 0;
                // A task with no stored ranges keeps fileLength and savedSize at 0.
                if (subProcesses != null && !subProcesses.isEmpty()) {
                    for (DownloadSubProcess sp : subProcesses) {
                        //计算文件总大小
                        if (fileLength < sp.endIdx) {
                            // endIdx is treated as inclusive, so the length becomes the largest
                            // endIdx plus one. Example: ranges 0–499 and 500–999 give 500, then
                            // 1000 bytes.
                            fileLength = sp.endIdx + 1;
                        }

                        // Each range adds the bytes between its start and its current position;
                        // for the ranges above with current positions 200 and 700, savedSize is
                        // 200 + 200 = 400.
                        savedSize += (sp.currentIdx - sp.startIdx);
                    }
                }

                downloadProcess.fileLength = fileLength;
                // A finished task's ranges may miss their last throttled update: it holds the whole file.
                downloadProcess.savedSize = downloadProcess.downloadStatus == 5 ? fileLength : savedSize;
            }

            int netType = NetworkUtils.getNetworkType(this);
            // Interrupted tasks restart only when the network type is 1; on any other type they
            // stay paused until a client resumes or starts them.
            if (netType == 1) {
                for (long taskId : startTaskIds) {
                    resumeTask(taskId);
                }
            }
        }
        DownloadLog.log("init download process finished");
    }

    @Override
    public void onNewTask(final long taskId, final boolean newTask) {
        if (Looper.myLooper() != looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onNewTask(taskId, newTask);
                }
            });
            return;
        }

        notifyNewTask(taskId, newTask);
    }

    @Override
    public void onFileLength(final long taskId, final long fileLength) {
        if (Looper.myLooper() != looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFileLength(taskId, fileLength);
                }
            });
            return;
        }

        DownloadProcess downloadProcess = downloadProcesses.get(taskId);
        if (downloadProcess != null) {
            downloadProcess.fileLength = fileLength;
        }
    }

    @Override
    public void onSubProcesses(final long taskId, final List<DownloadSubProcess> subProcesses) {
        if (Looper.myLooper() != looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSubProcesses(taskId, subProcesses);
                }
            });
            return;
        }

        for (DownloadSubProcess subProcess : subProcesses) {
            downloadStore.saveSubProcess(taskId, subProcess);
        }
    }

    @Override
    public void onProgress(final long taskId, final long[] currentIdxs, final long savedSize) {
        // Synchronized so that concurrent calls from download threads check and update
        // lastNotifyTime as one step.
        synchronized (this) {
            long now = System.currentTimeMillis();
            if (lastNotifyTime.containsKey(taskId)) {
                if (now - lastNotifyTime.get(taskId) <= 300) {
                    return;
                }
            }
            lastNotifyTime.put(taskId, now);
        }

        //更新下载进度
        handler.post(new Runnable() {
            @Override
            public void run() {
                saveProgress(taskId, currentIdxs, savedSize);
            }
        });
    }

    /**
     * Runs on the handler thread. Nothing is saved or sent unless the task is still at status 2,
     * so updates arriving after a pause, error, finish or delete do not overwrite the stored
     * positions or announce downloading.
     */
    public void saveProgress(long taskId, long[] currentIdxs, long savedSize) {
        DownloadProcess downloadProcess = downloadProcesses.get(taskId);

        if (downloadProcess != null && downloadProcess.downloadStatus == 2) {
            //更新进度
            for (int i = 0; i < currentIdxs.length; i++) {
                // Array position i is passed as the range index for this task, together with that
                // range's new position.
                downloadStore.updateSubProcessIdx(taskId, i, currentIdxs[i]);
            }

            if (DownloadLog.enabled) {
                // The enabled check avoids reloading and serialising the ranges when logging is
                // off.
                DownloadLog.log("save update:" + gson.toJson(downloadStore.loadSubProcesses(taskId)));
            }

            //更新已下载的字节数，给查询使用
            downloadProcess.savedSize = savedSize;

            notifyDownloading(taskId, 1);
        }
    }

    @Override
    public void onFinished(final long taskId) {
        if (Looper.myLooper() != looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFinished(taskId);
                }
            });
            return;
        }

        DownloadProcess downloadProcess = downloadProcesses.get(taskId);
        if (downloadProcess != null) {
            downloadProcess.downloadStatus = 5;
            // The last progress update may have been throttled away: a finished task holds the whole file.
            downloadProcess.savedSize = downloadProcess.fileLength;
            //保存进度
            downloadStore.saveProcess(downloadProcess);
        }

        //通知已经完成
        notifyFinished(taskId, 1);
    }

    @Override
    public void onError(final long taskId, final int errorType, final String errorMessage) {
        if (Looper.myLooper() != looper) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onError(taskId, errorType, errorMessage);
                }
            });
            return;
        }

        DownloadProcess downloadProcess = downloadProcesses.get(taskId);
        if (downloadProcess != null) {
            downloadProcess.downloadStatus = 4;
            downloadProcess.errorType = errorType;
            downloadProcess.errorMessage = errorMessage;
            //保存进度
            downloadStore.saveProcess(downloadProcess);
        }
        //通知下载错误
        notifyError(taskId, 1);
    }

    /**
     * Registers a task without downloading it: it is saved at status 2 and announced as
     * downloading, then saved at status 3 and announced as paused, so the client receives both
     * notices in that order. An id that already exists is left untouched and nothing is sent.
     */
    private void createTask(long taskId, String downloadUrl, String extend) {
        // The file name depends only on the URL, so two task ids with the same URL get the same
        // path.
        String savePath = new File(defaultDir, md5Hex(downloadUrl) + ".apk").getPath();
        DownloadRequest request = new DownloadRequest(taskId, downloadUrl, savePath);
        DownloadProcess downloadProcess = downloadProcesses.get(taskId);
        if (downloadProcess == null) {
            downloadProcess = new DownloadProcess();
            downloadProcess.taskId = taskId;
            downloadProcess.downloadUrl = request.getUrl();
            downloadProcess.filePath = request.getFilePath();
            downloadProcess.downloadStatus = 2;

            downloadProcess.createTime = System.currentTimeMillis();
            downloadProcess.extend = extend;

            downloadProcesses.put(taskId, downloadProcess);
            downloadStore.saveProcess(downloadProcess);

            notifyDownloading(taskId, 1);

            downloadProcess.downloadStatus = 3;
            downloadStore.saveProcess(downloadProcess);

            notifyPause(taskId, 1);
        }
    }

    /**
     * A known task already at status 2 is left running; any other known task restarts from its
     * stored ranges; an unknown id first gets a new record saved. The started DownloadTask is kept
     * in taskCallbacks so that pause and delete can reach it.
     */
    private void startTask(long taskId, String downloadUrl, String extend) {
        DownloadProcess downloadProcess = downloadProcesses.get(taskId);

        // For a known task the request uses the URL passed in and the current defaultDir, not the
        // stored downloadUrl and filePath that resumeTask uses.
        String savePath = new File(defaultDir, md5Hex(downloadUrl) + ".apk").getPath();
        DownloadRequest request = new DownloadRequest(taskId, downloadUrl, savePath);

        if (downloadProcess != null) {
            if (downloadProcess.downloadStatus == 2) {
                //下载状态正确，不做处理
                return;
            }

            downloadProcess.downloadStatus = 2;
            // Saved as status 2 before the download starts, so a repeated start or resume for this
            // id is ignored while it runs.
            downloadStore.saveProcess(downloadProcess);
            notifyDownloading(taskId, 1);

            DownloadTask downloadTask = new DownloadTask(request, this);
            List<DownloadSubProcess> downloadSubTasks = downloadStore.loadSubProcesses(taskId);
            // The length held in memory for this task, from initTasks or onFileLength; a record
            // created in this call holds 0.
            long fileLength = getFileLength(taskId);
            downloadTask.start(downloadSubTasks, fileLength);
            taskCallbacks.put(taskId, downloadTask);
        } else {
            //不存在进度
            downloadProcess = new DownloadProcess();
            downloadProcess.taskId = taskId;
            downloadProcess.downloadUrl = request.getUrl();
            downloadProcess.filePath = request.getFilePath();
            downloadProcess.downloadStatus = 2;

            downloadProcess.createTime = System.currentTimeMillis();
            downloadProcess.extend = extend;

            downloadProcesses.put(taskId, downloadProcess);
            downloadStore.saveProcess(downloadProcess);

            notifyDownloading(taskId, 1);

            DownloadTask downloadTask = new DownloadTask(request, this);
            List<DownloadSubProcess> downloadSubTasks = downloadStore.loadSubProcesses(taskId);
            long fileLength = getFileLength(taskId);
            downloadTask.start(downloadSubTasks, fileLength);
            taskCallbacks.put(taskId, downloadTask);
        }
    }

    /**
     * Replies with what 6: one nested Bundle per task, keyed by the task id as a string and
     * holding the same fields as syncQueryStatus. A failed send is silently ignored.
     */
    private void syncQueryAll(Messenger client) {
        DownloadLog.log("sync query all download status");
        try {
            Bundle b = new Bundle();
            for (Long taskId : downloadProcesses.keySet()) {
                Bundle tb = new Bundle();
                tb.putLong(DownloadArgs.ARG_TASK_ID, taskId);
                tb.putInt(DownloadArgs.ARG_STATUS, getDownloadStatus(taskId));
                tb.putString(DownloadArgs.ARG_DOWNLOAD_URL, getDownloadUrl(taskId));
                tb.putLong(DownloadArgs.ARG_SO_FAR, getSavedSize(taskId));

                long fileLength = getFileLength(taskId);
                tb.putLong(DownloadArgs.ARG_FILE_LENGTH, fileLength);
                tb.putString(DownloadArgs.ARG_FILE_PATH, getFilePath(taskId));

                tb.putInt(DownloadArgs.ARG_ERROR_TYPE, getErrorType(taskId));
                tb.putString(DownloadArgs.ARG_ERROR_MESSAGE, getErrorMessage(taskId));

                tb.putLong(DownloadArgs.ARG_CREATE_TIME, getCreateTime(taskId));
                tb.putString(DownloadArgs.ARG_EXTEND, getExtend(taskId));

                b.putBundle(String.valueOf(taskId), tb);
            }

            Message message = Message.obtain();
            message.what = 6;
            message.setData(b);

            client.send(message);
        } catch (RemoteException e) {
        }
    }

    /**
     * Replies with what 5. An unknown id still gets an answer built from the getters' defaults:
     * status 0, error type -1, an empty error message, zero sizes and null strings.
     */
    private void syncQueryStatus(Messenger client, long taskId) {
        DownloadLog.log("sync query download status:" + taskId);
        try {
            Bundle b = new Bundle();
            b.putLong(DownloadArgs.ARG_TASK_ID, taskId);

            int downloadStatus = getDownloadStatus(taskId);
            b.putInt(DownloadArgs.ARG_STATUS, downloadStatus);
            b.putString(DownloadArgs.ARG_DOWNLOAD_URL, getDownloadUrl(taskId));
            b.putLong(DownloadArgs.ARG_SO_FAR, getSavedSize(taskId));

            long fileLength = getFileLength(taskId);
            b.putLong(DownloadArgs.ARG_FILE_LENGTH, fileLength);
            b.putString(DownloadArgs.ARG_FILE_PATH, getFilePath(taskId));
            b.putInt(DownloadArgs.ARG_ERROR_TYPE, getErrorType(taskId));
            b.putString(DownloadArgs.ARG_ERROR_MESSAGE, getErrorMessage(taskId));

            b.putLong(DownloadArgs.ARG_CREATE_TIME, getCreateTime(taskId));
            b.putString(DownloadArgs.ARG_EXTEND, getExtend(taskId));

            Message msg = Message.obtain();
            msg.what = 5;
            msg.setData(b);

            client.send(msg);
        } catch (RemoteException e) {
        }
    }

    /**
     * Maps the current status to the matching notice with reason 0; an unknown id (status 0) gets
     * notifyUnset, and any status other than 0, 2, 3, 4 and 5 sends nothing.
     */
    private void queryStatus(long taskId) {
        DownloadLog.log("query download status:" + taskId);
        int downloadStatus = getDownloadStatus(taskId);

        if (downloadStatus == 0) {
            notifyUnset(taskId, 0);
        } else if (downloadStatus == 3) {
            notifyPause(taskId, 0);
        } else if (downloadStatus == 4) {
            notifyError(taskId, 0);
        } else if (downloadStatus == 5) {
            notifyFinished(taskId, 0);
        } else if (downloadStatus == 2) {
            notifyDownloading(taskId, 0);
        }
    }

    /**
     * Only a task at status 2 is paused; other states and unknown ids are ignored and no notice is
     * sent. Its DownloadTask is taken out of taskCallbacks, and a later resumeTask builds a new
     * one.
     */
    private void pauseTask(long taskId) {
        DownloadProcess downloadProcess = downloadProcesses.get(taskId);
        if (downloadProcess != null) {
            if (downloadProcess.downloadStatus == 2) {
                DownloadTask downloadTask = taskCallbacks.remove(taskId);
                if (downloadTask != null) {
                    //暂停下载
                    downloadTask.pause();
                }

                downloadProcess.downloadStatus = 3;
                //保存进度
                downloadStore.saveProcess(downloadProcess);

                //通知暂停
                notifyPause(taskId, 1);
            }
        }
    }

    /**
     * Restarts any known task whose status is not 2, including statuses 4 and 5, from its stored
     * URL, path, ranges and length. Unknown ids are ignored.
     */
    private void resumeTask(long taskId) {
        DownloadProcess downloadProcess = downloadProcesses.get(taskId);
        if (downloadProcess != null) {
            if (downloadProcess.downloadStatus == 2) {
                //下载状态正确，不做处理
                return;
            }

            downloadProcess.downloadStatus = 2;
            downloadStore.saveProcess(downloadProcess);
            notifyDownloading(taskId, 1);

            DownloadRequest request = new DownloadRequest(downloadProcess.taskId, downloadProcess.downloadUrl, downloadProcess.filePath);
            DownloadTask downloadTask = new DownloadTask(request, this);

            List<DownloadSubProcess> downloadSubTasks = downloadStore.loadSubProcesses(taskId);
            long fileLength = getFileLength(taskId);
            downloadTask.start(downloadSubTasks, fileLength);
            taskCallbacks.put(taskId, downloadTask);
        }
    }

    /**
     * Unknown ids do nothing and send no notice. For a known task, memory and store records and
     * the file are all removed before the client is told.
     */
    private void deleteTask(long taskId) {
        DownloadProcess downloadProcess = downloadProcesses.get(taskId);
        if (downloadProcess != null) {
            //任务先停止
            DownloadTask downloadTask = taskCallbacks.remove(taskId);
            if (downloadTask != null) {
                // Cancelled before the records and file are removed, so the download is stopped
                // before its file is deleted.
                downloadTask.cancel();
            }
            downloadProcesses.remove(taskId);
            downloadStore.deleteProcesses(taskId);
            downloadStore.deleteSubProcesses(taskId);

            //删除文件
            File file = new File(downloadProcess.filePath);
            file.delete();

            //通知
            notifyDelete(taskId, 1);
        }
    }

    private void deleteByPackage(String pkgName) {
        DownloadLog.log("delete download pkgname:" + pkgName);
        // deleteTask removes entries, so iterate over a copy of the keys
        for (long taskId : new ArrayList<>(downloadProcesses.keySet())) {
            // Tasks with no package name in extend are skipped, and a null pkgName matches nothing
            // because equals(null) is false.
            String pn = getPkgNameOfTask(taskId);
            if (!TextUtils.isEmpty(pn) && pn.equals(pkgName)) {
                deleteTask(taskId);
            }
        }
    }

    /**
     * Each task is deleted one by one and gets its own delete notice; then the whole download
     * directory is removed and the bound client receives what 27.
     */
    private void deleteAll() {
        // deleteTask removes entries, so iterate over a copy of the keys
        for (long taskId : new ArrayList<>(downloadProcesses.keySet())) {
            deleteTask(taskId);
        }

        FileUtil.deleteDir(new File(defaultDir));
        try {
            Message msg = Message.obtain();
            msg.what = 27;
            clientMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends what 37 with the task's URL, sizes, create time, extend and the new-task flag; unlike
     * the state notices it carries no reason and no file path.
     */
    private void notifyNewTask(long taskId, boolean newTask) {
        if (clientMessenger != null) {
            try {
                Bundle b = new Bundle();
                b.putLong(DownloadArgs.ARG_TASK_ID, taskId);
                b.putString(DownloadArgs.ARG_DOWNLOAD_URL, getDownloadUrl(taskId));
                b.putLong(DownloadArgs.ARG_SO_FAR, getSavedSize(taskId));
                b.putLong(DownloadArgs.ARG_FILE_LENGTH, getFileLength(taskId));
                b.putLong(DownloadArgs.ARG_CREATE_TIME, getCreateTime(taskId));
                b.putBoolean(DownloadArgs.ARG_NEW_TASK, newTask);
                b.putString(DownloadArgs.ARG_EXTEND, getExtend(taskId));
                Message msg = Message.obtain();
                msg.what = 37;
                msg.setData(b);
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends what 20 with only the id and reason; queryStatus uses it for ids that have no record.
     */
    private void notifyUnset(long taskId, int reason) {
        if (clientMessenger != null) {
            try {
                DownloadLog.log("notify unset:" + taskId);
                Bundle b = new Bundle();
                b.putLong(DownloadArgs.ARG_TASK_ID, taskId);
                b.putInt(DownloadArgs.ARG_NOTIFY_FROM, reason);
                Message msg = Message.obtain();
                msg.what = 20;
                msg.setData(b);
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends what 22 with the task's current snapshot. Like every notify method here it does
     * nothing while no client is bound, and a failed send is only printed.
     */
    private void notifyDownloading(long taskId, int reason) {
        if (clientMessenger != null) {
            try {
                Bundle b = new Bundle();
                b.putLong(DownloadArgs.ARG_TASK_ID, taskId);
                b.putInt(DownloadArgs.ARG_NOTIFY_FROM, reason);
                b.putString(DownloadArgs.ARG_DOWNLOAD_URL, getDownloadUrl(taskId));
                b.putLong(DownloadArgs.ARG_SO_FAR, getSavedSize(taskId));
                b.putLong(DownloadArgs.ARG_FILE_LENGTH, getFileLength(taskId));
                b.putString(DownloadArgs.ARG_FILE_PATH, getFilePath(taskId));

                b.putLong(DownloadArgs.ARG_CREATE_TIME, getCreateTime(taskId));
                b.putString(DownloadArgs.ARG_EXTEND, getExtend(taskId));

                Message msg = Message.obtain();
                msg.what = 22;
                msg.setData(b);
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends what 23 with the same snapshot fields as the downloading notice.
     */
    private void notifyPause(long taskId, int reason) {
        if (clientMessenger != null) {
            try {
                DownloadLog.log("notify pause:" + taskId);
                Log.d("download", "====== notifyPause =====");
                Bundle b = new Bundle();
                b.putLong(DownloadArgs.ARG_TASK_ID, taskId);
                b.putInt(DownloadArgs.ARG_NOTIFY_FROM, reason);
                b.putString(DownloadArgs.ARG_DOWNLOAD_URL, getDownloadUrl(taskId));
                b.putLong(DownloadArgs.ARG_SO_FAR, getSavedSize(taskId));
                b.putLong(DownloadArgs.ARG_FILE_LENGTH, getFileLength(taskId));
                b.putString(DownloadArgs.ARG_FILE_PATH, getFilePath(taskId));

                b.putLong(DownloadArgs.ARG_CREATE_TIME, getCreateTime(taskId));
                b.putString(DownloadArgs.ARG_EXTEND, getExtend(taskId));

                Message msg = Message.obtain();
                msg.what = 23;
                msg.setData(b);
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends what 26; this is the only state notice that also carries the error type and message.
     */
    private void notifyError(long taskId, int reason) {
        if (clientMessenger != null) {
            try {
                DownloadLog.log("notify error");
                Bundle b = new Bundle();
                b.putLong(DownloadArgs.ARG_TASK_ID, taskId);
                b.putInt(DownloadArgs.ARG_NOTIFY_FROM, reason);
                b.putString(DownloadArgs.ARG_DOWNLOAD_URL, getDownloadUrl(taskId));
                b.putLong(DownloadArgs.ARG_SO_FAR, getSavedSize(taskId));
                b.putLong(DownloadArgs.ARG_FILE_LENGTH, getFileLength(taskId));
                b.putString(DownloadArgs.ARG_FILE_PATH, getFilePath(taskId));
                b.putInt(DownloadArgs.ARG_ERROR_TYPE, getErrorType(taskId));
                b.putString(DownloadArgs.ARG_ERROR_MESSAGE, getErrorMessage(taskId));

                b.putLong(DownloadArgs.ARG_CREATE_TIME, getCreateTime(taskId));
                b.putString(DownloadArgs.ARG_EXTEND, getExtend(taskId));

                Message msg = Message.obtain();
                msg.what = 26;
                msg.setData(b);
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends what 25; after onFinished its so-far value equals the file length.
     */
    private void notifyFinished(long taskId, int reason) {
        if (clientMessenger != null) {
            try {
                DownloadLog.log("notify finished:" + taskId);
                Bundle b = new Bundle();
                b.putLong(DownloadArgs.ARG_TASK_ID, taskId);
                b.putInt(DownloadArgs.ARG_NOTIFY_FROM, reason);
                b.putString(DownloadArgs.ARG_DOWNLOAD_URL, getDownloadUrl(taskId));
                b.putLong(DownloadArgs.ARG_SO_FAR, getSavedSize(taskId));
                long fileLength = getFileLength(taskId);
                b.putLong(DownloadArgs.ARG_FILE_LENGTH, fileLength);
                b.putString(DownloadArgs.ARG_FILE_PATH, getFilePath(taskId));

                b.putLong(DownloadArgs.ARG_CREATE_TIME, getCreateTime(taskId));
                b.putString(DownloadArgs.ARG_EXTEND, getExtend(taskId));

                Message msg = Message.obtain();
                msg.what = 25;
                msg.setData(b);
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends only the id and reason as what 24, because deleteTask has already removed the record
     * and the other getters would return only defaults.
     */
    private void notifyDelete(long taskId, int reason) {
        if (clientMessenger != null) {
            try {
                DownloadLog.log("notify delete:" + taskId);
                Bundle b = new Bundle();
                b.putLong(DownloadArgs.ARG_TASK_ID, taskId);
                b.putInt(DownloadArgs.ARG_NOTIFY_FROM, reason);
                Message msg = Message.obtain();
                msg.what = 24;
                msg.setData(b);
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every getter below reads one field of the task's DownloadProcess and falls back to a fixed
     * default for an unknown id; string fields fall back to null.
     */
    private String getDownloadUrl(long taskId) {
        if (downloadProcesses.containsKey(taskId)) {
            return downloadProcesses.get(taskId).downloadUrl;
        }
        return null;
    }

    private long getSavedSize(long taskId) {
        if (downloadProcesses.containsKey(taskId)) {
            return downloadProcesses.get(taskId).savedSize;
        }
        return 0;
    }

    /**
     * 0 for an unknown id; the same value is passed to DownloadTask.start for a new task.
     */
    private long getFileLength(long taskId) {
        if (downloadProcesses.containsKey(taskId)) {
            return downloadProcesses.get(taskId).fileLength;
        }
        return 0;
    }

    private String getFilePath(long taskId) {
        if (downloadProcesses.containsKey(taskId)) {
            return downloadProcesses.get(taskId).filePath;
        }
        return null;
    }

    /**
     * 0 for an unknown id, which queryStatus turns into notifyUnset.
     */
    private int getDownloadStatus(long taskId) {
        if (downloadProcesses.containsKey(taskId)) {
            return downloadProcesses.get(taskId).downloadStatus;
        }
        return 0;
    }

    /**
     * The error fields fall back to -1 and an empty string rather than 0 and null.
     */
    private int getErrorType(long taskId) {
        if (downloadProcesses.containsKey(taskId)) {
            return downloadProcesses.get(taskId).errorType;
        }
        return -1;
    }

    private String getErrorMessage(long taskId) {
        if (downloadProcesses.containsKey(taskId)) {
            return downloadProcesses.get(taskId).errorMessage;
        }
        return "";
    }

    private long getCreateTime(long taskId) {
        if (downloadProcesses.containsKey(taskId)) {
            return downloadProcesses.get(taskId).createTime;
        }
        return 0;
    }

    private String getExtend(long taskId) {
        if (downloadProcesses.containsKey(taskId)) {
            return downloadProcesses.get(taskId).extend;
        }
        return null;
    }


    /**
     * 将字符串md5
     */
    private static String md5Hex(String text) {
        // Produces 32 lowercase hex characters from the 16-byte MD5 of the text's UTF-8 bytes; a
        // null text fails with NullPointerException at getBytes.
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run; the
            // checked exception is wrapped so callers need not declare it.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }

        StringBuilder builder = new StringBuilder(digest.length * 2);
        byte[] bytes = digest;
        int length = digest.length;

        for (int index = 0; index < length; ++index) {
            byte value = bytes[index];
            // Masks the signed byte into 0–255: -1 becomes 255, written as ff.
            int unsigned = value & 255;
            // Values below 16 get a leading zero so each byte takes exactly two characters: 10
            // becomes 0a, not a.
            if (unsigned < 16) {
                builder.append("0");
            }

            builder.append(Integer.toHexString(unsigned));
        }

        String md5 = builder.toString();

        return md5;
    }

    /**
     * The package name is the "arg_package_name" entry of the task's extend JSON object. Unknown
     * tasks, and tasks added without extras (extend "null"), return null.
     */
    public String getPkgNameOfTask(long taskId) {
        // extend is parsed again on every call; an extend that is not a JSON object makes Gson
        // throw JsonSyntaxException.
        if (this.downloadProcesses.containsKey(taskId)) {
            String extend = this.downloadProcesses.get(taskId).extend;
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = gson.fromJson(extend, type);
            return map == null ? null : map.get("arg_package_name");
        } else {
            return null;
        }

    }
}
