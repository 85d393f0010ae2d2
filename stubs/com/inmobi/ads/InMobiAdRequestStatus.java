package com.inmobi.ads;

/**
 * Stand-in for InMobi's status of a failed ad request (an ad service's SDK, not rebuilt).
 */
public class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
