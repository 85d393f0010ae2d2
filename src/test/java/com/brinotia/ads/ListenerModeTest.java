/*
 * Runs all twelve networks with unityMode false and a recording listener, and checks that the
 * listener hears what Unity would be told. Init done is heard once, and loads arrive as
 * adIsLoaded. The ready events come from a poll thread and are awaited. A StartApp rewarded show
 * ends in opened, finished, closed and a reload, and notifyClicked then gives a click.
 */
package com.brinotia.ads;

import static com.brinotia.ads.AdsTesting.allNetworks;
import static com.brinotia.ads.AdsTesting.await;
import static com.brinotia.ads.AdsTesting.idle;
import static com.brinotia.ads.AdsTesting.startAds;
import static com.brinotia.ads.AdsTesting.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinotia.ads.info.AdsManager;
import com.brinotia.ads.network.StartAppAdapter;
import com.brinotia.ads.util.AdReporter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerModeTest {

    @Test
    public void theJavaCallersListenerHearsWhatUnityWouldHaveBeenTold() throws Exception {
        final AdsTesting.RecordingListener listener = new AdsTesting.RecordingListener();
        startAds(allNetworks(), false, listener);
        idle();

        List<String> events = listener.events;
        assertEquals(1, Collections.frequency(events, "ad_INIT_DONE"));
        assertTrue(events.containsAll(Arrays.asList(
                "adIsLoaded 0&&1 true", "adIsLoaded 3&&1 true", "adIsLoaded 3&&3 true", "adIsLoaded 12&&3 true")));
        await("reward and interstitial ready", () -> listener.events.containsAll(
                Arrays.asList("ad_ONE_THIRD_REWORD_LOADED", "ad_ONE_THIRD_INTERS_LOADED")));

        AdsManager ads = AdsManager.getInstance();
        ads.notifyNextAdLoaded(AdReporter.parseAdId("12&&3"));
        ads.notifyNextAdLoaded(null);
        ads.currentAd = ads.lastRewardAd;
        StartAppAdapter.getInstance().showRewardedVideo();
        idle();
        ads.notifyClicked();

        // Only the last seven events are compared, because init and the poll thread add a varying
        // number before them.
        assertEquals(Arrays.asList("ad_NEXT_AD_LOADED 12&&3", "ad_NEXT_AD_LOADED null", "ad_opened",
                "ad_FINISHED", "ad_CLOSED", "adIsLoaded 12&&3 true", "ad_clicked"),
                events.subList(events.size() - 7, events.size()));
        // In listener mode nothing at all is sent to Unity.
        assertTrue(unityMessages().isEmpty());
    }
}
