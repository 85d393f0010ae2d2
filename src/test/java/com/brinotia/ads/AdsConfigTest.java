/*
 * Checks how AdsConfig turns the JSON config into per-network keys. setUp parses the example
 * config into the shared singleton before each test, so every test starts from the same keys and
 * version 8, whatever the test before it parsed. parseConfig reports whether the text was taken. A
 * "ret":1 config replaces the keys, "ret":0 keeps them, and a rejected config leaves the stored
 * state untouched.
 */
package com.brinotia.ads;

import static com.brinotia.ads.AdsTesting.allNetworks;
import static com.brinotia.ads.AdsTesting.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {
    private AdsConfig adsConfig;

    @Before
    public void setUp() throws Exception {
        adsConfig = AdsConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        assertTrue(adsConfig.parseConfig(allNetworks()));
    }

    @Test
    public void theKeysOfEveryMessageIdLandInTheirGetters() {
        assertEquals(Arrays.asList("admob-app-id", "admob-interstitial", "admob-rewarded"), Arrays.asList(
                adsConfig.getAdmobAppId(), adsConfig.getAdmobInterstitialUnitId(), adsConfig.getAdmobRewardedUnitId()));
        assertEquals(Arrays.asList("vungle-app-id", "vungle-rewarded"),
                Arrays.asList(adsConfig.getVungleAppId(), adsConfig.getVunglePlacementId()));
        assertEquals(Arrays.asList("chartboost-app-id", "chartboost-signature"),
                Arrays.asList(adsConfig.getChartboostAppId(), adsConfig.getChartboostSignature()));
        assertEquals(Arrays.asList("adcolony-app-id", "adcolony-zone"),
                Arrays.asList(adsConfig.getAdcolonyAppId(), adsConfig.getAdcolonyZoneId()));
        // The InMobi placement is stored as the digits given; InitFailedTest shows that a
        // non-numeric one makes InMobi fail.
        assertEquals(Arrays.asList("inmobi-account", "1234567890"),
                Arrays.asList(adsConfig.getInmobiKey(), adsConfig.getInmobiPlacementKey()));
        assertEquals(Arrays.asList("applovin-sdk-key", "leadbolt-key", "ironsource-key", "unity-game-id",
                        "appnext-placement", "tapjoy-key", "startapp-id"),
                Arrays.asList(adsConfig.getApplovinKey(), adsConfig.getLeadboltKey(), adsConfig.getIronKey(),
                        adsConfig.getUnityKey(), adsConfig.getAppnextKey(), adsConfig.getTapjoyKey(),
                        adsConfig.getStartKey()));
        // the last message's version is kept
        assertEquals(8, adsConfig.getVersion());
    }

    @Test
    public void retZeroKeepsTheStoredValues() {
        // ret 0 still counts as success, but no message is read, so the Unity key and version from
        // setUp survive.
        assertTrue(adsConfig.parseConfig("{\"ret\":0}"));

        assertEquals("unity-game-id", adsConfig.getUnityKey());
        assertEquals(8, adsConfig.getVersion());
    }

    @Test
    public void aLaterConfigClearsTheIdsThatItLacks() {
        // A ret 1 config naming only Unity (id 7) sets its key and version, and resets every
        // network it omits to the empty string instead of keeping the old value.
        assertTrue(adsConfig.parseConfig(config("{\"id\":7,\"version\":9,\"key\":\"game-2\"}")));

        assertEquals("game-2", adsConfig.getUnityKey());
        assertEquals("", adsConfig.getTapjoyKey());
        assertEquals("", adsConfig.getAdmobRewardedUnitId());
        assertEquals(9, adsConfig.getVersion());
    }

    @Test
    public void aConfigThatFailsToParseSavesNothing() {
        // Truncated JSON is rejected outright.
        assertFalse(adsConfig.parseConfig("{\"ret\":1,\"message\":[{\"id\":7"));
        // Chartboost's key without its "#0#" separator
        assertFalse(adsConfig.parseConfig(config("{\"id\":7,\"version\":9,\"key\":\"game-2\"}",
                "{\"id\":3,\"version\":9,\"key\":\"app-only\"}")));

        // The Unity message came before the bad Chartboost one yet was not kept, so a config is
        // saved as a whole or not at all.
        assertEquals("unity-game-id", adsConfig.getUnityKey());
        assertEquals(8, adsConfig.getVersion());
    }
}
