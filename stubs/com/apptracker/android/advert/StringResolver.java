package com.apptracker.android.advert;

/**
 * Stand-in for Leadbolt's string resolver (an ad service's SDK, not rebuilt). The project decodes
 * no hidden string: the text is returned as it is.
 */
public class StringResolver {
    public static String decode(String text) {
        return text;
    }
}
