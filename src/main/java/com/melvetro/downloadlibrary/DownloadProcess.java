package com.melvetro.downloadlibrary;

/**
 * One task as the service keeps and stores it. fileLength and savedSize are not stored; they are
 * rebuilt from the sub-ranges.
 */
public class DownloadProcess {
    public long taskId;
    public String downloadUrl;
    public String filePath;
    public int downloadStatus;
    public int errorType;
    public String errorMessage;
    public long createTime;
    public String extend;
    public long fileLength;
    public long savedSize;
}
