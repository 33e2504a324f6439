/*
 * Immutable holder of a download's id, source URL and target file path; DownloadTask reads all
 * three and passes the id with each listener callback.
 */
package com.melvetro.downloadlibrary;

public class DownloadRequest {
    private final long id;
    private final String url;
    private final String filePath;

    public DownloadRequest(long id, String url, String filePath) {
        this.id = id;
        this.url = url;
        this.filePath = filePath;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
