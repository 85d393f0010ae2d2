/*
 * Sets up the IronSource mediation SDK for rewarded video and keeps one AdStatus for it.
 * initialize checks the key, registers a listener whose callbacks feed that AdStatus, starts the
 * SDK with the activity and key, and marks init succeeded once those calls return.
 * isRewardedVideoReady asks the SDK directly, and showRewardedVideo checks it before calling the
 * SDK.
 */
package com.brinotia.ads.network;

import android.app.Activity;
import android.text.TextUtils;

import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.base.LogUtil;
import com.ironsource.mediationsdk.f.r;

public class IronSourceAdapter {
    private AdStatus adState = new AdStatus();
    private AdId adId = new AdId(6, 3, "ironsource");

    private static class InstanceHolder {
        private static final IronSourceAdapter INSTANCE = new IronSourceAdapter();
    }
    private IronSourceAdapter() { }

    public static IronSourceAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(Activity activity) {
        String key = AdsConfig.getInstance().getIronKey();

        // TextUtils.isEmpty treats null and "" alike, so a missing key fails here without
        // throwing.
        if (TextUtils.isEmpty(key)) {
            log("iron key==null");
            adState.markInitFailed(adId);
            return;
        }
        try {
            // The listener is registered before the SDK init call below.
            com.ironsource.mediationsdk.r.a(new r() {
                @Override
                public void g_() {
                    log("onRewardedVideoAdOpened");
                }

                @Override
                public void h_() {
                    log("onRewardedVideoAdClosed");
                    // The close uses markClosed, not markClosedUnloaded; the loaded flag is
                    // instead driven by the availability callback.
                    adState.markClosed(adId);
                }

                @Override
                public void a_(boolean b) {
                    log("onRewardedVideoAvailabilityChanged  " + b);
                    // The availability flag is copied straight into the loaded state, both true
                    // and false.
                    adState.setLoaded(adId, b);
                }

                @Override
                public void a(com.ironsource.mediationsdk.e.l l) {
                    log("onRewardedVideoAdRewarded");
                    // The reward is recorded with markFinished, also leaving the loaded flag to
                    // the availability callback.
                    adState.markFinished(adId);
                }

                @Override
                public void a_(com.ironsource.mediationsdk.d.b b) {
                    log("onRewardedVideoAdShowFailed");
                }

                @Override
                public void b(com.ironsource.mediationsdk.e.l l) {
                    log("onRewardedVideoAdClicked");
                    adState.onClicked();
                }
            });
            com.ironsource.mediationsdk.r.a(activity, key, com.ironsource.mediationsdk.r.a_2.REWARDED_VIDEO);  //仅reward
            // Success is recorded when the init call returns, before any availability callback
            // arrives.
            adState.markInitSucceeded(adId);
        } catch (Throwable e) {
            e.printStackTrace();
            adState.markInitFailed(adId);
        }
    }


    public void showRewardedVideo() {
        try {
            if (isRewardedVideoReady()) {
                // The null is cast to String to pick this overload of a. When the video is not
                // ready, nothing is called at all.
                com.ironsource.mediationsdk.r.a((String) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isRewardedVideoReady() {
        return com.ironsource.mediationsdk.r.a() ;  //仅reward
    }

    private void log(String message) {
        LogUtil.e("IronSource-->" + message);
    }

}
