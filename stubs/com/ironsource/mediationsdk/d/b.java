package com.ironsource.mediationsdk.d;

/**
 * Stand-in for IronSource's error of a failed show (an ad service's SDK, not rebuilt).
 */
public class b {
}
