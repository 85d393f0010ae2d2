package com.apptracker.android.util;

import java.util.UUID;

/**
 * Stand-in for Leadbolt's id generator (an ad service's SDK, not rebuilt): a new unique id on each
 * call.
 */
public class IdGenerator {
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
