/*
 * Plain data holder for one download's state as reported by the service, plus a helper that copies
 * one record into another.
 */
package com.melvetro.downloadlibrary;

/**
 * 下载信息
 */
public class DownloadInfo {
    public long taskId;
    public int notifyFrom;
    public String url;
    public int status;
    public long soFar;
    public long fileLength;
    public String filePath;
    public int errorType;
    public String errorMessage;
    public long createTime;
    public String extend;

    /**
     * Copies every field except taskId, so target keeps its own id.
     */
    public static void copyInto(DownloadInfo src, DownloadInfo target) {
        target.notifyFrom = src.notifyFrom;
        target.url = src.url;
        target.status = src.status;
        target.soFar = src.soFar;
        target.fileLength = src.fileLength;
        target.filePath = src.filePath;
        target.errorType = src.errorType;
        target.errorMessage = src.errorMessage;
        target.createTime = src.createTime;
        target.extend = src.extend;
    }
}
