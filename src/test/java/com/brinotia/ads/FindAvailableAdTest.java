/*
 * Checks AdsManager.findAvailableAd with AdMob (interstitial and rewarded) and Vungle (rewarded)
 * configured. It returns 1 when the asked ad is ready. Otherwise, unless the clicked argument is
 * 1, it takes the first ready ad of the same type and records it in lastRewardAd or
 * lastInterstitialAd. It returns -1 when nothing fits.
 */
package com.brinotia.ads;

import static com.brinotia.ads.AdsTesting.config;
import static com.brinotia.ads.AdsTesting.idle;
import static com.brinotia.ads.AdsTesting.startAds;
import static com.brinotia.ads.AdsTesting.unityMessages;
import static com.brinotia.ads.util.AdReporter.parseAdId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdsManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FindAvailableAdTest {

    @Test
    public void theAskedAdWhenReadyElseTheFirstReadyOfItsTypeElseNone() {
        startAds(config(
                "{\"id\":0,\"version\":1,\"key\":\"app\",\"types\":[{\"id\":1,\"placement\":\"inter\"},{\"id\":3,\"placement\":\"reward\"}]}",
                "{\"id\":2,\"version\":1,\"key\":\"app\",\"types\":[{\"id\":3,\"placement\":\"reward\"}]}"), true, null);
        AdsManager ads = AdsManager.getInstance();
        // nothing has loaded yet
        assertEquals(-1, ads.findAvailableAd(parseAdId("2&&3"), 0));
        assertEquals(-1, ads.findAvailableAd(parseAdId("0&&1"), 0));

        idle();
        // Vungle's own reward is ready, so no fallback is recorded.
        assertEquals(1, ads.findAvailableAd(parseAdId("2&&3"), 0));
        assertNull(ads.lastRewardAd);
        // Unity Ads (7) has no key: AdMob comes before Vungle, unless the ad was clicked
        assertEquals(-1, ads.findAvailableAd(parseAdId("7&&3"), 1));
        assertEquals(1, ads.findAvailableAd(parseAdId("7&&3"), 0));
        assertEquals(new AdId(0, 3, ""), ads.lastRewardAd);
        // Chartboost (3) is not configured here, so its interstitial request falls back to
        // AdMob's.
        assertEquals(1, ads.findAvailableAd(parseAdId("3&&1"), 0));
        assertEquals(new AdId(0, 1, ""), ads.lastInterstitialAd);

        ShadowLog.clear();
        // The log is cleared first so only the next-ad reports show: an AdId gives
        // "6##channel&&type", and null gives "6##error".
        ads.notifyNextAdLoaded(ads.lastRewardAd);
        ads.notifyNextAdLoaded(null);
        assertEquals(Arrays.asList("6##0&&3", "6##error"), unityMessages());
    }
}
