package com.brinotia.base;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "brinotia";

    /**
     * Every message goes out at error level under the one tag. A null message, such as an
     * interrupt's, is logged as the text null.
     */
    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
