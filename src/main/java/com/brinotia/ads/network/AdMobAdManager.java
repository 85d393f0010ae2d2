/*
 * Starts the Mobile Ads SDK with the config's app id, then requests the rewarded and the
 * interstitial unit through load. Each unit has its own AdStatus, so the two types report init and
 * load separately. isRewardedReady and isInterstitialReady ask the SDK about the unit ids kept
 * from initialize.
 */
package com.brinotia.ads.network;

import android.app.Activity;
import android.text.TextUtils;

import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.base.LogUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

/**
 * AdMob's rewarded ad under AdId (0, 3, "admob") and interstitial under AdId (0, 1, "admob"), with
 * the app id and the two unit ids of parseConfig's message id 0.
 */
public class AdMobAdManager {
    private AdStatus rewardedState = new AdStatus();
    private AdStatus interstitialState = new AdStatus();
    private AdId rewardedAdId = new AdId(0, 3, "admob");
    private AdId interstitialAdId = new AdId(0, 1, "admob");
    private String rewardedUnitId;
    private String interstitialUnitId;

    private static class InstanceHolder {
        private static final AdMobAdManager INSTANCE = new AdMobAdManager();
    }
    private AdMobAdManager() { }

    public static AdMobAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity) {
        try {
            AdsConfig adsConfig = AdsConfig.getInstance();
            String appId = adsConfig.getAdmobAppId();
            // Unit ids are stored before the app id check, so the readiness methods see the
            // config's values even when init fails.
            rewardedUnitId = adsConfig.getAdmobRewardedUnitId();
            interstitialUnitId = adsConfig.getAdmobInterstitialUnitId();
            // Without an app id the SDK is not started, so both types report a failed init.
            if (TextUtils.isEmpty(appId)) {
                log("admob key==null");
                rewardedState.markInitFailed(rewardedAdId);
                interstitialState.markInitFailed(interstitialAdId);
                return;
            }
            MobileAds.initialize(activity, appId);
            load(rewardedUnitId, rewardedState, rewardedAdId);
            load(interstitialUnitId, interstitialState, interstitialAdId);
        } catch (Throwable e) {
            // Catching Throwable keeps any failure here from escaping into AdManager.init and
            // stopping the networks initialized after AdMob.
            e.printStackTrace();
            rewardedState.markInitFailed(rewardedAdId);
            interstitialState.markInitFailed(interstitialAdId);
        }
    }

    /**
     * Each placement is loaded and reported on its own, so an empty one fails only its own type.
     */
    private void load(String adUnitId, final AdStatus state, final AdId id) {
        // Example: with an app id and rewarded unit set but an empty interstitial unit, rewarded
        // loads and reports init succeeded, while interstitial reports init failed right here.
        if (TextUtils.isEmpty(adUnitId)) {
            log("admob placement==null for type " + id.getAdTypeId());
            state.markInitFailed(id);
            return;
        }
        // The listener reports each load result as a loaded or not-loaded change for the AdId
        // passed in, so the two units never update each other's state.
        MobileAds.loadAd(adUnitId, new AdListener() {
            @Override
            public void onAdLoaded() {
                log("onAdLoaded type " + id.getAdTypeId());
                state.setLoaded(id, true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                log("onAdFailedToLoad type " + id.getAdTypeId() + " error " + errorCode);
                state.setLoaded(id, false);
            }
        });
        // Init counts as succeeded once the request is sent, before the listener hears back.
        state.markInitSucceeded(id);
    }

    public boolean isRewardedReady() {
        return MobileAds.isLoaded(rewardedUnitId);
    }

    public boolean isInterstitialReady() {
        return MobileAds.isLoaded(interstitialUnitId);
    }

    private void log(String message) {
        LogUtil.e("AdMob-->" + message);
    }
}
