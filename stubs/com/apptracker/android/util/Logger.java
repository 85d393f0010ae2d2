package com.apptracker.android.util;

import android.util.Log;

/**
 * Stand-in for Leadbolt's logger (an ad service's SDK, not rebuilt): the Android log.
 */
public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
