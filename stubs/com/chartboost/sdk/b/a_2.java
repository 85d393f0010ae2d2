package com.chartboost.sdk.b;

/**
 * Stand-in for Chartboost's error types (an ad service's SDK, not rebuilt): b for a failed load,
 * a_3 for a failed click record.
 */
public class a_2 {
    public enum b {
        NO_AD_FOUND
    }

    public enum a_3 {
        URI_INVALID
    }
}
