package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Stand-in for AppLovin's rewarded interstitial (an ad service's SDK, not rebuilt), with the calls
 * that AppLovinAdManager makes. No ad server is behind it: a preload is answered a moment later on
 * the main thread, and the ad is then ready. Failed loads come only from a caller of the listener.
 */
public class AppLovinIncentivizedInterstitial {
    private final String sdkKey;
    private AppLovinAdLoadListener listener;
    private boolean ready;

    private AppLovinIncentivizedInterstitial(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static AppLovinIncentivizedInterstitial create(String sdkKey, Context context) {
        return new AppLovinIncentivizedInterstitial(sdkKey);
    }

    public void preload(AppLovinAdLoadListener loadListener) {
        listener = loadListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.adReceived();
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ready;
    }
}
