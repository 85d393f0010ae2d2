/*
 * Helpers that play the game's side for the ad tests. startAds builds a resumed Activity, makes it
 * UnityPlayer's current activity, parses the config and only then calls AdManager.init. Loads
 * posted to the main looper run only when idle drains it, while reports from poll threads are
 * waited for with await. unityMessages reads back from the Robolectric log what was sent to Unity,
 * and RecordingListener keeps what a Java listener heard.
 */
package com.brinotia.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.listenner.AllAdsListener;
import com.unity3d.player.UnityPlayer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the game's part for the ad tests: the config, AdManager.init, the main looper, and what
 * Unity or the listener was told.
 */
public class AdsTesting {
    /**
     * Unity messages are read from the UnitySendMessage log tag. Only entries with this prefix
     * count, and the prefix is cut off, so "SDKManager/AdsEventHandler/8##0&&1" becomes "8##0&&1".
     */
    private static final String UNITY_PREFIX = "SDKManager/AdsEventHandler/";

    /** The example's config: made-up keys for all twelve networks. */
    public static String allNetworks() throws Exception {
        // The path is relative to the working directory, so the tests must run from the folder
        // that holds example/.
        return new String(Files.readAllBytes(Paths.get("example/ads-config.json")), StandardCharsets.UTF_8);
    }

    public static String config(String... messages) {
        // Wraps the messages in a successful response; with no arguments it gives
        // {"ret":1,"message":[]}, a config naming no network.
        return "{\"ret\":1,\"message\":[" + String.join(",", messages) + "]}";
    }

    public static Activity startAds(String config, boolean unityMode, AllAdsListener listener) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        assertTrue(AdsConfig.getInstance().setContext(activity).parseConfig(config));
        // Init comes only after the parse is asserted, so a rejected config fails the test here
        // instead of starting ads with the previous keys.
        AdManager.getInstance().init(activity, unityMode, listener);
        return activity;
    }

    public static void idle() {
        // Runs the tasks pending on the main looper; loads started by init stay pending until this
        // is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the ad layer told Unity, in order. */
    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
            if (item.msg.startsWith(UNITY_PREFIX)) {
                messages.add(item.msg.substring(UNITY_PREFIX.length()));
            }
        }
        return messages;
    }

    /** Waits for what a poll thread reports. */
    public static void await(String what, BooleanSupplier reported) throws InterruptedException {
        // Checks up to 50 times, 100 ms apart (about five seconds), and stops early once the
        // report is seen.
        for (int i = 0; i < 50 && !reported.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(what, reported.getAsBoolean());
    }

    public static void awaitUnity(final String message) throws InterruptedException {
        await(message, () -> unityMessages().contains(message));
    }

    public static class RecordingListener implements AllAdsListener {
        /**
         * Synchronised because poll threads can add events while the test thread reads the list.
         */
        public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

        private static String name(AdId adId) {
            // An AdId shows as channel&&type, e.g. 0&&1 for AdMob's interstitial, the same form
            // the Unity messages use.
            return adId == null ? "null" : adId.getAdChannelId() + "&&" + adId.getAdTypeId();
        }

        @Override
        public void adIsLoaded(AdId adId, boolean loaded) {
            events.add("adIsLoaded " + name(adId) + " " + loaded);
        }

        @Override
        public void ad_INIT_DONE() {
            events.add("ad_INIT_DONE");
        }

        @Override
        public void ad_INIT_FAILED() {
            events.add("ad_INIT_FAILED");
        }

        @Override
        public void ad_NEXT_AD_LOADED(AdId adId) {
            events.add("ad_NEXT_AD_LOADED " + name(adId));
        }

        @Override
        public void ad_ONE_THIRD_REWORD_LOADED() {
            events.add("ad_ONE_THIRD_REWORD_LOADED");
        }

        @Override
        public void ad_ONE_THIRD_INTERS_LOADED() {
            events.add("ad_ONE_THIRD_INTERS_LOADED");
        }

        @Override
        public void ad_clicked() {
            events.add("ad_clicked");
        }

        @Override
        public void ad_CLOSED() {
            events.add("ad_CLOSED");
        }

        @Override
        public void ad_FINISHED() {
            events.add("ad_FINISHED");
        }

        @Override
        public void ad_opened() {
            events.add("ad_opened");
        }
    }
}
