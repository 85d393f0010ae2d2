package com.ironsource.mediationsdk.e;

/**
 * Stand-in for IronSource's placement of a rewarded video (an ad service's SDK, not rebuilt).
 */
public class l {
}
