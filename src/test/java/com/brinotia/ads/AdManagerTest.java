/*
 * Starts the ad layer in Unity mode with the twelve-network example config and drains the main
 * looper. Init must send "0" exactly once and never "1". Each listed channel must send a load
 * report "8##channel&&1". Every status entry must be initialised and loaded, and the poll thread's
 * "4" and "5" must then arrive.
 */
package com.brinotia.ads;

import static com.brinotia.ads.AdsTesting.allNetworks;
import static com.brinotia.ads.AdsTesting.awaitUnity;
import static com.brinotia.ads.AdsTesting.idle;
import static com.brinotia.ads.AdsTesting.startAds;
import static com.brinotia.ads.AdsTesting.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.info.AdsManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void initWithAllTwelveNetworksTellsUnityOnceThenTheLoadedAds() throws Exception {
        startAds(allNetworks(), true, null);
        idle();

        List<String> messages = unityMessages();
        assertEquals(messages.toString(), 1, Collections.frequency(messages, "0"));
        assertFalse(messages.contains("1"));
        for (int channel : new int[] {0, 1, 2, 4, 5, 6, 7, 8, 10, 11, 12}) {
            assertTrue(channel + " in " + messages, messages.contains("8##" + channel + "&&1"));
        }
        Map<AdId, AdStatus> statuses = AdsManager.getInstance().adStatusMap;
        // Fourteen entries: the twelve networks' rewarded entries (type 3) plus the interstitial
        // entries (type 1) of AdMob and Chartboost, which NetworksTest also checks.
        assertEquals(14, statuses.size());
        for (AdStatus status : statuses.values()) {
            assertTrue(status.toString(), status.isInitSuccess() && status.isLoaded());
        }
        awaitUnity("4");
        awaitUnity("5");
    }
}
