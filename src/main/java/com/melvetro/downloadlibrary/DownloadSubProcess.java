/*
 * One byte range of a task: its start, inclusive end and current position.
 */
package com.melvetro.downloadlibrary;

import java.io.Serializable;

public class DownloadSubProcess implements Serializable {
    public long taskId;
    public int subId;
    public long startIdx;
    public long endIdx;
    public long currentIdx;
}
