package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Vungle's SDK (an ad service, not rebuilt), with the calls that VungleRewardedAd
 * makes. No ad server is behind it: a placement's load is answered a moment later on the main
 * thread, and the placement can then play. Errors come only from a caller of the callback.
 */
public class Vungle {
    private static final Set<String> playablePlacements = new HashSet<>();
    private static LoadAdCallback callback;
    private static String appId;

    public static void init(String id, Context context) {
        appId = id;
    }

    public static void loadAd(final String placementId, LoadAdCallback loadCallback) {
        callback = loadCallback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                playablePlacements.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return playablePlacements.contains(placementId);
    }
}
