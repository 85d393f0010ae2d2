package com.tapjoy;

/**
 * Stand-in for Tapjoy's connect listener (an ad service's SDK, not rebuilt).
 */
public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
