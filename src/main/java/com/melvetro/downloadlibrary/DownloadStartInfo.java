package com.melvetro.downloadlibrary;

/**
 * Sent when a task starts; isNew is false when it resumes saved ranges.
 */
public class DownloadStartInfo {
    public long taskId;
    public String url;
    public long soFar;
    public long fileLength;
    public String filePath;
    public long createTime;
    public boolean isNew;
    public String extend;
}
