/*
 * Drives the SDK's rewarded module, named "reward" in every call, and tracks it in one AdStatus.
 * initialize stores the activity, registers the callback, then makes three more SDK calls with the
 * application context and key. The callbacks record cache, click, failure and close/completion
 * marks. Two of them hop to the UI thread through the stored activity, and the close callback
 * repeats the last two init calls with "reward". isRewardedVideoReady and dismissRewardedVideo use
 * the same module name and catch any throwable.
 */
package com.brinotia.ads.network;

import android.app.Activity;
import android.text.TextUtils;

import com.brinotia.ads.AdManager;
import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.LogUtil;

public class LeadboltAdapter {
    private AdStatus adState = new AdStatus();
    private AdId adId = new AdId(5, 3, "leadbolt");
    /**
     * Set by initialize before the callback is registered; the cache and close callbacks and
     * dismissRewardedVideo all go through it.
     */
    private Activity activity;

    private static class InstanceHolder {
        private static final LeadboltAdapter INSTANCE = new LeadboltAdapter();
    }
    private LeadboltAdapter() { }
    public static LeadboltAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private com.apptracker.android.a.c callback =new com.apptracker.android.a.c() {
        @Override
        public void a(final String moduleName) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    log("Module " + moduleName + " cached successfully");
                    // Only the "reward" module's cache report marks loaded; any other module name
                    // is just logged.
                    if (moduleName.equals("reward")) {
                        adState.markLoaded(adId);
                    }
                }
            });
        }
        @Override
        public void a(String moduleName, final boolean videoCompleted) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A completed video records finished-unloaded and then closed-unloaded; a
                    // skipped one records only closed-unloaded.
                    if (videoCompleted) {
                        adState.markFinishedUnloaded(adId);
                        adState.markClosedUnloaded(adId);
                    } else {
                        adState.markClosedUnloaded(adId);
                    }
                    // 视频skip ,完成的实现效果
                    com.apptracker.android.track.a_2.d();
                    com.apptracker.android.track.a_2.a(activity.getApplicationContext(),"reward");
                }
            });
        }
        @Override
        public void b(String moduleName) {
            log("Ad clicked");
            // Click and failure are handled directly on the calling thread, not posted to the UI
            // thread.
            adState.onClicked();
        }
        @Override
        public void a(String moduleName, String error, boolean isInvokedManually) {
            // Both failure kinds mark unloaded; isInvokedManually only chooses the log wording.
            adState.markUnloaded(adId);
            if (isInvokedManually) {
                log("Ad failed to cache - " + error);
            } else {
                log("Ad failed to load - " + error);
            }
        }
        @Override
        public void c(String moduleName) {
            if (moduleName.equals("reward")) {
                log("Rewarded Ad displayed");
                AllAdsListener listener = AdManager.getInstance().listener;
                if (listener != null) listener.ad_opened();
            }
        }
    };


    public void initialize(Activity activity) {
        try {
            this.activity=activity;
            AdsConfig adsConfig = AdsConfig.getInstance();
            String leadboltKey = adsConfig.getLeadboltKey();
            log("lead-key->"+leadboltKey);
            // TextUtils.isEmpty covers both null and "", so a missing key fails here without
            // reaching the catch.
            if (TextUtils.isEmpty(leadboltKey)) {
                log("lead_key==null");
                adState.markInitFailed(adId);
                return;
            }

            com.apptracker.android.track.a_2.a(callback);
            com.apptracker.android.track.a_2.c(activity.getApplicationContext(), leadboltKey);
            com.apptracker.android.track.a_2.d();
            com.apptracker.android.track.a_2.a(activity.getApplicationContext(), "reward");

        } catch (Throwable e) {
            adState.markInitFailed(adId);
            e.printStackTrace();
        }
    }

    public void dismissRewardedVideo(){
        try {
            // Before initialize, activity is null and the resulting exception is caught and
            // printed.
            com.apptracker.android.track.a_2.b(activity.getApplicationContext(), "reward");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isRewardedVideoReady() {
        try {
            // Any throwable from the SDK query is treated as not ready.
            return com.apptracker.android.track.a_2.a("reward");
        }catch (Throwable e){
            e.printStackTrace();
            return false;
        }
    }

    private void log(String message) {
        LogUtil.e("lead-->" + message);
    }
}
