package com.tapjoy;

/**
 * Stand-in for Tapjoy's purchase or reward request from content (an ad service's SDK, not
 * rebuilt).
 */
public interface TJActionRequest {
}
