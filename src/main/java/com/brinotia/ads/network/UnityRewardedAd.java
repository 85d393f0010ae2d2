/*
 * Initializes Unity Ads with the config's game id and a listener, then asks it to load one fixed
 * placement. Init and load outcomes go to this class's AdStatus, and isReady asks the SDK whether
 * that placement can show.
 */
package com.brinotia.ads.network;

import android.app.Activity;
import android.text.TextUtils;

import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.base.LogUtil;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity Ads' rewarded video under AdId (7, 3, "unity"). The key of message id 7 is the game id; the
 * video comes from the "rewardedVideo" placement.
 */
public class UnityRewardedAd {
    /**
     * The same placement name is used to load, to check readiness and to filter ready events.
     */
    private final String placementId = "rewardedVideo";
    private AdStatus adState = new AdStatus();
    private AdId adId = new AdId(7, 3, "unity");

    private static class InstanceHolder {
        private static final UnityRewardedAd INSTANCE = new UnityRewardedAd();
    }
    private UnityRewardedAd() { }

    public static UnityRewardedAd getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity) {
        try {
            String key = AdsConfig.getInstance().getUnityKey();
            if (TextUtils.isEmpty(key)) {
                log("unity key==null");
                adState.markInitFailed(adId);
                return;
            }
            UnityAds.initialize(activity, key, new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placement) {
                    log("onUnityAdsReady " + placement);
                    // Ready events for any other placement are only logged. For example, a ready
                    // event named video leaves the loaded state unchanged.
                    if (placementId.equals(placement)) {
                        adState.setLoaded(adId, true);
                    }
                }

                @Override
                public void onUnityAdsError(String message) {
                    log("onUnityAdsError " + message);
                    // An error carries no placement here, so any error marks this ad not loaded.
                    adState.setLoaded(adId, false);
                }
            });
            UnityAds.load(placementId);
            // Init is reported once loading is requested, before the ready event arrives.
            adState.markInitSucceeded(adId);
        } catch (Throwable e) {
            // Throwable is caught so an Error from the SDK becomes a failed init instead of
            // escaping into AdManager.init.
            e.printStackTrace();
            adState.markInitFailed(adId);
        }
    }

    public boolean isReady() {
        return UnityAds.isReady(placementId);
    }

    private void log(String message) {
        LogUtil.e("UnityAds-->" + message);
    }
}
