package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' listener (an ad service's SDK, not rebuilt).
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsError(String message);
}
