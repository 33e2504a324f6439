/*
 * Sends download commands from the app to DownloadService as Message objects carrying integer
 * codes and Bundle arguments, and turns the service's replies back into DownloadInfo or
 * DownloadStartInfo objects for a DownloadObserver or for one-off callbacks. Every public command
 * goes through sendMessage. While no service Messenger exists, it queues the message and starts a
 * single bindService, and onServiceConnected later sends the configuration message and then
 * flushes the queue in order. init must run before the first command, because binding needs its
 * Context. Replies arrive on main-looper Handlers, so observer and callback methods run on the
 * main thread.
 */
package com.melvetro.downloadlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 下载客户端,用户调用此类进行下载操作
 */
public class DownloadClient {
    /**
     * Read only when the service connects, where they go out in the configuration message;
     * changing them through init or setPoolSizes after the connection exists has no effect until a
     * new connection is made.
     */
    private int httpPoolSize = 5;
    private int taskThreadSize = 3;
    private String downloadDir;
    private DownloadObserver listener;
    private Messenger serviceMessenger;
    private Context context;
    /**
     * Holds messages created while no service Messenger exists. It is created lazily, filled by
     * sendMessage and drained in order by onServiceConnected, and both of those run under the
     * instance lock.
     */
    private List<Message> pendingMessages;
    /**
     * True from bindService until onServiceConnected, so repeated sendMessage calls in that window
     * only queue and never bind a second time.
     */
    private boolean binding = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadLog.log("on service connected");
            // Uses the same lock as sendMessage, so a command issued during the flush waits and
            // then goes out directly, after every queued one.
            synchronized (DownloadClient.this) {
            serviceMessenger = new Messenger(service);
            binding = false;
            try {
                Bundle bundle = new Bundle();
                bundle.putString("arg_download_default_dir", downloadDir);
                bundle.putInt("arg_download_http_pool_size", httpPoolSize);
                bundle.putInt("arg_download_task_thread_size", taskThreadSize);
                Message msg = Message.obtain();
                // Code 0 carries the directory, the pool sizes and the reply Messenger, and it is
                // sent before the queue so the service has them before any queued command reaches
                // it.
                msg.what = 0;
                msg.setData(bundle);
                msg.replyTo = replyMessenger;
                serviceMessenger.send(msg);
                if (pendingMessages != null) {
                    Iterator<Message> itr = pendingMessages.iterator();
                    while (itr.hasNext()) {
                        Message pending = itr.next();
                        serviceMessenger.send(pending);
                        // Each message is removed only after its send, so if a RemoteException
                        // stops the loop part way, only the unsent messages stay in the list.
                        itr.remove();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            DownloadLog.log("on service disconnected");
            try {
                Message msg = Message.obtain();
                // Code 1 is sent before the Messenger is cleared. Afterwards a null
                // serviceMessenger makes the next command queue up and bind again, since binding
                // is already false from the last connect.
                msg.what = 1;
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            serviceMessenger = null;
            context.unbindService(this);
        }
    };
    private Gson gson = new Gson();
    /**
     * Given to the service in the configuration message, so pushed updates land here; its Handler
     * runs on the main looper.
     */
    private Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // 未列出的消息码状态为0
            int status = 0;
            // Codes 22, 23, 25 and 26 map to statuses 2, 3, 5 and 4, so for example code 26
            // produces a DownloadInfo with status 4. Codes 37 and 27 return early with their own
            // observer calls and never build a DownloadInfo.
            switch (msg.what) {
                case 22:
                    status = 2;
                    break;
                case 23:
                    status = 3;
                    break;
                case 25:
                    status = 5;
                    break;
                case 26:
                    status = 4;
                    break;
                case 37:
                    DownloadStartInfo taskInfo = toTaskInfo(msg.getData());
                    if (listener != null) {
                        listener.onDownloadStart(taskInfo);
                    }
                    return;
                case 27:
                    if (listener != null) {
                        listener.onTaskListChanged();
                    }
                    return;
            }
            // Reached both for the mapped codes and for any unlisted code, which arrives with
            // status 0; the Bundle is converted even when no listener is set.
            DownloadInfo downloadInfo = toDownloadInfo(msg.getData(), status);
            if (listener != null) {
                listener.onDownloadUpdate(downloadInfo);
            }
        }
    });

    /**
     * Private so that instances come only from getInstance.
     */
    private DownloadClient() {
    }

    /**
     * 任务改变信息
     *
     * @param data 服务端传来的数据
     * @return 解析成任务信息
     */
    private static DownloadStartInfo toTaskInfo(Bundle data) {
        // Missing keys read as 0, null or false, so a Bundle without progress fields yields a
        // soFar and fileLength of 0.
        long taskId = data.getLong("arg_task_id");
        String url = data.getString("arg_download_url");
        long sofar = data.getLong("arg_download_so_far", 0);
        long total = data.getLong("arg_download_file_length", 0);
        String filePath = data.getString("arg_download_file_path");
        long createTime = data.getLong("arg_download_create_time");
        boolean newTask = data.getBoolean("arg_download_new_task");
        String extend = data.getString("arg_download_extend");
        DownloadStartInfo task = new DownloadStartInfo();
        task.taskId = taskId;
        task.url = url;
        task.soFar = sofar;
        task.fileLength = total;
        task.filePath = filePath;
        task.createTime = createTime;
        task.isNew = newTask;
        task.extend = extend;
        return task;
    }

    /**
     * The JVM initialises the holder class on the first call here, which creates the single
     * instance once without explicit locking.
     */
    public static DownloadClient getInstance() {
        return SingletonHolder.instance;
    }

    public void queryStatus(long taskId) {
        DownloadLog.log("client query download status:" + taskId);
        Bundle bundle = new Bundle();
        bundle.putLong("arg_task_id", taskId);

        Message msg = Message.obtain();
        // Code 2 sets no replyTo, unlike queryTask, so no per-call handler is attached to this
        // request.
        msg.what = 2;
        msg.setData(bundle);
        sendMessage(msg);
    }

    public void removeTask(long taskId) {
        Bundle bundle = new Bundle();
        bundle.putLong("arg_task_id", taskId);
        Message msg = Message.obtain();
        msg.what = 14;
        msg.setData(bundle);
        sendMessage(msg);
    }

    /**
     * Must be called before any command, because sendMessage builds the bind Intent from this
     * Context. Returns this so that setPoolSizes can be chained.
     */
    public DownloadClient init(Context context, String downloadDir) {
        this.context = context;
        this.downloadDir = downloadDir;
        return this;
    }

    public DownloadClient setPoolSizes(int httpPoolSize, int taskThreadSize) {
        this.httpPoolSize = httpPoolSize;
        this.taskThreadSize = taskThreadSize;
        return this;
    }

    public void queryAll() {
        Message msg = Message.obtain();
        msg.what = 13;
        sendMessage(msg);
    }

    public void setListener(DownloadObserver listener) {
        this.listener = listener;
    }

    /**
     * Sends directly once connected. Otherwise it queues the message and, if no bind is in
     * progress, starts one.
     */
    private synchronized void sendMessage(Message msg) {
        if (serviceMessenger != null) {
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
            }
        } else {
            if (pendingMessages == null) {
                pendingMessages = new ArrayList<>();
            }
            pendingMessages.add(msg);
            // Only the first queued message starts a bind; later ones just join the list until
            // onServiceConnected flushes it.
            if (!binding) {
                binding = true;
                Intent intent = new Intent(context, DownloadService.class);
                boolean r = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                DownloadLog.log("bind service:" + r);
            }
        }
    }

    /**
     * Unlike queryTask and queryAllTasks, the status here comes from the message-code mapping
     * rather than a Bundle field, and notifyFrom is read as well.
     */
    private static DownloadInfo toDownloadInfo(Bundle data, int status) {
        long taskId = data.getLong("arg_task_id");
        int notifyFrom = data.getInt("arg_download_notify_from");
        String url = data.getString("arg_download_url");
        long sofar = data.getLong("arg_download_so_far", 0);
        long total = data.getLong("arg_download_file_length", 0);
        String filePath = data.getString("arg_download_file_path");
        int errorType = data.getInt("arg_download_error_type");
        String errorMsg = data.getString("arg_download_error_message");
        long createTime = data.getLong("arg_download_create_time");
        String extend = data.getString("arg_download_extend");

        DownloadInfo info = new DownloadInfo();
        info.taskId = taskId;
        info.notifyFrom = notifyFrom;
        info.url = url;
        info.status = status;
        info.soFar = sofar;
        info.fileLength = total;
        info.filePath = filePath;
        info.errorType = errorType;
        info.errorMessage = errorMsg;
        info.createTime = createTime;
        info.extend = extend;
        return info;
    }

    /**
     * 根据创建时间升序排列
     */
    public void queryAllTasks(final TaskListCallback callback) {
        Message msg = Message.obtain();
        msg.what = 4;
        // A fresh reply Messenger for each call ties the answer to this callback. Only reply code
        // 6 is handled, and any other code is ignored.
        msg.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 6:
                        List<DownloadInfo> taskList = new ArrayList<>();
                        Bundle data = msg.getData();
                        // Each value in the reply Bundle is cast to one task's Bundle; the keys
                        // themselves are not used.
                        Iterator<String> keys = data.keySet().iterator();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            Bundle itemBundle = (Bundle) data.get(key);

                            long taskId = itemBundle.getLong("arg_task_id");
                            int status = itemBundle.getInt("arg_download_status");
                            String url = itemBundle.getString("arg_download_url");
                            long sofar = itemBundle.getLong("arg_download_so_far", 0);
                            long total = itemBundle.getLong("arg_download_file_length", 0);
                            String filePath = itemBundle.getString("arg_download_file_path");
                            int errorType = itemBundle.getInt("arg_download_error_type");
                            String errorMsg = itemBundle.getString("arg_download_error_message");
                            long createTime = itemBundle.getLong("arg_download_create_time");
                            String extend = itemBundle.getString("arg_download_extend");
                            DownloadInfo item = new DownloadInfo();
                            item.taskId = taskId;
                            item.url = url;
                            item.status = status;
                            item.soFar = sofar;
                            item.fileLength = total;
                            item.filePath = filePath;
                            item.errorType = errorType;
                            item.errorMessage = errorMsg;
                            item.createTime = createTime;
                            item.extend = extend;
                            taskList.add(item);
                        }
                        // Sorts ascending by createTime, so tasks created at 200 and 100 come out
                        // as 100, 200. Comparing with < and > instead of subtracting avoids
                        // squeezing a long difference into an int, and because Collections.sort is
                        // stable, equal times keep their relative order.
                        Collections.sort(taskList, new Comparator<DownloadInfo>() {
                            @Override
                            public int compare(DownloadInfo o1, DownloadInfo o2) {
                                if (o2.createTime > o1.createTime) {
                                    return -1;
                                } else if (o2.createTime < o1.createTime) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        callback.onTasksLoaded(taskList);
                        break;
                }
            }
        });
        sendMessage(msg);
    }

    public void queryTask(final long taskId, final TaskCallback callback) {
        DownloadLog.log("client sync query download status:" + taskId);
        Bundle bundle = new Bundle();
        bundle.putLong("arg_task_id", taskId);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.setData(bundle);
        // Only reply code 5 reaches the callback; if the service answers with any other code, the
        // callback is never called.
        msg.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 5:
                        Bundle itemBundle = msg.getData();

                        long taskId = itemBundle.getLong("arg_task_id");
                        int status = itemBundle.getInt("arg_download_status");
                        String url = itemBundle.getString("arg_download_url");
                        long sofar = itemBundle.getLong("arg_download_so_far", 0);
                        long total = itemBundle.getLong("arg_download_file_length", 0);
                        String filePath = itemBundle.getString("arg_download_file_path");
                        int errorType = itemBundle.getInt("arg_download_error_type");
                        String errorMsg = itemBundle.getString("arg_download_error_message");
                        long createTime = itemBundle.getLong("arg_download_create_time");
                        String extend = itemBundle.getString("arg_download_extend");
                        DownloadInfo info = new DownloadInfo();
                        info.taskId = taskId;
                        info.url = url;
                        info.status = status;
                        info.soFar = sofar;
                        info.fileLength = total;
                        info.filePath = filePath;
                        info.errorType = errorType;
                        info.errorMessage = errorMsg;
                        info.createTime = createTime;
                        info.extend = extend;
                        callback.onTaskLoaded(info);
                        break;
                }
            }
        });
        sendMessage(msg);
    }

    public void addTask(long taskId, String url, Map<String, String> extra) {
        Bundle data = new Bundle();
        data.putLong("arg_task_id", taskId);
        data.putString("arg_download_url", url);
        // extra travels to the service as one JSON string under the extend key, which is the same
        // key read back into DownloadInfo.extend.
        data.putString("arg_download_extend", gson.toJson(extra));
        Message msg = Message.obtain();
        msg.what = 10;
        msg.setData(data);
        sendMessage(msg);
    }

    public String getDownloadPath() {
        return this.downloadDir;
    }

    public void stopTask(long taskId) {
        Bundle data = new Bundle();
        data.putLong("arg_task_id", taskId);
        Message msg = Message.obtain();
        msg.what = 15;
        msg.setData(data);
        sendMessage(msg);
    }

    /**
     * Same Bundle layout as addTask, but sent under code 11.
     */
    public void updateTask(long taskId, String url, Map<String, String> extra) {
        Bundle data = new Bundle();
        data.putLong("arg_task_id", taskId);
        data.putString("arg_download_url", url);
        data.putString("arg_download_extend", gson.toJson(extra));
        Message msg = Message.obtain();
        msg.what = 11;
        msg.setData(data);
        sendMessage(msg);
    }

    public void cancelByPackage(String packageName) {
        Bundle data = new Bundle();
        // This is the only command keyed by package name instead of task id.
        data.putString("arg_download_pkg_name", packageName);
        Message msg = Message.obtain();
        msg.what = 16;
        msg.setData(data);
        sendMessage(msg);
    }

    public void restartTask(long taskId) {
        Bundle data = new Bundle();
        data.putLong("arg_task_id", taskId);
        Message msg = Message.obtain();
        msg.what = 12;
        msg.setData(data);
        sendMessage(msg);
    }

    public void cancelAll() {
        Message msg = Message.obtain();
        msg.what = 17;
        sendMessage(msg);
    }

    private static class SingletonHolder {
        static DownloadClient instance = new DownloadClient();
    }

    public interface TaskListCallback {
        void onTasksLoaded(List<DownloadInfo> taskList);
    }

    public interface TaskCallback {
        void onTaskLoaded(DownloadInfo taskInfo);
    }
}
