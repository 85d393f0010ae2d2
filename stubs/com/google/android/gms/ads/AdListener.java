package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's load listener (an ad service's SDK, not rebuilt).
 */
public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);
}
