/*
 * Checks that AdsManager's polling for loaded ads gives up when no load ever finishes. StartApp
 * alone is configured and the main looper is never drained, so its load stays pending.
 */
package com.brinotia.ads;

import static com.brinotia.ads.AdsTesting.config;
import static com.brinotia.ads.AdsTesting.startAds;
import static com.brinotia.ads.AdsTesting.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinotia.ads.info.AdsManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PollTest {

    /**
     * Counts as running when any live thread's stack holds a frame from a nested or anonymous
     * class of AdsManager.
     */
    private static boolean pollRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(AdsManager.class.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void thePollsForLoadedAdsStopWhenNoAdLoads() throws Exception {
        // StartApp's init succeeds at once; its load waits on the main looper, which is not run
        startAds(config("{\"id\":12,\"version\":8,\"key\":\"startapp-id\"}"), true, null);

        // Init done is sent without idle, before any load finishes.
        assertEquals(Arrays.asList("0"), unityMessages());
        assertTrue(pollRunning());
        // a few retries, two seconds apart
        for (int i = 0; i < 200 && pollRunning(); i++) {
            Thread.sleep(100);
        }
        assertFalse(pollRunning());
    }
}
