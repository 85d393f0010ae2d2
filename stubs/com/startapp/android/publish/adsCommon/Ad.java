package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's ad (an ad service's SDK, not rebuilt): the reason of a failed load.
 */
public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
