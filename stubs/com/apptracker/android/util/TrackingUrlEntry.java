package com.apptracker.android.util;

/**
 * Stand-in for Leadbolt's tracking url entry (an ad service's SDK, not rebuilt): it holds a url
 * and the two values that go with it.
 */
public class TrackingUrlEntry<U, F, S> {
    private final U url;
    private final F first;
    private final S second;

    public TrackingUrlEntry(U url, F first, S second) {
        this.url = url;
        this.first = first;
        this.second = second;
    }
}
