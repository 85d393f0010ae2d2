package com.apptracker.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.a.c;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Leadbolt's SDK (an ad service, not rebuilt), under the names that LeadboltAdapter
 * calls. No ad server is behind it: a module asked to be cached is cached a moment later on the
 * main thread and is then ready; dismissing it closes it before its video completed, and it is no
 * longer ready. Clicks, displays and failures come only from a caller of the listener.
 */
public class a_2 {
    private static final Set<String> modules = new HashSet<>();
    private static c listener;
    private static String apiKey;

    public static void a(c moduleListener) {
        listener = moduleListener;
    }

    // start a session with the app's key
    public static void c(Context context, String key) {
        apiKey = key;
    }

    // let go of the modules held so far
    public static void d() {
        modules.clear();
    }

    // cache a module
    public static void a(Context context, final String moduleName) {
        post(new Runnable() {
            @Override
            public void run() {
                modules.add(moduleName);
                listener.a(moduleName);
            }
        });
    }

    public static boolean a(String moduleName) {
        return modules.contains(moduleName);
    }

    // dismiss the module on screen
    public static void b(Context context, final String moduleName) {
        post(new Runnable() {
            @Override
            public void run() {
                if (modules.remove(moduleName)) {
                    listener.a(moduleName, false);
                }
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
