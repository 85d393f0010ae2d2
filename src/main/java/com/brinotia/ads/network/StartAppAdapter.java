/*
 * Keeps one rewarded-video StartAppAd and the AdStatus that tracks it. initialize stores the
 * activity and reads the key. initSdk initializes the SDK, creates the ad, records user consent,
 * attaches a completion listener and starts the first rewarded load. Two listener fields share the
 * rest: loadListener records load results, and displayListener reports openings and clicks and
 * starts the next load when an ad is hidden. showRewardedVideo and isRewardedVideoReady both rely
 * on the ad's isReady.
 */
package com.brinotia.ads.network;

import android.app.Activity;

import com.brinotia.ads.AdManager;
import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.LogUtil;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdapter {
    private AdStatus adState = new AdStatus();
    private AdId adId=new AdId(12, 3, "Startapp");
    private StartAppAd startAppAd;
    private Activity activity;

    private static class InstanceHolder {
        private static final StartAppAdapter INSTANCE = new StartAppAdapter();
    }
    private StartAppAdapter() { }
    public static StartAppAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity) {
        try {
            this.activity=activity;
            AdsConfig adsConfig = AdsConfig.getInstance();
            // A null key throws on length() below and is caught, which records init failed just as
            // an empty key does.
            String key = adsConfig.getStartKey();

            if (key.length() <= 0) {
                LogUtil.e("startapp==null");
                adState.markInitFailed(adId);
                return;
            }
            initSdk( key);
            // Reached only if initSdk returns normally, i.e. once the first load has been
            // requested, not completed.
            adState.markInitSucceeded(adId);
        } catch (Throwable e) {
            adState.markInitFailed(adId);
            e.printStackTrace();
        }
    }

    private void initSdk(String key){
        StartAppSDK.init(activity,key,false);
        startAppAd=new StartAppAd(activity);
        // Consent is recorded as granted, stamped with the current time.
        StartAppSDK.setUserConsent (activity,
                "pas",
                System.currentTimeMillis(),
                true);

        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                // Completion marks only finished-unloaded; the close is recorded later in
                // adHidden.
                adState.markFinishedUnloaded(adId);
            }
        });

        // loadListener is a field initialized at construction, so it is already set when initSdk
        // runs even though it is declared further down.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,loadListener);
    }

    /**
     * Shows only when ready. The display listener requests the next ad once this one is hidden. A
     * null startAppAd before initialize is caught and printed.
     */
    public void showRewardedVideo() {
        try {
            if (startAppAd.isReady()) {
                startAppAd.showAd(displayListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isRewardedVideoReady() {
        if( startAppAd!=null) return startAppAd.isReady();
        else return false;
    }


    /**
     * Used only by showRewardedVideo, so these callbacks follow an ad this class chose to show.
     */
    private AdDisplayListener displayListener= new AdDisplayListener() {
        @Override
        public void adHidden(Ad ad) {
            adState.markClosedUnloaded(adId);
            // Each hidden ad immediately starts the next rewarded load through the same
            // loadListener.
            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, loadListener);
        }

        @Override
        public void adDisplayed(Ad ad) {
            AllAdsListener listener = AdManager.getInstance().listener;
            if (listener != null) listener.ad_opened();
        }

        @Override
        public void adClicked(Ad ad) {
            adState.onClicked();
        }

        @Override
        public void adNotDisplayed(Ad ad) {

        }
    };

    private AdEventListener loadListener =new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            adState.setLoaded(adId,true);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // A failed load marks loaded=false and does not retry; the next load starts only after
            // an ad is hidden.
            adState.setLoaded(adId,false);
            LogUtil.e("StartApp  Failed to load rewarded video with reason: " + ad.getErrorMessage());
        }
    };

}
