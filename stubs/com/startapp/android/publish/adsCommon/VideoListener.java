package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's video listener (an ad service's SDK, not rebuilt).
 */
public interface VideoListener {
    void onVideoCompleted();
}
