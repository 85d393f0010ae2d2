/*
 * Configures AdColony with the config's app id and zone, then requests one interstitial for that
 * zone. Init and load outcomes go to this class's AdStatus, and isReady asks the SDK about the
 * same zone.
 */
package com.brinotia.ads.network;

import android.app.Activity;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.base.LogUtil;

/**
 * Rewarded ad from one AdColony zone under AdId (4, 3, "adcolony"). The app id and the zone come
 * from message id 4 of the config.
 */
public class AdColonyAdManager {
    private AdStatus adState = new AdStatus();
    private AdId adId = new AdId(4, 3, "adcolony");
    /**
     * Kept from initialize for isReady; it stays null until initialize has read the config.
     */
    private String zoneId;

    private static class InstanceHolder {
        private static final AdColonyAdManager INSTANCE = new AdColonyAdManager();
    }
    private AdColonyAdManager() { }

    public static AdColonyAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity) {
        try {
            AdsConfig adsConfig = AdsConfig.getInstance();
            String appId = adsConfig.getAdcolonyAppId();
            zoneId = adsConfig.getAdcolonyZoneId();
            // Both values are needed, because the zone is used both to configure the SDK and to
            // request the ad.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(zoneId)) {
                log("adcolony key==null");
                adState.markInitFailed(adId);
                return;
            }
            AdColony.configure(activity, appId, zoneId);
            // The listener turns each fill result into a loaded or not-loaded change for this one
            // AdId.
            AdColony.requestInterstitial(zoneId, new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(String zone) {
                    log("onRequestFilled " + zone);
                    adState.setLoaded(adId, true);
                }

                @Override
                public void onRequestNotFilled(String zone) {
                    log("onRequestNotFilled " + zone);
                    adState.setLoaded(adId, false);
                }
            });
            // Init is recorded as succeeded once the request is made. The load result comes later
            // through the listener.
            adState.markInitSucceeded(adId);
        } catch (Throwable e) {
            // Throwable, not only Exception, is caught so an Error from the SDK becomes a failed
            // init. Otherwise it would escape into AdManager.init and skip every network
            // initialized after this one.
            e.printStackTrace();
            adState.markInitFailed(adId);
        }
    }

    public boolean isReady() {
        return AdColony.hasInterstitial(zoneId);
    }

    private void log(String message) {
        LogUtil.e("AdColony-->" + message);
    }
}
