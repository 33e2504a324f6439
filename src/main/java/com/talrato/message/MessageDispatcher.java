/*
 * Delivers Android Message objects to the listeners registered under the message's what value,
 * holding each listener only through a WeakReference. The SparseArray is guarded by synchronizing
 * on itself. Each per-type list is a CopyOnWriteArrayList, so lists are read and changed outside
 * that lock and iteration runs over a snapshot. The send methods build a Message with
 * MessageFactory and dispatch it at once on the caller's thread, which posts one onMessage call
 * per live listener to the main thread through TaskExecutor. Cleared references found while
 * registering, unregistering or dispatching are pruned.
 */
package com.talrato.message;

import android.os.Message;
import android.util.SparseArray;

import com.talrato.thread.TaskExecutor;
import com.talrato.util.MessageFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageDispatcher {

    /**
     * Keyed by Message.what. A listener that nothing else references can be collected, and its
     * entry is then pruned on the next pass over that list.
     */
    private final SparseArray<CopyOnWriteArrayList<WeakReference<MessageListener>>> listenersByWhat = new SparseArray<>();


    public static MessageDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void clear() {
        synchronized (listenersByWhat) {
            listenersByWhat.clear();
        }
    }

    private MessageDispatcher() {
    }

    /**
     * Removing inside the for-each is allowed because CopyOnWriteArrayList iterators read a
     * snapshot. Lists left empty stay in the map.
     */
    public void unregisterFromAll(MessageListener listener) {
        synchronized (listenersByWhat) {
            int size = listenersByWhat.size();
            for (int j = 0; j < size; j++) {
                CopyOnWriteArrayList<WeakReference<MessageListener>> messageListenerList = listenersByWhat.valueAt(j);
                for (WeakReference<MessageListener> messageListenerWeakReference : messageListenerList) {
                    MessageListener currentRef = messageListenerWeakReference.get();
                    if (currentRef == listener || currentRef == null) {
                        messageListenerList.remove(messageListenerWeakReference);
                    }
                }
            }
        }
    }

    public void registerGlobal(MessageListener listener) {
    }

    /**
     * The list is created under the lock on first use, but the add happens outside the lock
     * because the list is itself thread-safe. No duplicate check is made, so registering the same
     * listener twice for one type gives two onMessage calls per message.
     */
    public void register(int msgType, MessageListener listener) {
        CopyOnWriteArrayList<WeakReference<MessageListener>> listeners;
        synchronized (listenersByWhat) {
            listeners = listenersByWhat.get(msgType);
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<>();
                listenersByWhat.put(msgType, listeners);
            }
        }
        listeners.add(new WeakReference<>(listener));

        for (WeakReference<MessageListener> messageListener : listeners) {
            if (messageListener.get() == null) {
                listeners.remove(messageListener);
            }
        }

    }

    public void unregister(int msgType, MessageListener listener) {
        CopyOnWriteArrayList<WeakReference<MessageListener>> listeners;
        synchronized (listenersByWhat) {
            listeners = listenersByWhat.get(msgType);
        }
        if (listeners != null) {
            for (WeakReference<MessageListener> weakListener : listeners) {
                MessageListener currentRef = weakListener.get();
                if (currentRef == listener || currentRef == null) {
                    listeners.remove(weakListener);
                }
            }
        }
    }

    public void send(int type) {
        sendMessage(MessageFactory.obtain(type));
    }

    public void sendWithObject(int type, Object object) {
        sendMessage(MessageFactory.obtain(type, object));
    }

    /**
     * All listeners receive the same Message instance, and onMessage runs later on the main
     * thread, not before this method returns.
     */
    private void dispatch(Message msg) {
        CopyOnWriteArrayList<WeakReference<MessageListener>> listenersForType;
        int msgType = msg.what;

        synchronized (listenersByWhat) {
            listenersForType = listenersByWhat.get(msgType);
        }

        if (listenersForType != null) {
            for (WeakReference<MessageListener> weakListener : listenersForType) {
                MessageListener listener = weakListener.get();
                if (listener != null) {
                    // The lambda holds listener strongly, so a listener that is alive here stays
                    // alive until its posted call runs.
                    TaskExecutor.getInstance().postMain(() -> {
                        listener.onMessage(msg);
                    });
                } else {
                    listenersForType.remove(weakListener);
                }
            }
        }
    }

    public void sendWithArg(int type, int arg) {
        sendMessage(MessageFactory.obtain(type, arg));
    }

    public void sendWithArgs(int type, int arg1, int arg2) {
        sendMessage(MessageFactory.obtain(type, arg1, arg2));
    }

    public void sendMessage(Message message) {
        dispatch(message);
    }

    private static class InstanceHolder {
        static final MessageDispatcher INSTANCE = new MessageDispatcher();
    }
}
