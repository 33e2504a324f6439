package com.melvetro.downloadlibrary;

import java.util.List;

/**
 * Callback of a DownloadTask to the service. Called on the task's worker threads.
 */
public interface DownloadListener {
    void onNewTask(long taskId, boolean newTask);

    void onFileLength(long taskId, long fileLength);

    void onSubProcesses(long taskId, List<DownloadSubProcess> subProcesses);

    /**
     * @param currentIdxs next byte to fetch of each range, indexed by subId
     * @param savedSize   bytes saved so far over all ranges
     */
    void onProgress(long taskId, long[] currentIdxs, long savedSize);

    void onFinished(long taskId);

    void onError(long taskId, int errorType, String errorMessage);
}
