package com.applovin.sdk;

/**
 * Stand-in for AppLovin's load listener (an ad service's SDK, not rebuilt).
 */
public interface AppLovinAdLoadListener {
    void adReceived();

    void failedToReceiveAd(int errorCode);
}
