package com.brinotia.ads.util;

import com.brinotia.base.LogUtil;

public class WaitNotifier {

    /**
     * notify wakes at most one waiter. A call made while nobody waits is lost, so a later
     * awaitNotify blocks until the next call.
     */
    public void notifyWaiter() {
        synchronized (this) {
            notify();
        }
    }

    public void awaitNotify() {
        synchronized (this) {
            try {
                // wait must run while holding this monitor. An interrupt ends the wait and is
                // logged, not rethrown; the thread's interrupt status is set again.
                wait();
            } catch (InterruptedException e) {
                LogUtil.e(e.getMessage());
                Thread.currentThread().interrupt();
            }
        }
    }

}
