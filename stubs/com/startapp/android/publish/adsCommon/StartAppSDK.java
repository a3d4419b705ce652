/*
 * Stand-in for the StartApp SDK's set-up, which no registry reached here serves. init marks the
 * SDK ready, so StartAppAd can show.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
    static boolean initialized = false;

    public static void init(Activity activity, String appId) {
        initialized = true;
        Log.d("StartApp", "initialized " + appId);
    }
}
