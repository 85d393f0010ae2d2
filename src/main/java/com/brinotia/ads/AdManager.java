package com.brinotia.ads;

import android.app.Activity;

import com.brinotia.ads.info.AdsManager;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.ads.network.AdColonyAdManager;
import com.brinotia.ads.network.AdMobAdManager;
import com.brinotia.ads.network.AppLovinAdManager;
import com.brinotia.ads.network.AppnextAdManager;
import com.brinotia.ads.network.ChartboostAdapter;
import com.brinotia.ads.network.InMobiAdapter;
import com.brinotia.ads.network.IronSourceAdapter;
import com.brinotia.ads.network.LeadboltAdapter;
import com.brinotia.ads.network.StartAppAdapter;
import com.brinotia.ads.network.TapjoyAdapter;
import com.brinotia.ads.network.UnityRewardedAd;
import com.brinotia.ads.network.VungleRewardedAd;
import com.brinotia.base.DeviceInfo;

// 广告入口
public class AdManager {

    /**
     * The caller's listener, read by the networks for ad_opened. It is null in Unity mode when the
     * game passes none.
     */
    public AllAdsListener listener;

    private AdManager() {
    }

    private static class SingletonHolder {
        private static final AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Starts the ad layer. The server's config must already be in AdsConfig. AdsManager.init
     * registers every configured network before any network can report, so that init completes
     * only when all of them have.
     */
    public void init(Activity activity, boolean unityMode, AllAdsListener listener) {
        this.listener = listener;
        AdsConfig.getInstance().setContext(activity);
        DeviceInfo.getInstance().attach(activity);
        AdsManager.getInstance().init(activity, unityMode, listener);

        AdMobAdManager.getInstance().initialize(activity);
        AppLovinAdManager.getInstance().initialize(activity);
        VungleRewardedAd.getInstance().initialize(activity);
        ChartboostAdapter.getInstance().initialize(activity);
        AdColonyAdManager.getInstance().initialize(activity);
        LeadboltAdapter.getInstance().initialize(activity);
        IronSourceAdapter.getInstance().initialize(activity);
        UnityRewardedAd.getInstance().initialize(activity);
        AppnextAdManager.getInstance().initialize(activity);
        InMobiAdapter.getInstance().initialize(activity);
        TapjoyAdapter.getInstance().initialize(activity);
        StartAppAdapter.getInstance().initialize(activity);
    }
}
