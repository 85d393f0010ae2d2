package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/**
 * Stand-in for Tapjoy's SDK entry (an ad service, not rebuilt). No server is behind it: a connect
 * succeeds a moment later on the main thread, and placements are made on request.
 */
public class Tapjoy {
    private static Context context;
    private static String sdkKey;
    private static Hashtable<String, Object> flags;

    public static void connect(Context appContext, String key, Hashtable<String, Object> connectFlags,
                               final TJConnectListener listener) {
        context = appContext;
        sdkKey = key;
        flags = connectFlags;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectSuccess();
            }
        });
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(context, name, listener);
    }
}
