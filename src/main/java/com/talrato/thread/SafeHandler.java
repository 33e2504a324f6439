/*
 * Wraps an Android Handler so that posted Runnables are kept alive by a lock-guarded doubly linked
 * list rather than by the message queue, and so that a message callback is held only weakly by the
 * handler. Each post creates a CallbackNode that holds the runnable strongly and inserts it before
 * the sentinel head. The queue gets the node's TrackedRunnable, which references both the runnable
 * and the node weakly and unlinks the node when it runs. Because the queue never sees the caller's
 * runnable, removal first finds the matching node, unlinks it and then removes its wrapper from
 * the queue. Message methods forward straight to WeakHandler.
 */
package com.talrato.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {

    /**
     * One lock for every node of this handler, so insert, unlink and search never interleave.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Sentinel with no runnable. New nodes go right before it and searches start at its previous,
     * so the sentinel is never matched.
     */
    @VisibleForTesting
    final CallbackNode head = new CallbackNode(lock, null);

    private final WeakHandler handler;

    /**
     * Strong reference kept here so the callback, which WeakHandler holds only weakly, stays alive
     * as long as this SafeHandler does.
     */
    private final Handler.Callback callback;

    public SafeHandler() {
        callback = null;
        handler = new WeakHandler();
    }

    private TrackedRunnable wrap(@NonNull Runnable runnable) {
        return wrap(runnable, null);
    }

    /**
     * The node is linked before the wrapper is handed to the queue, so the runnable is held
     * strongly from the moment it is posted.
     */
    private TrackedRunnable wrap(@NonNull Runnable runnable, @Nullable Object token) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        CallbackNode wrapper = new CallbackNode(lock, runnable);
        wrapper.token = token;
        head.insert(wrapper);
        return wrapper.wrapper;
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    /**
     * Only the newest matching node is found. After r is posted twice, one call cancels the later
     * post and the earlier one still runs. A runnable that was not posted here, or has already
     * run, is ignored.
     */
    public final void removeCallbacks(Runnable r) {
        TrackedRunnable wrapper = head.findWrapper(r);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper);
        }
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrap(r), uptimeMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrap(r));
    }

    /**
     * The token is stored on the node and also passed to the queue, so removeCallbacksWithToken or
     * removeCallbacksAndMessages can cancel this post later.
     */
    public final boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(wrap(r, token), token, uptimeMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final void removeCallbacksWithToken(Runnable r, Object token) {
        TrackedRunnable wrapper = head.findWrapper(r, token);
        if (wrapper != null) {
            handler.removeCallbacks(wrapper, token);
        }
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public SafeHandler(@Nullable Handler.Callback callback) {
        this.callback = callback;
        handler = new WeakHandler(new WeakReference<>(callback));
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final void removeMessagesWithToken(int what, Object token) {
        handler.removeMessages(what, token);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * Both steps are needed. The queue step drops pending wrappers and messages, and the list step
     * drops the nodes that would otherwise keep their runnables alive. A null token matches
     * everything in both steps.
     */
    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
        head.removeWithToken(token);
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public SafeHandler(@NonNull Looper looper) {
        callback = null;
        handler = new WeakHandler(looper);
    }

    public final boolean hasMessagesWithToken(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    public SafeHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        handler = new WeakHandler(looper, new WeakReference<>(callback));
    }

    // Holds a strong reference to a posted runnable so it stays alive until run or removed.
    static class CallbackNode {

        @NonNull
        final Runnable runnable;

        @NonNull
        Lock lock;

        @NonNull
        final TrackedRunnable wrapper;

        @Nullable
        CallbackNode previous;

        @Nullable
        CallbackNode next;

        @Nullable
        Object token;

        public CallbackNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The wrapper points at the runnable and at this node only weakly, so the queue alone
            // keeps neither alive.
            this.wrapper = new TrackedRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Calling this twice is harmless, since both links are null after the first call. The
         * wrapper is returned so callers can pull it from the queue.
         */
        public TrackedRunnable remove() {
            lock.lock();
            try {
                if (next != null) {
                    next.previous = previous;
                }
                if (previous != null) {
                    previous.next = next;
                }
                next = previous = null;
            } finally {
                lock.unlock();
            }
            return this.wrapper;
        }

        /**
         * Links wrapper immediately before this node. Called on head: inserting A gives
         * head.previous = A. Inserting B then gives head.previous = B and B.previous = A, so
         * walking previous from head goes from newest to oldest.
         */
        public void insert(@NonNull CallbackNode wrapper) {
            lock.lock();
            try {
                if (this.previous != null) {
                    this.previous.next = wrapper;
                }
                wrapper.previous = this.previous;
                this.previous = wrapper;
                wrapper.next = this;
            } finally {
                lock.unlock();
            }
        }

        @Nullable
        public TrackedRunnable findWrapper(Runnable runnable) {
            return findWrapper(runnable, null);
        }

        /**
         * The lock is reentrant, so the remove() call below can take it again while this method
         * holds it. A null token matches every node.
         */
        @Nullable
        private TrackedRunnable findWrapper(Runnable runnable, @Nullable Object token) {
            lock.lock();
            try {
                // Starts at the newest node, which is why the most recent matching post is the one
                // removed.
                CallbackNode current = this.previous;
                while (current != null) {
                    if (current.runnable == runnable && (token == null || current.token == token)) {
                        return current.remove();
                    }
                    current = current.previous;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }

        private void removeWithToken(@Nullable Object token) {
            lock.lock();
            try {
                CallbackNode current = this.previous;
                while (current != null) {
                    // Saved before remove(), which sets current.previous to null and would
                    // otherwise end the walk after the first match.
                    CallbackNode older = current.previous;
                    if (token == null || current.token == token) {
                        current.remove();
                    }
                    current = older;
                }
            } finally {
                lock.unlock();
            }
        }
    }

    // Unlinks its node before running the original runnable.
    static class TrackedRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<CallbackNode> nodeRef;

        TrackedRunnable(WeakReference<Runnable> runnableRef, WeakReference<CallbackNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // The runnable is read before the node is unlinked, because the node's strong
            // reference is what keeps it alive. This local holds it through run().
            Runnable r = runnableRef.get();
            CallbackNode node = nodeRef.get();
            if (node != null) {
                node.remove();
            }
            if (r != null) {
                r.run();
            }
        }
    }

    /**
     * Passes messages to the callback only while it is still reachable; otherwise messages are
     * dropped silently.
     */
    private static class WeakHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        /**
         * The constructors without a Looper bind to the calling thread's Looper, as Handler()
         * does.
         */
        WeakHandler() {
            callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }
            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }

        WeakHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        WeakHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        WeakHandler(Looper looper, WeakReference<Callback> callbackRef) {
            super(looper);
            this.callbackRef = callbackRef;
        }
    }
}
