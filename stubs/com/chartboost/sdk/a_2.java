package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Chartboost's SDK (an ad service, not rebuilt), under the names that
 * ChartboostAdapter calls. No ad server is behind it: a cache request is filled a moment later on
 * the main thread, a show plays the cached ad through on the delegate and the ad is then gone.
 * Load failures and clicks come only from a caller of the delegate.
 */
public class a_2 {
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static b_2 delegate;
    private static Activity activity;
    private static String appId;
    private static String appSignature;
    private static boolean autoCache = true;

    // start with the app's id and signature; the SDK tells the delegate when it is ready
    public static void a(Activity host, String id, String signature) {
        activity = host;
        appId = id;
        appSignature = signature;
        post(new Runnable() {
            @Override
            public void run() {
                delegate.a();
            }
        });
    }

    // the host activity's onCreate, onStart and onResume
    public static void a(Activity host) {
        activity = host;
    }

    public static void b(Activity host) {
        activity = host;
    }

    public static void c(Activity host) {
        activity = host;
    }

    // whether a shown ad is cached again by the SDK itself
    public static void a(boolean cacheAds) {
        autoCache = cacheAds;
    }

    public static void a(b_2 sdkDelegate) {
        delegate = sdkDelegate;
    }

    // cache an interstitial, if the delegate wants it requested
    public static void b(final String location) {
        post(new Runnable() {
            @Override
            public void run() {
                if (delegate.a(location)) {
                    interstitials.add(location);
                    delegate.c(location);
                }
            }
        });
    }

    public static boolean a(String location) {
        return interstitials.contains(location);
    }

    // show a cached interstitial, if the delegate wants it displayed
    public static void c(final String location) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!interstitials.contains(location) || !delegate.b(location)) {
                    return;
                }
                delegate.d(location);
                interstitials.remove(location);
                delegate.h(location);
                delegate.e(location);
                delegate.f(location);
                if (autoCache) {
                    b(location);
                }
            }
        });
    }

    // cache a rewarded video
    public static void e(final String location) {
        post(new Runnable() {
            @Override
            public void run() {
                rewardedVideos.add(location);
                delegate.j(location);
            }
        });
    }

    public static boolean d(String location) {
        return rewardedVideos.contains(location);
    }

    // show a cached rewarded video, if the delegate wants it displayed; it plays to its reward
    public static void f(final String location) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!rewardedVideos.contains(location) || !delegate.i(location)) {
                    return;
                }
                rewardedVideos.remove(location);
                delegate.n(location);
                delegate.a(location, 1);
                delegate.k(location);
                delegate.l(location);
                if (autoCache) {
                    e(location);
                }
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
