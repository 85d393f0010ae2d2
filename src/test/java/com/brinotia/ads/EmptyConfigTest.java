/*
 * Starts the ad layer in listener mode with a config naming no network, and checks that the
 * listener hears init failure and nothing else.
 */
package com.brinotia.ads;

import static com.brinotia.ads.AdsTesting.config;
import static com.brinotia.ads.AdsTesting.idle;
import static com.brinotia.ads.AdsTesting.startAds;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyConfigTest {

    @Test
    public void theListenerHearsInitFailedWhenNoNetworkIsConfigured() {
        AdsTesting.RecordingListener listener = new AdsTesting.RecordingListener();
        startAds(config(), false, listener);
        idle();

        // The exact list is compared, so no load or ready event may follow the failure.
        assertEquals(Arrays.asList("ad_INIT_FAILED"), listener.events);
    }
}
