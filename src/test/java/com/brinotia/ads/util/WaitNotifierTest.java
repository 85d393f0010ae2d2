/*
 * Checks that WaitNotifier.awaitNotify blocks its thread until notifyWaiter is called. It also
 * checks that an interrupt ends the wait with one log line under the tag "brinotia" instead of an
 * exception reaching the thread.
 */
package com.brinotia.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WaitNotifierTest {

    /**
     * Polls up to 500 times at 10 ms, about 5 s, until the thread is WAITING, so each test acts
     * only once the wait has begun.
     */
    private static Thread waitingOn(WaitNotifier notifier) throws InterruptedException {
        Thread waiter = new Thread(notifier::awaitNotify);
        waiter.start();
        for (int i = 0; i < 500 && waiter.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        assertEquals(Thread.State.WAITING, waiter.getState());
        return waiter;
    }

    @Test
    public void aWaitingThreadWakesOnNotify() throws Exception {
        WaitNotifier notifier = new WaitNotifier();
        Thread waiter = waitingOn(notifier);

        notifier.notifyWaiter();

        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void anInterruptEndsTheWaitAndIsLoggedNotThrown() throws Exception {
        Thread waiter = waitingOn(new WaitNotifier());

        waiter.interrupt();

        waiter.join(5000);
        assertFalse(waiter.isAlive());
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("brinotia");
        assertEquals(1, lines.size());
        // The logged text is "null", since the interrupt carries no message.
        assertEquals("null", lines.get(0).msg);
    }
}
