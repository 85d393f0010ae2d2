package com.apptracker.android.nativead;

/**
 * Stand-in for Leadbolt's native string resolver (an ad service's SDK, not rebuilt). The project
 * decodes no hidden string: the text is returned as it is.
 */
public class NativeStringResolver {
    public static String decode(String text) {
        return text;
    }
}
