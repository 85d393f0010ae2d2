/*
 * Drives each network by its channel number after one shared start of the ad layer: 0 AdMob, 1
 * AppLovin, 2 Vungle, 3 Chartboost, 4 AdColony, 5 Leadbolt, 6 IronSource, 7 Unity Ads, 8 Appnext,
 * 10 InMobi, 11 Tapjoy, 12 StartApp. Each test first checks that its network is ready. It then
 * shows an ad through the adapter, or reads the library's listener by reflection and fires a
 * failure or click callback on it. It compares the Unity messages and listener events that result,
 * both cleared by startOnce before every test.
 */
package com.brinotia.ads;

import static com.brinotia.ads.AdsTesting.allNetworks;
import static com.brinotia.ads.AdsTesting.idle;
import static com.brinotia.ads.AdsTesting.startAds;
import static com.brinotia.ads.AdsTesting.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.appnext.core.callbacks.OnAdLoaded;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.info.AdsManager;
import com.brinotia.ads.network.AdMobAdManager;
import com.brinotia.ads.network.AppLovinAdManager;
import com.brinotia.ads.network.AppnextAdManager;
import com.brinotia.ads.network.ChartboostAdapter;
import com.brinotia.ads.network.InMobiAdapter;
import com.brinotia.ads.network.IronSourceAdapter;
import com.brinotia.ads.network.LeadboltAdapter;
import com.brinotia.ads.network.StartAppAdapter;
import com.brinotia.ads.network.TapjoyAdapter;
import com.brinotia.ads.util.AdReporter;
import com.chartboost.sdk.b_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.tapjoy.TJError;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each network through AdManager.init with all twelve configured, in Unity mode with a listener
 * for ad_opened: its init and load reach AdsManager, its readiness answers, and its show call or
 * its listener ends in the reports to Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
    /**
     * Static, so the listener handed to init in the first test keeps recording for the later ones.
     */
    private static final AdsTesting.RecordingListener listener = new AdsTesting.RecordingListener();
    private static boolean started;

    @Before
    public void startOnce() throws Exception {
        // The ad layer starts once a JVM, as in the game; each test acts on its own network only.
        if (!started) {
            startAds(allNetworks(), true, listener);
            idle();
            started = true;
        }
        listener.events.clear();
        ShadowLog.clear();
    }

    private static AdStatus status(int channel, int type) {
        // Looks an entry up by channel and type (3 rewarded, 1 interstitial), with the third AdId
        // part left empty.
        return AdsManager.getInstance().adStatusMap.get(new AdId(channel, type, ""));
    }

    private static void assertReady(int channel, int type) {
        assertTrue(status(channel, type).isInitSuccess());
        assertTrue(status(channel, type).isLoaded());
        // clicked 1: no fallback, so 1 comes from the asked network itself
        assertEquals(1, AdsManager.getInstance().findAvailableAd(AdReporter.parseAdId(channel + "&&" + type), 1));
    }

    private static void assertFailedLoadReported(int channel) {
        assertFalse(status(channel, 3).isLoaded());
        // Exactly one Unity message must be sent, the load failure for this channel.
        assertEquals(Arrays.asList("8##" + channel + "&&0"), unityMessages());
    }

    private static List<String> show(int channel, Runnable showCall) {
        // The channel's rewarded entry becomes the current ad before the show call. idle then runs
        // what the show posted, and the returned list holds every Unity message since startOnce
        // cleared the log.
        AdsManager.getInstance().currentAd = new AdId(channel, 3, "");
        showCall.run();
        idle();
        return unityMessages();
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    @Test
    public void adMob() {
        assertReady(0, 3);
        assertReady(0, 1);
        Map<String, AdListener> listeners = ReflectionHelpers.getStaticField(MobileAds.class, "listeners");

        listeners.get("admob-interstitial").onAdFailedToLoad(3);

        assertFalse(AdMobAdManager.getInstance().isInterstitialReady() && status(0, 1).isLoaded());
        // In Unity mode this failure reaches the listener as adIsLoaded false and sends nothing to
        // Unity.
        assertEquals(Arrays.asList("adIsLoaded 0&&1 false"), listener.events);
        assertTrue(unityMessages().isEmpty());
    }

    @Test
    public void appLovin() {
        assertReady(1, 3);
        // Reads the rewarded ad object, then its load listener, so the failure enters through the
        // callback the manager registered.
        Object ad = ReflectionHelpers.getField(AppLovinAdManager.getInstance(), "incentivizedAd");

        ((AppLovinAdLoadListener) ReflectionHelpers.getField(ad, "listener")).failedToReceiveAd(204);

        assertFailedLoadReported(1);
    }

    @Test
    public void vungle() {
        assertReady(2, 3);

        ((LoadAdCallback) ReflectionHelpers.getStaticField(Vungle.class, "callback"))
                .onError("vungle-rewarded", new RuntimeException("no fill"));

        // The error raised on Vungle's static load callback is reported as a failed rewarded load.
        assertFailedLoadReported(2);
    }

    @Test
    public void chartboost() {
        assertReady(3, 3);
        assertReady(3, 1);
        ChartboostAdapter chartboost = ChartboostAdapter.getInstance();

        // each format, once shown, is cached again
        assertEquals(Arrays.asList("2", "3"), show(3, chartboost::showOrCacheRewardedVideo).subList(0, 2));
        assertTrue(listener.events.contains("ad_opened"));
        assertTrue(chartboost.isRewardedVideoReady() && status(3, 3).isLoaded());
        // Shown and drained like the rewarded one; the next assert checks that it was cached
        // again.
        chartboost.showOrCacheInterstitial();
        idle();
        assertTrue(chartboost.isInterstitialReady() && status(3, 1).isLoaded());

        ((b_2) ReflectionHelpers.getField(chartboost, "delegate")).m("Default");
        // The delegate call leaves "7" last, the same message StartApp's adClicked sends.
        assertEquals("7", last(unityMessages()));
    }

    @Test
    public void adColony() {
        assertReady(4, 3);

        ((AdColonyInterstitialListener) ReflectionHelpers.getStaticField(AdColony.class, "listener"))
                .onRequestNotFilled("adcolony-zone");

        // An unfilled request on AdColony's static listener, for the configured zone, counts as a
        // failed rewarded load.
        assertFailedLoadReported(4);
    }

    @Test
    public void leadbolt() {
        assertReady(5, 3);
        com.apptracker.android.a.c callback = ReflectionHelpers.getField(LeadboltAdapter.getInstance(), "callback");

        // Leadbolt's callback is read from the adapter so that its methods can be called directly.
        callback.c("reward");
        // This call sends ad_opened to the listener and nothing to Unity, since the next list
        // holds only the two dismissal messages.
        assertEquals(Arrays.asList("ad_opened"), listener.events);
        // dismissed before its end: closed, then the module is cached again
        assertEquals(Arrays.asList("3", "8##5&&1"), show(5, LeadboltAdapter.getInstance()::dismissRewardedVideo));
        // played to its end: finished and closed
        callback.a("reward", true);
        // Messages pile up from the start of the test: the dismissal's two, then "2" and "3" from
        // the completed play.
        assertEquals(Arrays.asList("3", "8##5&&1", "2", "3"), unityMessages());

        callback.a("reward", "no fill", false);
        // A load failure with a reason sends "8##5&&0" and marks the rewarded entry not loaded.
        assertEquals("8##5&&0", last(unityMessages()));
        assertFalse(status(5, 3).isLoaded());
    }

    @Test
    public void ironSource() {
        assertReady(6, 3);

        // The show ends with a failed load report for channel 6, and afterwards the adapter is not
        // ready.
        assertEquals(Arrays.asList("2", "3", "8##6&&0"), show(6, IronSourceAdapter.getInstance()::showRewardedVideo));
        assertFalse(IronSourceAdapter.getInstance().isRewardedVideoReady());

        ((com.ironsource.mediationsdk.f.r) ReflectionHelpers.getStaticField(com.ironsource.mediationsdk.r.class, "listener"))
                .b(new com.ironsource.mediationsdk.e.l());
        // A call on the library's static listener with a new event object ends the messages with
        // "7".
        assertEquals("7", last(unityMessages()));
    }

    @Test
    public void unityAds() {
        assertReady(7, 3);

        ((IUnityAdsListener) ReflectionHelpers.getStaticField(UnityAds.class, "listener")).onUnityAdsError("no fill");

        // An error on Unity Ads' static listener counts as a failed rewarded load.
        assertFailedLoadReported(7);
    }

    @Test
    public void appnext() {
        assertReady(8, 3);
        // Appnext's rewarded video object is read first, then its load callback, whose adError is
        // reported as a failed load.
        Object video = ReflectionHelpers.getField(AppnextAdManager.getInstance(), "rewardedVideo");

        ((OnAdLoaded) ReflectionHelpers.getField(video, "onAdLoaded")).adError("no fill");

        assertFailedLoadReported(8);
    }

    @Test
    public void inMobi() {
        assertReady(10, 3);

        // the next ad is asked for before the dismissal is marked, and ends loaded
        assertEquals(Arrays.asList("2", "3", "8##10&&1"), show(10, InMobiAdapter.getInstance()::showInterstitial));
        assertTrue(listener.events.contains("ad_opened"));
        assertTrue(status(10, 3).isLoaded() && InMobiAdapter.getInstance().isInterstitialReady());

        Object ad = ReflectionHelpers.getField(InMobiAdapter.getInstance(), "interstitialAd");
        ((InterstitialAdEventListener) ReflectionHelpers.getField(ad, "listener"))
                .onAdLoadFailed(null, new InMobiAdRequestStatus("no fill"));
        // A load failure raised through the interstitial ad's own listener sends "8##10&&0".
        assertEquals("8##10&&0", last(unityMessages()));
    }

    @Test
    public void tapjoy() {
        assertReady(11, 3);
        TapjoyAdapter tapjoy = TapjoyAdapter.getInstance();

        // a completed video also counts as a click; the next video is requested on dismissal
        assertEquals(Arrays.asList("2", "7", "3", "8##11&&1"), show(11, tapjoy::showVideo));
        assertTrue(listener.events.contains("ad_opened"));
        assertTrue(tapjoy.isVideoReady());

        tapjoy.onRequestFailure(null, new TJError());
        // A Tapjoy request failure is reported as a failed load for channel 11.
        assertEquals("8##11&&0", last(unityMessages()));
    }

    @Test
    public void startApp() {
        assertReady(12, 3);
        StartAppAdapter startApp = StartAppAdapter.getInstance();

        // the next ad is loaded once this one is hidden
        assertEquals(Arrays.asList("2", "3", "8##12&&1"), show(12, startApp::showRewardedVideo));
        assertTrue(listener.events.contains("ad_opened"));
        assertTrue(startApp.isRewardedVideoReady());

        ((AdDisplayListener) ReflectionHelpers.getField(startApp, "displayListener")).adClicked(null);
        assertEquals("7", last(unityMessages()));
    }
}
