package com.brinotia.ads.listenner;

import com.brinotia.ads.info.AdId;

/**
 * The Java caller's side of the ad layer, used instead of Unity when AdsManager.init is given
 * unityMode false. Each call pairs with a Unity code: 0 ad_INIT_DONE, 1 ad_INIT_FAILED, 2
 * ad_FINISHED, 3 ad_CLOSED, 4 ad_ONE_THIRD_REWORD_LOADED, 5 ad_ONE_THIRD_INTERS_LOADED, 6
 * ad_NEXT_AD_LOADED, 7 ad_clicked. adIsLoaded hears every load change in both modes, and ad_opened
 * comes from the networks through AdManager.listener.
 */
public interface AllAdsListener {
    void adIsLoaded(AdId adId, boolean loaded);

    void ad_INIT_DONE();

    void ad_INIT_FAILED();

    void ad_NEXT_AD_LOADED(AdId adId);

    void ad_ONE_THIRD_REWORD_LOADED();

    void ad_ONE_THIRD_INTERS_LOADED();

    void ad_clicked();

    void ad_CLOSED();

    void ad_FINISHED();

    void ad_opened();
}
