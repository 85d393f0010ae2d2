package com.appnext.ads.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdLoaded;

/**
 * Stand-in for Appnext's rewarded video (an ad service's SDK, not rebuilt), with the calls that
 * AppnextAdManager makes. No ad server is behind it: a load is answered a moment later on the main
 * thread, and the ad is then loaded. Errors come only from a caller of the callback.
 */
public class RewardedVideo {
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private boolean loaded;

    public RewardedVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                onAdLoaded.adLoaded(placementId);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
