/*
 * Stand-in for the Unity Ads SDK, which no registry reached here serves. initialize loads one ad,
 * show logs it under the UnityAds tag and uses it up, until the next initialize.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    private static boolean ready = false;

    /** The listener is taken as the SDK takes it and never called here. */
    public static void initialize(Activity activity, String gameId, Object listener) {
        ready = true;
        Log.d("UnityAds", "initialized " + gameId + ", one ad loaded");
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (ready) {
            ready = false;
            Log.d("UnityAds", "ad shown");
        }
    }
}
