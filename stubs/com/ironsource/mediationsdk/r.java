package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.e.l;

/**
 * Stand-in for IronSource's SDK (an ad service, not rebuilt), under the names that
 * IronSourceAdapter calls. No ad server is behind it: once started for rewarded video, a video is
 * available a moment later on the main thread; a show plays it through on the listener, and then
 * none is available. Clicks and show failures come only from a caller of the listener.
 */
public class r {
    public enum a_2 {
        REWARDED_VIDEO
    }

    private static com.ironsource.mediationsdk.f.r listener;
    private static String appKey;
    private static boolean available;

    public static void a(com.ironsource.mediationsdk.f.r rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    // start with the app key for the given ad units
    public static void a(Activity activity, String key, a_2... adUnits) {
        appKey = key;
        for (a_2 adUnit : adUnits) {
            if (adUnit == a_2.REWARDED_VIDEO) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        available = true;
                        listener.a_(true);
                    }
                });
            }
        }
    }

    public static boolean a() {
        return available;
    }

    // show the available video at a placement, the default one for null
    public static void a(String placementName) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!available) {
                    return;
                }
                listener.g_();
                listener.a(new l());
                listener.h_();
                available = false;
                listener.a_(false);
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
