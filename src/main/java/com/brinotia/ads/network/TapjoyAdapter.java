/*
 * Connects to Tapjoy and serves one placement named "video_unit" for video ads, tracked in one
 * AdStatus. initialize stores the activity and hands the key to connect; only the connect callback
 * records init success, after setupPlacement has requested the first content. The class itself is
 * the placement and video listener. Its callbacks mark loaded on content ready, unloaded on
 * request failure, finished on video completion and closed on dismissal, where a new placement
 * request is made. showVideo and isVideoReady both use the current placement field.
 */
package com.brinotia.ads.network;

import android.app.Activity;

import com.brinotia.ads.AdManager;
import com.brinotia.ads.AdsConfig;
import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.listenner.AllAdsListener;
import com.brinotia.base.LogUtil;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyAdapter implements TJPlacementListener, TJPlacementVideoListener {
    private final String logTag="tapjoy-->";

    private AdStatus adState = new AdStatus();
    private AdId adId = new AdId(11, 3, "tapjoy");
    private Activity activity;
    /**
     * Null until the connect succeeds, then replaced by a new placement on every dismissal.
     */
    private TJPlacement placement;

    private static class InstanceHolder {
        private static final TapjoyAdapter INSTANCE = new TapjoyAdapter();
    }
    private TapjoyAdapter() { }

    public static TapjoyAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * An empty key marks init failed, and a null one throws on length() into the catch, which
     * does the same. Init success is recorded only from the connect callback.
     */
    public void initialize(Activity activity){
        try {
            this.activity=activity;
            AdsConfig adsConfig = AdsConfig.getInstance();
            String key=adsConfig.getTapjoyKey();

            if(key.length()<=0) {
                LogUtil.e("tapjoyKey==null");
                adState.markInitFailed(adId);
                return;
            }
            connect(key);

        } catch (Throwable e) {
            adState.markInitFailed(adId);
            e.printStackTrace();
        }
    }

    private void connect(String key){
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        // The logging option is passed as the string "true", not a Boolean.
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");

        Tapjoy.connect(activity, key, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                LogUtil.e("Tapjoy SDK onConnectSuccess");
                // The first placement request is made before init success is recorded.
                setupPlacement();
                adState.markInitSucceeded(adId);
            }

            @Override
            public void onConnectFailure() {
                LogUtil.e("Tapjoy SDK onConnectFailure");
                adState.markInitFailed(adId);
            }
        });
    }

    public void setupPlacement() {
        LogUtil.e("Tapjoy SDK connected");
        TJPlacement connectPlacement = new TJPlacement(activity, "video_unit", null);
        // This instance serves as both the placement listener and, on the next line, the video
        // listener.
        placement = Tapjoy.getPlacement("video_unit",this);
        placement.setVideoListener(this);
        placement.requestContent();
    }


    public void showVideo() {
        try {
            // showContent is called without a readiness check. Before connect succeeds, placement
            // is null and the exception is caught.
            placement.showContent();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isVideoReady() {
        if(placement!=null)  return placement.isContentReady();
        else return false;
    }

    @Override
    public void onVideoStart(TJPlacement tjPlacement) {
        LogUtil.e("Tapjoy SDK Video has started has started for: " + tjPlacement.getName());
        AllAdsListener listener = AdManager.getInstance().listener;
        // The app-wide listener is told about the opening when the video starts, if AdManager has
        // one.
        if (listener != null) listener.ad_opened();
    }

    @Override
    public void onVideoError(TJPlacement tjPlacement, String s) {
        LogUtil.e("Tapjoy SDK Video error: " + s + " for " + tjPlacement.getName());
    }

    @Override
    public void onVideoComplete(TJPlacement tjPlacement) {
        LogUtil.e("Tapjoy SDK Video has completed for: " +  tjPlacement.getName());
        // Completion records finished-unloaded together with an onClicked call; no other callback
        // in this class calls onClicked.
        adState.markFinishedUnloaded(adId);
        adState.onClicked();
    }


    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        // A successful request does not mark loaded; that waits for onContentReady.
        LogUtil.e("Tapjoy SDK onRequestSuccess");
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError error) {
        LogUtil.e("Tapjoy SDK onRequestFailure");
        adState.setLoaded(adId,false);
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        LogUtil.e("Tapjoy SDK onContentReady");
        adState.setLoaded(adId,true);
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        // The close is recorded before the new request, so loaded stays false until the next
        // onContentReady.
        adState.markClosedUnloaded(adId);
        LogUtil.e("Tapjoy SDK Tapjoy direct play content did disappear");

        // Request the next video for the same placement
        placement = Tapjoy.getPlacement("video_unit",this);
        placement.setVideoListener(this);
        placement.requestContent();
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest request,
                                  String productId) {
    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest request,
                                String itemId, int quantity) {
    }

}
