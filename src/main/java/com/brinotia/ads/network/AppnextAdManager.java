/*
 * Builds an Appnext rewarded video from the config key, registers a load callback and starts
 * loading. Init and load outcomes go to this class's AdStatus, and isReady asks the video object
 * whether it has loaded.
 */
package com.brinotia.ads.network;

import android.app.Activity;
import android.text.TextUtils;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.callbacks.OnAdLoaded;
import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.base.LogUtil;

/**
 * Appnext's rewarded video under AdId (8, 3, "appnext"), from the key of message id 8.
 */
public class AppnextAdManager {
    private AdStatus adState = new AdStatus();
    private AdId adId = new AdId(8, 3, "appnext");
    /**
     * Stays null when the key is empty or construction throws, and isReady then answers false.
     */
    private RewardedVideo rewardedVideo;

    private static class InstanceHolder {
        private static final AppnextAdManager INSTANCE = new AppnextAdManager();
    }
    private AppnextAdManager() { }

    public static AppnextAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity) {
        try {
            String key = AdsConfig.getInstance().getAppnextKey();
            if (TextUtils.isEmpty(key)) {
                log("appnext key==null");
                adState.markInitFailed(adId);
                return;
            }
            rewardedVideo = new RewardedVideo(activity, key);
            // The callback is set before loadAd, so a load that finishes at once still reaches
            // adState.
            rewardedVideo.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementId) {
                    log("adLoaded " + placementId);
                    adState.setLoaded(adId, true);
                }

                @Override
                public void adError(String error) {
                    log("adError " + error);
                    adState.setLoaded(adId, false);
                }
            });
            rewardedVideo.loadAd();
            // Init is reported as soon as loading starts. adLoaded or adError later sets the
            // loaded state.
            adState.markInitSucceeded(adId);
        } catch (Throwable e) {
            // Catching Throwable turns even an Error into a failed init, so AdManager.init goes on
            // to the networks after this one.
            e.printStackTrace();
            adState.markInitFailed(adId);
        }
    }

    public boolean isReady() {
        if (rewardedVideo != null) return rewardedVideo.isAdLoaded();
        else return false;
    }

    private void log(String message) {
        LogUtil.e("Appnext-->" + message);
    }
}
