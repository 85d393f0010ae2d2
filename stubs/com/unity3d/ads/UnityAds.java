package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Unity Ads' SDK (an ad service, not rebuilt), with the calls that UnityRewardedAd
 * makes. No ad server is behind it: a placement's load is answered a moment later on the main
 * thread, and the placement is then ready. Errors come only from a caller of the listener.
 */
public class UnityAds {
    private static final Set<String> readyPlacements = new HashSet<>();
    private static IUnityAdsListener listener;
    private static String gameId;

    public static void initialize(Activity activity, String id, IUnityAdsListener adsListener) {
        gameId = id;
        listener = adsListener;
    }

    public static void load(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                readyPlacements.add(placementId);
                listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }
}
