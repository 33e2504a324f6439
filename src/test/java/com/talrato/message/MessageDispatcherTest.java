/*
 * Checks MessageDispatcher, a singleton bus keyed by an int code. A send from a worker thread must
 * be delivered later on the main looper, and only to listeners of that code. Nothing may be
 * delivered after unregister or once the listener has been garbage-collected. Robolectric's main
 * looper runs only when idled, which shows that delivery is posted rather than made on the sending
 * thread.
 */
package com.talrato.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The app-wide bus: messages sent from any thread reach the listeners of their code on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDispatcherTest {
    private final List<Object> received = new ArrayList<>();
    private final MessageListener listener = new MessageListener() {
        @Override
        public void onMessage(Message message) {
            // A failed assert here is thrown while the main looper is idled, so it still fails the
            // test.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            received.add(message.what + ":" + message.obj);
        }
    };

    @Test
    public void sendFromWorkerIsDeliveredOnMainThreadUntilUnregistered() throws Exception {
        MessageDispatcher bus = MessageDispatcher.getInstance();
        bus.register(901, listener);
        Thread worker = new Thread(() -> {
            bus.sendWithObject(901, "info");
            // Nothing is registered for 902, so this send must not add to received.
            bus.send(902);
        });
        worker.start();
        worker.join();
        // join has finished both sends, yet nothing has arrived, because delivery waits for the
        // main looper.
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("901:info", received.get(0));

        bus.unregister(901, listener);
        bus.send(901);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    /** Listeners are held weakly: a screen that is gone is neither kept alive nor called. */
    @Test
    public void collectedListenerIsNotCalled() throws Exception {
        final int[] calls = {0};
        // The lambda captures only the calls array, so nothing in the test but the gone variable
        // holds it.
        MessageListener gone = message -> calls[0]++;
        WeakReference<MessageListener> ref = new WeakReference<>(gone);
        MessageDispatcher.getInstance().register(903, gone);
        gone = null;
        // Collects up to 50 times and stops as soon as the weak reference is cleared.
        for (int i = 0; i < 50 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        // The separate code 903 keeps the first test's registration out of this test.
        MessageDispatcher.getInstance().send(903);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ref.get() == null);
        assertEquals(0, calls[0]);
    }
}
