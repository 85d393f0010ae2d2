package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for AdMob's SDK (an ad service, not rebuilt), with the calls that AdMobAdManager makes.
 * No ad server is behind it: an ad unit's load is answered a moment later on the main thread, and
 * the unit then has an ad. Failed loads come only from a caller of the listener.
 */
public class MobileAds {
    private static final Set<String> loadedUnits = new HashSet<>();
    private static final Map<String, AdListener> listeners = new HashMap<>();
    private static String appId;

    public static void initialize(Context context, String id) {
        appId = id;
    }

    public static void loadAd(final String adUnitId, AdListener listener) {
        listeners.put(adUnitId, listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadedUnits.add(adUnitId);
                listeners.get(adUnitId).onAdLoaded();
            }
        });
    }

    public static boolean isLoaded(String adUnitId) {
        return loadedUnits.contains(adUnitId);
    }
}
