package com.tapjoy;

/**
 * Stand-in for Tapjoy's error of a failed content request (an ad service's SDK, not rebuilt).
 */
public class TJError {
}
