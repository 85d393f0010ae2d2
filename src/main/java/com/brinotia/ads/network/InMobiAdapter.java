/*
 * Wraps one interstitial object from the InMobi SDK and tracks it in a single AdStatus under a
 * single AdId. initialize stores the application context and placement id from AdsConfig. initSdk
 * then starts the SDK with a consent object, builds the interstitial with an event listener,
 * starts the first load and marks init succeeded. The listener keeps the AdStatus in step with
 * loads, clicks, dismissals and rewards, reloads after each dismissal, and tells AdManager's
 * listener when an ad is displayed. showInterstitial and isInterstitialReady act on
 * interstitialAd, which stays null until initSdk builds it.
 */
package com.brinotia.ads.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.brinotia.ads.AdManager;
import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiAdapter {
    /**
     * Used only by the listener's Log.e calls; initialize and initSdk log through LogUtil instead.
     */
    private final String logTag="offer_main";

    private AdStatus adState = new AdStatus();
    /**
     * This one id is passed to every AdStatus mark in the class.
     */
    private AdId adId = new AdId(10, 3, "inmobi");
    private InMobiInterstitial interstitialAd;
    private String placementId;
    /**
     * Holds the application context rather than the Activity, and both InMobiSdk.init and the
     * interstitial are built from it.
     */
    private Context context;

    private static class InstanceHolder {
        private static final InMobiAdapter INSTANCE = new InMobiAdapter();
    }
    private InMobiAdapter() { }

    public static InMobiAdapter getInstance() {
        return InMobiAdapter.InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity){
        try {
            context = activity.getApplicationContext();
            AdsConfig adsConfig = AdsConfig.getInstance();
            String key = adsConfig.getInmobiKey();
            // Read before the key check, so placementId is set even when init then fails.
            placementId = adsConfig.getInmobiPlacementKey();

            // An empty key fails here; a null key throws on length() and reaches the catch, which
            // records the same failure.
            if (key.length() <= 0) {
                LogUtil.e("inmobiKey==null");
                adState.markInitFailed(adId);
                return;
            }

            initSdk(key);
        } catch (Throwable e) {
            adState.markInitFailed(adId);
            e.printStackTrace();
        }
    }

    private void initSdk(String key){
        JSONObject consentObject = new JSONObject();
        try {
            // JSONObject.put declares a checked JSONException, so the call needs this try even
            // with a fixed key.
            consentObject.put("gdpr_consent_available", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InMobiSdk.init(context, key, consentObject);
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

        // Long.valueOf throws NumberFormatException for an empty, null or non-numeric placement
        // id. That exception goes up to initialize's catch, which marks init failed even though
        // InMobiSdk.init has already run.
        long placement= Long.valueOf(placementId);
        LogUtil.e("inmobi pppl-->"+placement);

        interstitialAd = new InMobiInterstitial(context, placement, new InterstitialAdEventListener() {
            /**
             * Notifies listener on interstitial ad load(succeeded).
             */
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {
                // Each callback calls the superclass version first, then logs and updates adState.
                super.onAdLoadSucceeded(ad);
                Log.e(logTag,"inmobi onAdLoadSuccessful");
                adState.setLoaded(adId, true);
            }
            /**
             * Notifies listener on interstitial ad request failed.
             *
             * @param inMobiAdRequestStatus Contains status code and message of the error.
             */
            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(ad,inMobiAdRequestStatus);
                Log.e(logTag, "Unable to load interstitial ad (error message: " +
                        inMobiAdRequestStatus.getMessage());
                // A failed request is recorded as loaded=false; no reload is started here.
                adState.setLoaded(adId, false);
            }

            /**
             * Notifies listener on receiving interstitial ad.
             */
            @Override
            public void onAdReceived(InMobiInterstitial interstitialAd) {
                super.onAdReceived(interstitialAd);
                Log.e(logTag, "onAdReceived");

            }

            /**
             * Notifies listener on interstitial ad click.
             *
             * @param map Map of key-value pairs associated with the user action.
             */
            @Override
            public void onAdClicked(InMobiInterstitial ad, Map<Object,Object> map) {
                super.onAdClicked(ad,map);
                Log.e(logTag, "onAdClicked " + map.size());
                adState.onClicked();
            }

            /**
             * Notifies listener when interstitial ad will be shown.
             */
            @Override
            public void onAdWillDisplay(InMobiInterstitial ad) {
                super.onAdWillDisplay(ad);
                Log.e(logTag, "onAdWillDisplay " + ad);
            }

            /**
             * Notifies listener after interstitial ad is shown.
             */
            @Override
            public void onAdDisplayed(InMobiInterstitial ad) {
                super.onAdDisplayed(ad);
                Log.e(logTag, "onAdDisplayed " + ad);
                AllAdsListener listener = AdManager.getInstance().listener;
                // Only the displayed callback reports an opening to the app-wide listener;
                // onAdWillDisplay just logs.
                if (listener != null) listener.ad_opened();
            }
            /**
             * Notifies listener on failure while showing interstitial ad.
             */
            @Override
            public void onAdDisplayFailed(InMobiInterstitial ad) {
                super.onAdDisplayFailed(ad);
                Log.e(logTag, "onAdDisplayFailed " + "FAILED");
            }

            /**
             * Notifies listener when interstitial ad is dismissed.
             */
            @Override
            public void onAdDismissed(InMobiInterstitial ad) {
                super.onAdDismissed(ad);
                Log.e(logTag, "onAdDismissed " + ad);
                // interstitialAd here is the field, since this method's parameter is named ad. The
                // next load starts before the close is recorded.
                interstitialAd.load();
                adState.markClosedUnloaded(adId);
            }

            /**
             * Notifies listener when interstitial ad will take over the screen.
             */
            @Override
            public void onUserLeftApplication(InMobiInterstitial ad) {
                super.onUserLeftApplication(ad);
                Log.e(logTag, "onUserWillLeaveApplication " + ad);
            }

            @Override
            public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewardMap) {
                super.onRewardsUnlocked(ad,rewardMap);
                Log.e(logTag,"onRewardsUnlocked "+rewardMap.size());
                // A reward is recorded with markFinishedUnloaded; the close still comes separately
                // through onAdDismissed.
                adState.markFinishedUnloaded(adId);
            }

        });

        interstitialAd.load();
        // Init counts as succeeded as soon as the first load is started. The load result arrives
        // later through the listener.
        adState.markInitSucceeded(adId);
    }

    public void showInterstitial(){
        try {
            // When not ready, a load is requested instead and nothing is shown. Before initSdk,
            // interstitialAd is null and the resulting NullPointerException is caught here.
            if (interstitialAd.isReady()) {
                interstitialAd.show();
            } else {
                interstitialAd.load();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public boolean isInterstitialReady(){
        // Returns false before initSdk has built the interstitial, or when init failed before
        // reaching it.
        if(interstitialAd!=null)return interstitialAd.isReady();
        else return false;
    }

}
