/*
 * Connects one ad SDK to the app's own status tracking for two ad kinds: interstitial and rewarded
 * video. Each kind has its own AdId and AdStatus. initialize reads an app id and signature from
 * AdsConfig, then either marks both kinds init-failed or hands off to initSdk. initSdk registers
 * the delegate and, one second later on the UI thread, makes two more calls with the activity.
 * After that, the delegate's callbacks move the two AdStatus objects through loaded, clicked,
 * closed and finished marks, and every SDK call uses the single location field.
 */
package com.brinotia.ads.network;

import android.app.Activity;

import com.brinotia.ads.AdManager;
import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.LogUtil;
import com.chartboost.sdk.b_2;

public class ChartboostAdapter {
    /**
     * Every SDK call and readiness check in this class passes this one value, so both ad kinds and
     * all callbacks refer to the same location.
     */
    private String location = "Default";
    /**
     * Each AdStatus is only ever marked with its own id: rewardedVideoState with the id whose
     * second argument is 3, interstitialState with the one whose second argument is 1.
     */
    private AdId rewardedVideoAdId = new AdId(3, 3, "chartboost");
    private AdId interstitialAdId=new AdId(3,1,"chartboost");
    private AdStatus rewardedVideoState = new AdStatus();
    private AdStatus interstitialState = new AdStatus();
    /**
     * The overloads of a and b are told apart by their parameter lists, and the group comments
     * show which ad kind each callback serves. Every boolean callback returns true, so nothing is
     * vetoed here.
     */
    private b_2 delegate = new b_2() {
        // for interstitial
        @Override
        public boolean a(String location) {
            log("Should request interstitial at " + location + "?");
            // Return false if you don't want to request this interstitial
            return true;
        }
        @Override
        public boolean b(String location) {
            log("Should display interstitial at " + location + "?");
            // Return false if you don't want to display this interstitial
            return true;
        }
        @Override
        public void c(String location) {
            log("Interstitial cached at " + location);
            // A cache report marks only the interstitial as loaded; the rewarded-video cache
            // report arrives through j.
            interstitialState.setLoaded(interstitialAdId,true);
        }
        @Override
        public void a(String location, com.chartboost.sdk.b.a_2.b error) {
            log("Interstitial failed to load at " + location + " with error: " + error.name());
            // A load failure is recorded as loaded=false rather than through a separate failure
            // mark.
            interstitialState.setLoaded(interstitialAdId,false);
        }
        @Override
        public void d(String location) {
            log("Will display interstitial at " + location);
        }
        @Override
        public void e(String location) {
            log("Interstitial dismissed at " + location);
        }
        @Override
        public void f(String location) {
            log("Interstitial closed at " + location);
            // After the close is recorded, the same b(location) call runs that initSdk and the
            // not-ready branch of showOrCacheInterstitial make.
            interstitialState.markClosedUnloaded(interstitialAdId);
            com.chartboost.sdk.a_2.b(location);
        }
        @Override
        public void g(String location) {
            log("Interstitial clicked at " + location);
        }
        @Override
        public void h(String location) {
            log("Interstitial displayed at " + location);
        }
        @Override
        public void a(String location, com.chartboost.sdk.b.a_2.a_3 error) {
            // A null location is spelled out as "null" in the message.
            log("Failed to record click " + ((location == null) ? "null" : location) + ", error: " + error.name());
        }

        // for rewarded video
        @Override
        public boolean i(String location) {
            log("Should display rewarded video at " + location + "?");
            // Return false if you don't want to display this rewarded video
            AllAdsListener listener = AdManager.getInstance().listener;
            if (listener != null) listener.ad_opened();
            return true;
        }

        @Override
        public void j(String location) {
            log("Did cache rewarded video " + location);
            rewardedVideoState.setLoaded(rewardedVideoAdId, true);
        }

        @Override
        public void b(String location, com.chartboost.sdk.b.a_2.b error) {
            log("Rewarded Video failed to load at " + location + " with error: " + error.name());
            rewardedVideoState.setLoaded(rewardedVideoAdId, false);
        }

        @Override
        public void k(String location) {
            log("Rewarded video dismissed at " + location);
        }

        @Override
        public void l(String location) {
            log("Rewarded video closed at " + location);
            // Mirrors the interstitial close, but follows it with e(location), the call initSdk
            // and showOrCacheRewardedVideo's not-ready branch use for rewarded video.
            rewardedVideoState.markClosedUnloaded(rewardedVideoAdId);
            com.chartboost.sdk.a_2.e(location);
        }

        @Override
        public void m(String location) {
            log("Rewarded video clicked at " + location);
            // onClicked takes no id, unlike every other AdStatus mark in this class.
            rewardedVideoState.onClicked();
        }

        @Override
        public void a(String location, int reward) {
            log("Rewarded video completed at " + location + "for reward: " + reward);
            // A completed reward gets markFinishedUnloaded. The close callback l separately gets
            // markClosedUnloaded. If both callbacks arrive for one viewing, e(location) is called
            // twice.
            rewardedVideoState.markFinishedUnloaded(rewardedVideoAdId);
            com.chartboost.sdk.a_2.e(location);
        }

        @Override
        public void n(String location) {
            log("Rewarded video displayed at " + location);
        }

        @Override
        public void a() {
            log("Chartboost SDK is initialized and ready!");
            // This ready callback is the only place init success is recorded. initialize's success
            // path marks nothing itself, so until it fires neither kind counts as initialized.
            interstitialState.markInitSucceeded(interstitialAdId);
            rewardedVideoState.markInitSucceeded(rewardedVideoAdId);
        }
    };
    private ChartboostAdapter() {
    }
    private static class InstanceHolder {
        /**
         * Class initialization builds this once, on the first getInstance call.
         */
        private static final ChartboostAdapter INSTANCE = new ChartboostAdapter();
    }
    public static ChartboostAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity) {
        try {
            AdsConfig adsConfig = AdsConfig.getInstance();
            String chartboostAppId = adsConfig.getChartboostAppId();
            String chartboostSignature = adsConfig.getChartboostSignature();
            // Init is refused only when both values are empty; if just one is empty, initSdk still
            // runs with it. A null value throws on length() and lands in the catch, which records
            // the same failure.
            if (chartboostAppId.length() == 0 && chartboostSignature.length() == 0) {
                LogUtil.e("chartboostKey==null");
                interstitialState.markInitFailed(interstitialAdId);
                rewardedVideoState.markInitFailed(rewardedVideoAdId);
                return;
            }
            initSdk(chartboostAppId, chartboostSignature, activity);
        } catch (Throwable e) {
            e.printStackTrace();
            interstitialState.markInitFailed(interstitialAdId);
            rewardedVideoState.markInitFailed(rewardedVideoAdId);
        }
    }
    private void initSdk(final String chartboostAppId, final String chartboostSignature, final Activity activity) {
        com.chartboost.sdk.a_2.a(activity, chartboostAppId, chartboostSignature);
        com.chartboost.sdk.a_2.a(activity);
        com.chartboost.sdk.a_2.a(false);
        // The delegate is registered before the two location calls below, so any callbacks those
        // calls trigger reach this class's state.
        com.chartboost.sdk.a_2.a(delegate);
        com.chartboost.sdk.a_2.e(location);
        com.chartboost.sdk.a_2.b(location);
        // After a one-second delay, pass the activity to the SDK again on the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeping on a separate thread keeps the caller's thread free. The two
                    // activity calls are then posted back with runOnUiThread, and the thread holds
                    // the activity for that second.
                    Thread.sleep(1000);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            com.chartboost.sdk.a_2.b(activity);
                            com.chartboost.sdk.a_2.c(activity);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // location字符串 用默认的 "Default"
    public boolean isRewardedVideoReady() {
        // Uses the same d(location) test that showOrCacheRewardedVideo branches on.
        return com.chartboost.sdk.a_2.d(location);
    }
    public boolean isInterstitialReady(){
        return com.chartboost.sdk.a_2.a(location);
    }

    public void showOrCacheRewardedVideo() {
        // When d(location) is true, f is called; otherwise e is called and nothing is shown this
        // time, so the caller must try again later.
        if (com.chartboost.sdk.a_2.d(location)) {
            com.chartboost.sdk.a_2.f(location);
        } else {
            com.chartboost.sdk.a_2.e(location);
        }
    }
    public void showOrCacheInterstitial() {
        // Same pattern for interstitials: c when a(location) is true, b otherwise.
        if (com.chartboost.sdk.a_2.a(location)) {
            com.chartboost.sdk.a_2.c(location);
        } else {
            com.chartboost.sdk.a_2.b(location);
        }
    }

    private void log(String message) {
        // Every message is written at error level with a "chartboost " prefix.
        LogUtil.e("chartboost " + message);
    }
}
