package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for InMobi's SDK entry (an ad service, not rebuilt): it keeps the account id, the
 * consent and the log level that it is given.
 */
public class InMobiSdk {
    public enum LogLevel {
        DEBUG
    }

    private static String accountId;
    private static JSONObject consent;
    private static LogLevel logLevel;

    public static void init(Context context, String id, JSONObject consentObject) {
        accountId = id;
        consent = consentObject;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
