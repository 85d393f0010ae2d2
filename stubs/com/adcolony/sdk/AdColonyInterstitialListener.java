package com.adcolony.sdk;

/**
 * Stand-in for AdColony's request listener (an ad service's SDK, not rebuilt).
 */
public interface AdColonyInterstitialListener {
    void onRequestFilled(String zoneId);

    void onRequestNotFilled(String zoneId);
}
