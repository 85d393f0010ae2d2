package com.tapjoy;

/**
 * Stand-in for Tapjoy's video listener (an ad service's SDK, not rebuilt).
 */
public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoComplete(TJPlacement placement);
}
