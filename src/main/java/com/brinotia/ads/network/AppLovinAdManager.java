/*
 * Creates AppLovin's rewarded interstitial from the config key and preloads it. Init and load
 * outcomes go to this class's AdStatus, and isReady asks the created ad object directly.
 */
package com.brinotia.ads.network;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.base.LogUtil;

/**
 * AppLovin's rewarded interstitial under AdId (1, 3, "applovin"), from the key of message id 1.
 */
public class AppLovinAdManager {
    private AdStatus adState = new AdStatus();
    private AdId adId = new AdId(1, 3, "applovin");
    /**
     * Stays null when the key is empty or creation throws, and isReady treats that as not ready.
     */
    private AppLovinIncentivizedInterstitial incentivizedAd;

    private static class InstanceHolder {
        private static final AppLovinAdManager INSTANCE = new AppLovinAdManager();
    }
    private AppLovinAdManager() { }

    public static AppLovinAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity) {
        try {
            String key = AdsConfig.getInstance().getApplovinKey();
            if (TextUtils.isEmpty(key)) {
                log("applovin key==null");
                adState.markInitFailed(adId);
                return;
            }
            incentivizedAd = AppLovinIncentivizedInterstitial.create(key, activity.getApplicationContext());
            // The listener reports a received ad as loaded and a failed one, with its error code
            // logged, as not loaded.
            incentivizedAd.preload(new AppLovinAdLoadListener() {
                @Override
                public void adReceived() {
                    log("adReceived");
                    adState.setLoaded(adId, true);
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    log("failedToReceiveAd " + errorCode);
                    adState.setLoaded(adId, false);
                }
            });
            // Init is reported right after preload is requested. The load result arrives later
            // through the listener.
            adState.markInitSucceeded(adId);
        } catch (Throwable e) {
            // An Error or exception becomes a failed init, so it cannot stop AdManager.init before
            // the networks after this one.
            e.printStackTrace();
            adState.markInitFailed(adId);
        }
    }

    public boolean isReady() {
        if (incentivizedAd != null) return incentivizedAd.isAdReadyToDisplay();
        else return false;
    }

    private void log(String message) {
        LogUtil.e("AppLovin-->" + message);
    }
}
