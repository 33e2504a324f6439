package com.melvetro.downloadlibrary;

/**
 * What the client tells the app. Called on the main thread.
 */
public interface DownloadObserver {
    void onDownloadStart(DownloadStartInfo startInfo);

    void onDownloadUpdate(DownloadInfo downloadInfo);

    void onTaskListChanged();
}
