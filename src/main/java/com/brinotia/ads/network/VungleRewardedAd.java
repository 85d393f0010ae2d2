/*
 * Starts Vungle with the config's app id and loads one placement. Init and load outcomes go to
 * this class's AdStatus, and isReady asks the SDK whether that placement can play.
 */
package com.brinotia.ads.network;

import android.app.Activity;
import android.text.TextUtils;

import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.base.LogUtil;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

/**
 * Vungle's rewarded video under AdId (2, 3, "vungle"), with the app id and the placement of
 * parseConfig's message id 2.
 */
public class VungleRewardedAd {
    private AdStatus adState = new AdStatus();
    private AdId adId = new AdId(2, 3, "vungle");
    /**
     * Kept from initialize for isReady; it stays null until initialize has read the config.
     */
    private String placementId;

    private static class InstanceHolder {
        private static final VungleRewardedAd INSTANCE = new VungleRewardedAd();
    }
    private VungleRewardedAd() { }

    public static VungleRewardedAd getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity) {
        try {
            AdsConfig adsConfig = AdsConfig.getInstance();
            String appId = adsConfig.getVungleAppId();
            placementId = adsConfig.getVunglePlacementId();
            // The app id is needed to start the SDK and the placement to load, so either one empty
            // fails init.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
                log("vungle key==null");
                adState.markInitFailed(adId);
                return;
            }
            Vungle.init(appId, activity.getApplicationContext());
            // The callback reports a loaded placement as loaded, and an error, with its cause
            // logged, as not loaded.
            Vungle.loadAd(placementId, new LoadAdCallback() {
                @Override
                public void onAdLoad(String placement) {
                    log("onAdLoad " + placement);
                    adState.setLoaded(adId, true);
                }

                @Override
                public void onError(String placement, Throwable cause) {
                    log("onError " + placement + " " + cause);
                    adState.setLoaded(adId, false);
                }
            });
            // Init is reported as soon as the load is requested. The callback reports the result
            // later.
            adState.markInitSucceeded(adId);
        } catch (Throwable e) {
            // Catching Throwable turns even an Error into a failed init, so the networks after
            // Vungle in AdManager.init still start.
            e.printStackTrace();
            adState.markInitFailed(adId);
        }
    }

    public boolean isReady() {
        return Vungle.canPlayAd(placementId);
    }

    private void log(String message) {
        LogUtil.e("Vungle-->" + message);
    }
}
