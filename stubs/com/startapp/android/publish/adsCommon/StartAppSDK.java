package com.startapp.android.publish.adsCommon;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for StartApp's SDK entry (an ad service, not rebuilt): it keeps the app id, whether
 * ads return with the app, and the consents that it is given.
 */
public class StartAppSDK {
    private static String appId;
    private static boolean returnAds;
    private static final Map<String, Boolean> consents = new HashMap<>();

    public static void init(Context context, String id, boolean showReturnAds) {
        appId = id;
        returnAds = showReturnAds;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        consents.put(consentType, enabled);
    }
}
