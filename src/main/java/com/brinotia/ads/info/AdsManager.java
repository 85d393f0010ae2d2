/*
 * Keeps one status entry per configured ad channel and turns status changes into events. Events go
 * either to a Unity object through UnitySendMessage or to an AllAdsListener, depending on
 * unityMode. init registers entries for the channels whose keys are present, and AdStatus objects
 * then report back through checkInitComplete, notifyAdLoaded, notifyClosed and notifyFinished.
 * Once every entry has finished init, one init result is sent and two background polls start
 * looking for a loaded type 3 and a loaded type 1 entry. findAvailableAd and selectAvailableAd ask
 * the network adapters directly whether an ad is ready, and record the chosen AdId in lastRewardAd
 * or lastInterstitialAd.
 */
package com.brinotia.ads.info;

import android.app.Activity;
import android.text.TextUtils;

import com.brinotia.ads.AdsConfig;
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
import com.brinotia.base.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 广告管理类
public class AdsManager {

    /**
     * These are the target object and method name passed to every UnitySendMessage call; the
     * payload strings, such as "0" or "8##1&&1", are what the Unity side receives.
     */
    private final String unityManagerName = "SDKManager";
    private final String unityHandlerName = "AdsEventHandler";
    public Activity activity;
    /**
     * Keyed by AdId, and each AdStatus overwrites its own entry on every change. ConcurrentHashMap
     * lets the poll threads iterate while callbacks put entries, and its iterators never throw
     * ConcurrentModificationException.
     */
    public ConcurrentHashMap<AdId, AdStatus> adStatusMap = new ConcurrentHashMap<>();
    /**
     * When true, events go to UnityPlayer and adsListener is not called. The exception is
     * notifyAdLoaded, which calls the listener in both modes.
     */
    public boolean unityMode;
    private AllAdsListener adsListener;
    /**
     * Set once the first full init result has been sent; after that, checkInitComplete returns
     * true at once and sends nothing.
     */
    boolean initCompleted = false;
    /**
     * Becomes true when any scan sees an entry with a successful init. Nothing in this class
     * resets it, and it gates both polls.
     */
    boolean hasInitSuccess = false;
    /**
     * Written by notifyNextAdLoaded, and by selectAvailableAd, which builds an AdId with an empty
     * channel name.
     */
    public AdId lastRewardAd;
    public AdId lastInterstitialAd;
    /**
     * Public, and read by notifyClosed and notifyFinished, which report only for the map entry
     * whose key equals it.
     */
    public AdId currentAd;

    /**
     * The constructor is private, so the only instance is the one built by SingletonHolder, which
     * the JVM creates once on the first getInstance call.
     */
    private AdsManager() {
    }

    public static AdsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 初始化
    public void init(Activity context, boolean unityMode, AllAdsListener adsListener) {
        // These fields are stored before any key is read, so unityMode, activity and the listener
        // stay set even if a key check below throws.
        this.unityMode = unityMode;
        this.activity = context;
        this.adsListener = adsListener;
        AdsConfig adsConfig = AdsConfig.getInstance();
        String admobRewardedKey = adsConfig.getAdmobRewardedUnitId();
        final String admobInterstitialKey =
                adsConfig.getAdmobInterstitialUnitId();
        final String chartboostKey =
                adsConfig.getChartboostAppId();
        String applovinKey =
                adsConfig.getApplovinKey();
        String vungleKey =
                adsConfig.getVungleAppId();
        String adcolonyKey =
                adsConfig.getAdcolonyAppId();
        final String leadboltKey =
                adsConfig.getLeadboltKey();
        final String ironKey =
                adsConfig.getIronKey();
        final String unityKey =
                adsConfig.getUnityKey();
        final String appnextKey =
                adsConfig.getAppnextKey();
        final String inmobiKey =
                adsConfig.getInmobiKey();
        final String startKey =
                adsConfig.getStartKey();
        final String tapjoyKey =
                adsConfig.getTapjoyKey();

        // admobRewardedKey and admobInterstitialKey are checked with length(), so a null key throws
        // here. The later checks use TextUtils.isEmpty, which accepts null. admobRewardedKey
        // registers channel 0 as type 3, while admobInterstitialKey registers it as type 1.
        if (admobRewardedKey.length() > 0) {
            adStatusMap.put(new AdId(0, 3, "admob"), new AdStatus());
        }
        if (admobInterstitialKey.length() > 0) {
            adStatusMap.put(new AdId(0, 1, "admob"), new AdStatus());
        }
        // applovinKey, vungleKey, adcolonyKey and chartboostKey also use length(), so a null value
        // for any of them throws out of init and skips every registration after it.
        if (applovinKey.length() > 0) {
            adStatusMap.put(new AdId(1, 3, "applovin"), new AdStatus());
        }
        if (vungleKey.length() > 0) {
            adStatusMap.put(new AdId(2, 3, "vungle"), new AdStatus());
        }
        if (adcolonyKey.length() > 0) {
            adStatusMap.put(new AdId(4, 3, "adcolony"), new AdStatus());
        }
        // Chartboost registers two entries under channel 3, one of type 1 and one of type 3, and
        // each must finish init before checkInitComplete can pass.
        if (chartboostKey.length() > 0) {
            adStatusMap.put(new AdId(3, 1, "chartboost"), new AdStatus());
            adStatusMap.put(new AdId(3, 3, "chartboost"), new AdStatus());
        }
        // TextUtils.isEmpty treats both null and "" as empty, so these channels are skipped rather
        // than causing a throw.
        if (!TextUtils.isEmpty(leadboltKey)) {
            adStatusMap.put(new AdId(5, 3, "leadbolt"), new AdStatus());
        }

        if (!TextUtils.isEmpty(ironKey)) {
            adStatusMap.put(new AdId(6, 3, "ironsource"), new AdStatus());
        }

        if (!TextUtils.isEmpty(unityKey)) {
            adStatusMap.put(new AdId(7, 3, "unity"), new AdStatus());
        }

        if (!TextUtils.isEmpty(appnextKey)) {
            adStatusMap.put(new AdId(8, 3, "appnext"), new AdStatus());
        }

        if (!TextUtils.isEmpty(inmobiKey)) {
            adStatusMap.put(new AdId(10, 3, "inmobi"), new AdStatus());
        }

        if (!TextUtils.isEmpty(startKey)) {
            adStatusMap.put(new AdId(12, 3, "startapp"), new AdStatus());
        }

        // init only puts entries and never clears the map. Calling it again replaces each
        // registered entry with a fresh AdStatus whose flags are all false, while entries for keys
        // that are now empty stay in the map.
        if (!TextUtils.isEmpty(tapjoyKey)) {
            adStatusMap.put(new AdId(11, 3, "tapjoy"), new AdStatus());
        }
    }

    // 通知广告加载
    public void notifyAdLoaded(AdId adId, boolean loaded) {
        // The listener hears every load change of every type in both modes, while Unity mode
        // forwards only type 3. For example, AdId(1, 3, ...) with loaded true sends "8##1&&1".
        if (this.adsListener != null) {
            this.adsListener.adIsLoaded(adId, loaded);
        }
        try {
            LogUtil.e("AdsEventHandler   " + "8" + "##" + adId.getAdChannelId() + "&&" + loaded);
            if (unityMode && adId.getAdTypeId() == 3) {
                // For channel 3, a type 3 notice reaches Unity only when
                // ChartboostAdapter.isInterstitialReady() returns true, so an unload notice for
                // that channel is dropped while nothing is ready.
                if (adId.getAdChannelId() == 3) {
                    if (!ChartboostAdapter.getInstance().isInterstitialReady()) {
                        return;
                    }
                }
                UnityPlayer.UnitySendMessage(
                        unityManagerName,
                        unityHandlerName,
                        "8##" + adId.getAdChannelId() + "&&" + (loaded ? 1 : 0)
                );
            }
        } catch (Throwable t) {
            // Any failure is printed and swallowed, so the calling AdStatus method carries on.
            t.printStackTrace();
        }
    }

    // 检查初始化完成
    public boolean checkInitComplete() {
        if (initCompleted) {
            return initCompleted;
        }
        // The first entry that is not yet done ends the scan and returns false. hasInitSuccess is
        // updated before that check, so a success seen in any scan is remembered. Example: admob
        // is done and succeeded while applovin is not done, so the call returns false; when
        // applovin later fails, the next call passes every entry and sends "0".
        Iterator<Map.Entry<AdId, AdStatus>> iterator = adStatusMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AdId, AdStatus> item = iterator.next();
            AdStatus adStatus = item.getValue();
            if (adStatus == null) {
                return initCompleted;
            }
            if (adStatus.isInitSuccess()) {
                hasInitSuccess = true;
            }
            if (!adStatus.isInitDone()) {
                return initCompleted;
            }
        }

        try {
            // With no entries registered, the loop is skipped and hasInitSuccess stays false, so
            // the first call reports failure with "1" or ad_INIT_FAILED. In listener mode, a null
            // adsListener throws here and the throw is caught, so no one hears the result, but
            // initCompleted still becomes true below.
            if (!hasInitSuccess) {
                LogUtil.e("AdsEventHandler   " + "1");
                if (unityMode) {
                    UnityPlayer.UnitySendMessage(unityManagerName, unityHandlerName, "1");
                } else {
                    adsListener.ad_INIT_FAILED();
                }
            } else {
                LogUtil.e("AdsEventHandler   " + "0");
                if (unityMode) {
                    UnityPlayer.UnitySendMessage(unityManagerName, unityHandlerName, "0");
                } else {
                    adsListener.ad_INIT_DONE();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            // Set before the polls start, so later calls return early instead of starting more
            // polls.
            initCompleted = true;
            // Each poll rechecks every 2 seconds on a new thread until an ad of its type is
            // loaded or its retries run out.
            pollRewardLoaded(5);
            pollInterstitialLoaded(5);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return initCompleted;
    }

    // 通知下一个广告加载
    public void notifyNextAdLoaded(AdId adId) {
        // A null AdId is reported as "6##error" or as ad_NEXT_AD_LOADED(null), and neither last-ad
        // field changes.
        if (adId == null) {
            try {
                LogUtil.e("AdsEventHandler   " + "6" + "##" + "error");
                if (unityMode) {
                    UnityPlayer
                            .UnitySendMessage(unityManagerName, unityHandlerName, "6" + "##" + "error");
                } else {
                    adsListener.ad_NEXT_AD_LOADED(null);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return;
        }

        // Only types 3 and 1 are remembered. Any other type is still reported but leaves both
        // fields unchanged.
        if (adId.getAdTypeId() == 3) {
            lastRewardAd = adId;
        } else if (adId.getAdTypeId() == 1) {
            lastInterstitialAd = adId;
        }

        try {
            // For example, AdId(6, 3, ...) sends "6##6&&3".
            LogUtil.e("AdsEventHandler   " + "6" + "##" + adId.getAdChannelId() + "&&" + adId.getAdTypeId());
            if (unityMode) {
                UnityPlayer.UnitySendMessage(unityManagerName,
                        unityHandlerName, "6" + "##" + adId.getAdChannelId() + "&&" + adId.getAdTypeId());
            } else {
                adsListener.ad_NEXT_AD_LOADED(adId);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // 轮询奖励加载
    private void pollRewardLoaded(final int remaining) {
        // Does nothing unless some entry succeeded at init. Starting from 5, checks run with
        // remaining at 5, 4, 3, 2, 1 and 0, which makes six checks about 2 seconds apart over
        // roughly 10 seconds. At -1 the polling stops without sending anything.
        if (!hasInitSuccess) {
            return;
        }
        if (remaining < 0) {
            return;
        }
        Iterator<Map.Entry<AdId, AdStatus>> iterator = adStatusMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AdId, AdStatus> item = iterator.next();
            AdStatus adStatus = item.getValue();
            AdId adId = item.getKey();
            if (adStatus == null || adId == null) {
                continue;
            }
            // The first loaded type 3 entry found sends "4" or ad_ONE_THIRD_REWORD_LOADED once and
            // ends the polling. Which entry is found first depends on map iteration order, but
            // only the event is reported, not the entry.
            if (adId.getAdTypeId() == 3 && adStatus.isLoaded()) {
                try {
                    LogUtil.e("AdsEventHandler   " + "4");
                    if (unityMode) {
                        UnityPlayer.UnitySendMessage(unityManagerName, unityHandlerName, "4");
                    } else {
                        adsListener.ad_ONE_THIRD_REWORD_LOADED();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            }
        }
        // Each retry runs on a new thread after a 2-second sleep, so every check after the first,
        // and any event it sends, runs off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2 * 1000);
                    pollRewardLoaded(remaining - 1);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }).start();
    }

    // 通知点击事件
    public void notifyClicked() {
        // A click is sent as "7" or ad_clicked, with no AdId attached.
        try {
            LogUtil.e("AdsEventHandler   " + "7");
            if (unityMode) {
                UnityPlayer.UnitySendMessage(unityManagerName, unityHandlerName, "7");
            } else {
                adsListener.ad_clicked();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // 轮询插页式
    private void pollInterstitialLoaded(final int remaining) {
        // Follows the same schedule as pollRewardLoaded, but looks for a loaded type 1 entry and
        // sends "5" or ad_ONE_THIRD_INTERS_LOADED.
        if (!hasInitSuccess) {
            return;
        }
        if (remaining < 0) {
            return;
        }
        Iterator<Map.Entry<AdId, AdStatus>> iterator = adStatusMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AdId, AdStatus> item = iterator.next();
            AdStatus adStatus = item.getValue();
            AdId adId = item.getKey();
            if (adStatus == null || adId == null) {
                continue;
            }
            if (adId.getAdTypeId() == 1 && adStatus.isLoaded()) {
                try {
                    LogUtil.e("AdsEventHandler   " + "5");
                    if (unityMode) {
                        UnityPlayer.UnitySendMessage(unityManagerName, unityHandlerName, "5");
                    } else {
                        adsListener.ad_ONE_THIRD_INTERS_LOADED();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2 * 1000);
                    pollInterstitialLoaded(remaining - 1);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }).start();
    }

    // 找出可用广告
    public int findAvailableAd(AdId item, int adTypeClicked) {
        // Returns 1 when an ad can be shown and -1 otherwise. The adapter for the item's channel
        // is asked first. If it is not ready and adTypeClicked is not 1, selectAvailableAd scans
        // every network of the same type. Example: for item AdId(2, 3, ...), Vungle is not ready,
        // adTypeClicked is 0, AdColony is not ready but AdMob rewarded is, so the method returns 1
        // and lastRewardAd becomes AdId(0, 3, ""). With adTypeClicked set to 1, the same case
        // returns -1.
        int success = -1;
        try {
            int type = item.getAdTypeId(), channelId = item.getAdChannelId();
            // Readiness comes from the adapters, not from adStatusMap, so a channel's loaded flag
            // plays no part here. A channel number with no case, such as 9, leaves success at -1
            // before the fallback runs.
            if (type == 3) {
                switch (channelId) {
                    case 12: {
                        if (StartAppAdapter.getInstance().isRewardedVideoReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 11: {
                        if (TapjoyAdapter.getInstance().isVideoReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 10: {
                        if (InMobiAdapter.getInstance().isInterstitialReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 6: {
                        if (IronSourceAdapter.getInstance().isRewardedVideoReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 7: {
                        if (UnityRewardedAd.getInstance().isReady()) {
                            success = 1;
                        }
                    }
                    break;
                    // For type 3, channel 3 is judged by ChartboostAdapter.isInterstitialReady(),
                    // the same check that notifyAdLoaded and selectAvailableAd use.
                    case 3: {
                        if (ChartboostAdapter.getInstance().isInterstitialReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 5: {
                        if (LeadboltAdapter.getInstance().isRewardedVideoReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 4: {
                        if (AdColonyAdManager.getInstance().isReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 8: {
                        if (AppnextAdManager.getInstance().isReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 2: {
                        if (VungleRewardedAd.getInstance().isReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 1: {
                        if (AppLovinAdManager.getInstance().isReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 0: {
                        if (AdMobAdManager.getInstance().isRewardedReady()) {
                            success = 1;
                        }
                    }
                    break;
                }
                if (success != 1 && adTypeClicked != 1) {
                    success = selectAvailableAd(3);
                }
            } else if (type == 1) {
                switch (channelId) {
                    // For type 1, channel 3 is judged by ChartboostAdapter.isRewardedVideoReady(),
                    // the same check that selectAvailableAd uses.
                    case 3: {
                        if (ChartboostAdapter.getInstance().isRewardedVideoReady()) {
                            success = 1;
                        }
                    }
                    break;
                    case 0: {
                        if (AdMobAdManager.getInstance().isInterstitialReady()) {
                            success = 1;
                        }
                    }
                }
                if (success != 1 && adTypeClicked != 1) {
                    success = selectAvailableAd(1);
                }
            }
        } catch (Throwable t) {
            // A null item, or an adapter that throws, is caught here and yields -1. Any type other
            // than 3 or 1 also yields -1.
            t.printStackTrace();
        }
        return success;
    }

    // 选择可用广告
    private int selectAvailableAd(int adType) {
        // Networks are tried in a fixed priority order and the first one that is ready wins. For
        // type 3 the order is AdColony, AdMob, AppLovin, Chartboost, Vungle, IronSource, Leadbolt,
        // Unity, Appnext, InMobi, StartApp, Tapjoy. The winner is recorded with an empty channel
        // name, and adapters are asked even for channels that init did not register.
        if (adType == 3) {
            if (AdColonyAdManager.getInstance().isReady()) {
                lastRewardAd = new AdId(4, adType, "");
                return 1;
            }
            if (AdMobAdManager.getInstance().isRewardedReady()) {
                lastRewardAd = new AdId(0, adType, "");
                return 1;
            }
            if (AppLovinAdManager.getInstance().isReady()) {
                lastRewardAd = new AdId(1, adType, "");
                return 1;
            }
            if (ChartboostAdapter.getInstance().isInterstitialReady()) {
                lastRewardAd = new AdId(3, adType, "");
                return 1;
            }
            if (VungleRewardedAd.getInstance().isReady()) {
                lastRewardAd = new AdId(2, adType, "");
                return 1;
            }
            if (IronSourceAdapter.getInstance().isRewardedVideoReady()) {
                lastRewardAd = new AdId(6, adType, "");
                return 1;
            }
            if (LeadboltAdapter.getInstance().isRewardedVideoReady()) {
                lastRewardAd = new AdId(5, adType, "");
                return 1;
            }
            if (UnityRewardedAd.getInstance().isReady()) {
                lastRewardAd = new AdId(7, adType, "");
                return 1;
            }
            if (AppnextAdManager.getInstance().isReady()) {
                lastRewardAd = new AdId(8, adType, "");
                return 1;
            }
            if (InMobiAdapter.getInstance().isInterstitialReady()) {
                lastRewardAd = new AdId(10, adType, "");
                return 1;
            }
            if (StartAppAdapter.getInstance().isRewardedVideoReady()) {
                lastRewardAd = new AdId(12, adType, "");
                return 1;
            }
            if (TapjoyAdapter.getInstance().isVideoReady()) {
                lastRewardAd = new AdId(11, adType, "");
                return 1;
            }
        }

        // Type 1 tries AdMob and then Chartboost, and records the winner in lastInterstitialAd.
        if (adType == 1) {
            if (AdMobAdManager.getInstance().isInterstitialReady()) {
                lastInterstitialAd = new AdId(0, adType, "");
                return 1;
            }

            if (ChartboostAdapter.getInstance().isRewardedVideoReady()) {
                lastInterstitialAd = new AdId(3, adType, "");
                return 1;
            }
        }
        // Reached when nothing is ready or adType is neither 3 nor 1; the last-ad fields are left
        // as they were.
        return -1;
    }

    // 通知广告关闭
    public void notifyClosed() {
        // Only the entry whose key equals currentAd is handled. "3" or ad_CLOSED fires only if
        // that entry's closed flag is set, and the flag is then cleared, so one close produces at
        // most one event even if notifyClosed runs again.
        Iterator<Map.Entry<AdId, AdStatus>> iterator = adStatusMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AdId, AdStatus> item = iterator.next();
            if (!item.getKey().equals(currentAd)) {
                continue;
            }
            try {
                AdStatus status = item.getValue();
                if (status.isClosed()) {
                    LogUtil.e("AdsEventHandler   " + "3");
                    if (unityMode) {
                        UnityPlayer.UnitySendMessage(unityManagerName, unityHandlerName, "3");
                    } else {
                        adsListener.ad_CLOSED();
                    }
                }
                // The flag is cleared whether or not the event fired, and the put stores the same
                // status back under currentAd.
                status = adStatusMap.get(currentAd);
                status.setClosed(false);
                adStatusMap.put(currentAd, status);
            } catch (Throwable t) {
                t.printStackTrace();
                // On a failure the loop moves on to later entries instead of stopping; after a
                // handled match, break ends it.
                continue;
            }
            break;
        }
    }

    // 通知广告完成
    public void notifyFinished() {
        // Mirrors notifyClosed for the finished flag: it sends "2" or ad_FINISHED and then clears
        // the flag.
        Iterator<Map.Entry<AdId, AdStatus>> iterator = adStatusMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AdId, AdStatus> item = iterator.next();
            if (!item.getKey().equals(currentAd)) {
                continue;
            }
            try {
                AdStatus status = item.getValue();
                if (status.isFinished()) {
                    LogUtil.e("AdsEventHandler   " + "2");
                    if (unityMode) {
                        UnityPlayer.UnitySendMessage(unityManagerName, unityHandlerName, "2");
                    } else {
                        adsListener.ad_FINISHED();
                    }
                }
                status = adStatusMap.get(currentAd);
                status.setFinished(false);
                adStatusMap.put(currentAd, status);
            } catch (Throwable t) {
                t.printStackTrace();
                continue;
            }
            break;
        }
    }

    /**
     * This holder class is loaded only on the first getInstance call, and INSTANCE is built at
     * that moment.
     */
    private static class SingletonHolder {
        private static final AdsManager INSTANCE = new AdsManager();
    }
}
