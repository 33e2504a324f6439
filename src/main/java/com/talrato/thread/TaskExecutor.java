/*
 * Runs tasks on three SafeHandlers: one on the main looper, one on a "worker" HandlerThread and
 * one on a "background" HandlerThread. Both threads are started when the shared instance is first
 * requested. Each handler runs its tasks one at a time on its own thread. Removal is offered only
 * for the main handler.
 */
package com.talrato.thread;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public class TaskExecutor {
    private static final int workerPriority = Process.THREAD_PRIORITY_BACKGROUND;

    private static final int backgroundPriority = Process.THREAD_PRIORITY_DEFAULT;

    private SafeHandler backgroundHandler;

    public static TaskExecutor getInstance() {
        return InstanceHolder.instance;
    }

    private SafeHandler mainHandler;
    private SafeHandler workerHandler;

    public void postBackground(Runnable runnable) {
        backgroundHandler.post(runnable);
    }

    /**
     * Cancels only a runnable posted through postMain or postMainDelayed, and only its newest
     * pending post.
     */
    public void removeMainCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public void postWorker(Runnable runnable) {
        workerHandler.post(runnable);
    }

    private static class InstanceHolder {
        static TaskExecutor instance = new TaskExecutor();
    }

    private TaskExecutor() {
        mainHandler = new SafeHandler(Looper.getMainLooper());

        // start() must come before getLooper(), which waits until the thread's Looper exists and
        // returns null for a thread that never started.
        HandlerThread handlerThread = new HandlerThread("worker", workerPriority);
        handlerThread.start();
        workerHandler = new SafeHandler(handlerThread.getLooper());
        HandlerThread backgroundThread = new HandlerThread("background", backgroundPriority);
        backgroundThread.start();
        backgroundHandler = new SafeHandler(backgroundThread.getLooper());
    }

    public void postBackgroundDelayed(Runnable runnable, long delay) {
        backgroundHandler.postDelayed(runnable, delay);
    }

    public void postMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postWorkerDelayed(Runnable runnable, long delay) {
        workerHandler.postDelayed(runnable, delay);
    }

    public Looper getWorkerLooper() {
        return workerHandler.getLooper();
    }

    public void postMainDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
