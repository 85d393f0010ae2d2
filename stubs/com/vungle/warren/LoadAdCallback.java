package com.vungle.warren;

/**
 * Stand-in for Vungle's load callback (an ad service's SDK, not rebuilt).
 */
public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable cause);
}
