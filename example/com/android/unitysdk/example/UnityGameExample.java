/*
 * Runs one scripted session on Robolectric and prints what happens. It parses the server config,
 * starts the ad layer in Unity mode and waits on the main looper until init is reported. If an ad
 * is ready, it plays one rewarded ad. It then calls MyCookie's cookie, package, vibration and
 * image-sharing methods against shadowed system services. Results go to standard output, not into
 * assertions, so the test fails only on an exception. play sets the activity field, and
 * playWithMyCookie and printStarted read it, so play must run first.
 */
package com.android.unitysdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.android.unitysdk.cookie.MyCookie;
import com.brinotia.ads.AdManager;
import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdsManager;
import com.brinotia.ads.network.StartAppAdapter;
import com.brinotia.ads.util.AdReporter;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Unity game's part, in Unity mode, on Robolectric's Android: the game itself is not
 * rebuilt. Every log line, UnitySendMessage's among them, is printed. The server's ad config comes
 * from -DadsConfig=path, by default the sample beside this file. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    /**
     * Set in play and read by playWithMyCookie and printStarted, so those two only work once play
     * has set it.
     */
    private Activity activity;

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before any ad or MyCookie call, so code that reads UnityPlayer.currentActivity
        // during the run gets the live Robolectric activity.
        UnityPlayer.currentActivity = activity;

        // Paths.get resolves the relative default against the working directory, so the run must
        // start from the folder that holds example/.
        String configPath = System.getProperty("adsConfig", "example/ads-config.json");
        String json = new String(Files.readAllBytes(Paths.get(configPath)), StandardCharsets.UTF_8);
        // The config is parsed before AdManager.init because each network reads its keys from
        // AdsConfig in initialize. A network whose key is empty there reports a failed init.
        System.out.println("parseConfig(" + configPath + ") = " + AdsConfig.getInstance().setContext(activity).parseConfig(json));
        // Unity mode with a null listener: init and ad events go out as log lines tagged
        // UnitySendMessage, which runUntilUnityIsTold watches.
        AdManager.getInstance().init(activity, true, null);
        // Codes 0 and 1 are init done and init failed, so the wait ends on either outcome.
        runUntilUnityIsTold("0", "1");

        AdsManager ads = AdsManager.getInstance();
        AdId startApp = AdReporter.parseAdId("12&&3");
        int found = ads.findAvailableAd(startApp, 0);
        System.out.println("findAvailableAd(12&&3) = " + found);
        // 1 without a fallback, which would have set lastRewardAd: StartApp itself is ready
        if (found == 1 && ads.lastRewardAd == null) {
            // currentAd is set to the ad about to play before the adapter is asked to show it.
            ads.currentAd = startApp;
            StartAppAdapter.getInstance().showRewardedVideo();
            // Code 3 is ad_CLOSED, so the run moves on once the shown ad closes, or after the
            // wait's five seconds.
            runUntilUnityIsTold("3");
        }
        System.out.println("report: " + AdReporter.buildReport("player-1", "campaign-1", -1));

        playWithMyCookie();
    }

    private void playWithMyCookie() throws Exception {
        MyCookie cookie = new MyCookie();
        // Without this grant, MyCookie sends Unity a quit message instead of storing the cookie,
        // as MyCookieTest checks.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cookie.SetCookie(activity, "level=12;coins=340");
        System.out.println("GetCookie: " + cookie.GetCookie(activity));
        System.out.println("isAvilible(" + activity.getPackageName() + ") = "
                + MyCookie.isAvilible(activity, activity.getPackageName()));
        System.out.println("isAvilible(com.example.missing) = " + MyCookie.isAvilible(activity, "com.example.missing"));
        // A repeat of -1 plays the pattern once without looping. The pattern alternates off and on
        // times in milliseconds.
        cookie.StartVibrator(new long[] {0, 200, 100, 200}, -1);
        System.out.println("vibrating: " + !shadowOf(activity.getSystemService(android.os.Vibrator.class)).isCancelled());

        // the device has one app that takes a shared image
        ComponentName composer = new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity");
        // The activity gets an ACTION_SEND filter for images so that MyCookie's package manager
        // query finds it as a share target.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(composer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(composer, filter);
        // share.png must exist in the external files dir before shareImage runs, because the
        // shared stream points at that file. Only a few bytes are written.
        FileOutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir(null), "share.png"));
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        // ComposerActivity matches the class registered above, so shareImage starts a chooser
        // wrapping an ACTION_SEND for that component, with the image as its stream.
        cookie.shareImage("Beat my score!", "https://example.com/share.png", "ComposerActivity", "https://example.com/get");
        printStarted();
        // No registered class matches NoSuchApp, so the download URL is opened with ACTION_VIEW
        // instead, and printStarted prints it without an inner intent.
        cookie.shareImage("Beat my score!", "https://example.com/share.png", "NoSuchApp", "https://example.com/get");
        printStarted();
    }

    private void printStarted() {
        // getNextStartedActivity takes the oldest started intent off the shadow's queue, so each
        // call reports the intent of the shareImage call just before it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only a chooser carries an inner EXTRA_INTENT. The no-match view intent leaves shared
        // null, and then only the outer intent is printed.
        Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("started: " + started.toUri(0) + (shared == null ? ""
                : " with " + shared.toUri(0) + " " + shared.getExtras().get(Intent.EXTRA_STREAM)));
    }

    /**
     * Polls for up to 50 rounds 100 ms apart, about five seconds in all. Each round idles the main
     * looper so posted callbacks run. It returns at the first matching line, or returns quietly
     * after the last round without failing.
     */
    private static void runUntilUnityIsTold(String... messages) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each round rescans every UnitySendMessage line logged so far, so a matching message
            // logged before this call also ends the wait.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage")) {
                for (String message : messages) {
                    if (item.msg.equals("SDKManager/AdsEventHandler/" + message)) {
                        return;
                    }
                }
            }
            Thread.sleep(100);
        }
    }
}
