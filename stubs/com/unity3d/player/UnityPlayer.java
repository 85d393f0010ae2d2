package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player: the host engine is not rebuilt. The game sets currentActivity, and
 * a message to one of its scene objects is written as one log line, so that runs and tests can read
 * what Unity was told.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnitySendMessage", gameObject + "/" + methodName + "/" + message);
    }
}
