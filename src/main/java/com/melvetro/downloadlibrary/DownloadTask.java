/*
 * Downloads one file as a set of byte ranges on a shared fixed thread pool. start queues prepare.
 * For a new task, prepare probes the length with a one-byte range request, splits the file,
 * preallocates it and reports the length and the ranges; it then submits one download job per
 * range. Each job streams its range into the file at its own offset, updates currentIdxs and
 * reports progress, and the last range to finish reports onFinished. pause and cancel set stopped,
 * which the transfer steps check; fail sets it too, so the first error ends all ranges.
 */
package com.melvetro.downloadlibrary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one file in byte ranges into request's file path. A new file is split into
 * taskThreadSize ranges when the server answers Range requests, else fetched as one range. The
 * ranges of all tasks share one pool of httpPoolSize connections.
 */
public class DownloadTask {
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_STORAGE = 2;

    /**
     * Read only when the pool is first created; changing it afterwards does not resize that pool.
     */
    public static int httpPoolSize = 5;
    /**
     * Read by each new task at the moment it splits the file.
     */
    public static int taskThreadSize = 3;
    private static ExecutorService httpPool;

    private final DownloadRequest request;
    private final DownloadListener listener;
    /**
     * Written by pause, cancel and fail and read by the range threads; volatile so that every
     * thread sees the change.
     */
    private volatile boolean stopped;
    private final AtomicBoolean failed = new AtomicBoolean();
    /**
     * Indexed by subId: startIdxs feeds the saved-bytes sum, and currentIdxs holds the next byte
     * of each range.
     */
    private long[] startIdxs;
    private long[] currentIdxs;
    private AtomicInteger remaining;

    public DownloadTask(DownloadRequest request, DownloadListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * Synchronized so that tasks starting at the same time create only one pool.
     */
    private static synchronized ExecutorService pool() {
        if (httpPool == null) {
            httpPool = Executors.newFixedThreadPool(Math.max(1, httpPoolSize));
        }
        return httpPool;
    }

    /**
     * With no saved ranges the task is new: it asks the server for the length and splits the file.
     * Otherwise each range goes on from its currentIdx.
     */
    public void start(final List<DownloadSubProcess> subProcesses, final long fileLength) {
        pool().execute(new Runnable() {
            @Override
            public void run() {
                prepare(subProcesses);
            }
        });
    }

    public void pause() {
        stopped = true;
    }

    /**
     * Stops the transfer; the service removes the file and the records.
     */
    public void cancel() {
        pause();
    }

    private void prepare(List<DownloadSubProcess> subs) {
        long id = request.getId();
        boolean isNew = subs == null || subs.isEmpty();
        try {
            if (isNew) {
                // Asks for bytes=0-0. A server that supports ranges answers 206 with a
                // Content-Range such as bytes 0-0/12345, which gives a length of 12345. A server
                // that ignores ranges answers 200, and the length comes from Content-Length. Any
                // other answer fails as a network error.
                HttpURLConnection conn = open(0, 0);
                int code = conn.getResponseCode();
                String range = conn.getHeaderField("Content-Range");
                long fileLength = code == 206 && range != null && range.matches(".*/\\d+")
                        ? Long.parseLong(range.substring(range.lastIndexOf('/') + 1))
                        : code == 200 ? conn.getContentLengthLong() : -1;
                conn.disconnect();
                if (fileLength < 0) {
                    throw new IOException("HTTP " + code + ", file length unknown");
                }
                // The file is split only when the server honoured the probe. For example, 10 bytes
                // and 3 threads give the ranges 0-2, 3-5 and 6-9, with the last range taking the
                // remainder. A zero-length file gets one range ending at -1, which download skips.
                int n = code == 206 ? (int) Math.max(1, Math.min(taskThreadSize, fileLength)) : 1;
                subs = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    DownloadSubProcess sp = new DownloadSubProcess();
                    sp.taskId = id;
                    sp.subId = i;
                    sp.startIdx = sp.currentIdx = fileLength / n * i;
                    sp.endIdx = i == n - 1 ? fileLength - 1 : fileLength / n * (i + 1) - 1;
                    subs.add(sp);
                }
                File file = new File(request.getFilePath());
                file.getParentFile().mkdirs();
                // Checked before the file itself is created, so a failed check leaves no file
                // behind.
                if (StorageUtil.getAvailableStorage(file.getParentFile()) < fileLength) {
                    fail(ERROR_STORAGE, "not enough storage");
                    return;
                }
                // A pause or cancel that arrives during the probe returns here, before the file is
                // created.
                if (stopped) {
                    return;
                }
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                // Preallocating the full length lets each range write at its own offset, in any
                // order.
                raf.setLength(fileLength);
                raf.close();
                listener.onFileLength(id, fileLength);
                listener.onSubProcesses(id, subs);
            }
            if (stopped) {
                return;
            }
            listener.onNewTask(id, isNew);
            int size = 0;
            for (DownloadSubProcess sp : subs) {
                // The arrays are sized by the largest subId rather than by the list size, so saved
                // ranges index correctly whatever order they come in.
                size = Math.max(size, sp.subId + 1);
            }
            startIdxs = new long[size];
            currentIdxs = new long[size];
            for (DownloadSubProcess sp : subs) {
                startIdxs[sp.subId] = sp.startIdx;
                currentIdxs[sp.subId] = sp.currentIdx;
            }
            // Counts the ranges still to finish; a new counter is made on each start, so a resumed
            // task counts afresh.
            remaining = new AtomicInteger(subs.size());
            for (final DownloadSubProcess sp : subs) {
                pool().execute(new Runnable() {
                    @Override
                    public void run() {
                        download(sp);
                    }
                });
            }
        } catch (IOException e) {
            fail(ERROR_NETWORK, e.toString());
        }
    }

    private void download(DownloadSubProcess sp) {
        int i = sp.subId;
        try {
            // A range that is already past its end is not fetched, but it still counts toward
            // completion.
            if (!stopped && currentIdxs[i] <= sp.endIdx) {
                HttpURLConnection conn = open(currentIdxs[i], sp.endIdx);
                int code = conn.getResponseCode();
                if (stopped) { conn.disconnect(); return; } // cancelled while waiting: don't recreate the deleted file
                // A server without ranges sends the whole file, which only a range from 0 can take.
                if (code == 200 && sp.startIdx == 0) {
                    // A 200 body starts at byte 0, so this range restarts from the beginning of
                    // the file.
                    currentIdxs[i] = 0;
                } else if (code != 206) {
                    conn.disconnect();
                    throw new IOException("HTTP " + code);
                }
                InputStream in = conn.getInputStream();
                RandomAccessFile raf = new RandomAccessFile(request.getFilePath(), "rw");
                try {
                    long pos = currentIdxs[i];
                    raf.seek(pos);
                    byte[] buf = new byte[8192];
                    int n;
                    while (!stopped && pos <= sp.endIdx && (n = in.read(buf)) != -1) {
                        // Trims the last chunk to the end of the range: with endIdx 99 and pos 96,
                        // a read of 8192 bytes writes only 4.
                        n = (int) Math.min(n, sp.endIdx - pos + 1);
                        raf.write(buf, 0, n);
                        pos += n;
                        progress(i, pos);
                    }
                    // The stream ended before endIdx while the task was still running.
                    if (!stopped && pos <= sp.endIdx) {
                        throw new IOException("connection closed at byte " + pos);
                    }
                } finally {
                    raf.close();
                    in.close();
                    conn.disconnect();
                }
            }
            // A stopped range does not count down, so onFinished fires only after every range has
            // completed without a stop.
            if (!stopped && remaining.decrementAndGet() == 0) {
                listener.onFinished(request.getId());
            }
        } catch (IOException e) {
            fail(ERROR_NETWORK, e.toString());
        }
    }

    private void progress(int i, long pos) {
        long[] idxs;
        // The copy is taken under the lock, so the listener gets a consistent snapshot of all
        // ranges.
        synchronized (this) {
            currentIdxs[i] = pos;
            idxs = currentIdxs.clone();
        }
        long saved = 0;
        for (int k = 0; k < idxs.length; k++) {
            // For example, starts 0, 3 and 6 with current positions 2, 5 and 6 give 2 + 2 + 0 = 4
            // bytes saved.
            saved += idxs[k] - startIdxs[k];
        }
        listener.onProgress(request.getId(), idxs, saved);
    }

    /**
     * The first error stops the other ranges and is the only one reported.
     */
    private void fail(int errorType, String message) {
        // A task that has already stopped reports nothing, and compareAndSet lets only one thread
        // win when two ranges fail together.
        if (!stopped && failed.compareAndSet(false, true)) {
            stopped = true;
            listener.onError(request.getId(), errorType, message);
        }
    }

    private HttpURLConnection open(long from, long to) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        // Sets an inclusive HTTP byte range; nothing is sent until getResponseCode or
        // getInputStream is called.
        conn.setRequestProperty("Range", "bytes=" + from + "-" + to);
        return conn;
    }
}
