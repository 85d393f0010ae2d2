package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for AdColony's SDK (an ad service, not rebuilt), with the calls that AdColonyAdManager
 * makes. No ad server is behind it: a request for a zone is filled a moment later on the main
 * thread, and the zone then has an ad. Unfilled requests come only from a caller of the listener.
 */
public class AdColony {
    private static final Set<String> filledZones = new HashSet<>();
    private static AdColonyInterstitialListener listener;
    private static String appId;

    public static void configure(Activity activity, String id, String zoneId) {
        appId = id;
    }

    public static void requestInterstitial(final String zoneId, AdColonyInterstitialListener requestListener) {
        listener = requestListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                filledZones.add(zoneId);
                listener.onRequestFilled(zoneId);
            }
        });
    }

    public static boolean hasInterstitial(String zoneId) {
        return filledZones.contains(zoneId);
    }
}
