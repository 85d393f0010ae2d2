package com.appnext.core.callbacks;

/**
 * Stand-in for Appnext's load callback (an ad service's SDK, not rebuilt).
 */
public interface OnAdLoaded {
    void adLoaded(String placementId);

    void adError(String error);
}
