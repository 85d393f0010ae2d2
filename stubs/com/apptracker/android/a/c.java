package com.apptracker.android.a;

/**
 * Stand-in for Leadbolt's module listener (an ad service's SDK, not rebuilt), under the names that
 * LeadboltAdapter overrides: cached, closed (with whether the video completed), clicked, failed
 * and displayed.
 */
public interface c {
    void a(String moduleName);

    void a(String moduleName, boolean videoCompleted);

    void b(String moduleName);

    void a(String moduleName, String error, boolean isInvokedManually);

    void c(String moduleName);
}
