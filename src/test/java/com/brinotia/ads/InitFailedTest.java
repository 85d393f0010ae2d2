/*
 * Configures InMobi alone with an invalid placement, so the only network fails, and checks that
 * Unity hears only "1" and never the init-done "0".
 */
package com.brinotia.ads;

import static com.brinotia.ads.AdsTesting.config;
import static com.brinotia.ads.AdsTesting.idle;
import static com.brinotia.ads.AdsTesting.startAds;
import static com.brinotia.ads.AdsTesting.unityMessages;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitFailedTest {

    @Test
    public void unityIsToldInitFailedWhenEveryConfiguredNetworkFailed() {
        // InMobi's placement must be a number
        startAds(config("{\"id\":10,\"version\":1,\"key\":\"account\",\"types\":[{\"id\":3,\"placement\":\"p1\"}]}"),
                true, null);
        idle();

        // Nothing else is sent: no load report follows for the failed network.
        assertEquals(Arrays.asList("1"), unityMessages());
    }
}
