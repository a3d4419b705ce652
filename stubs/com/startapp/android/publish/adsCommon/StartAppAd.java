/*
 * Stand-in for StartApp's ads, which no registry reached here serves. showAd logs an interstitial
 * under the StartApp tag once StartAppSDK.init ran, and shows nothing before.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void disableSplash() {
        Log.d("StartApp", "splash disabled");
    }

    public static void showAd(Context context) {
        if (StartAppSDK.initialized) {
            Log.d("StartApp", "interstitial shown");
        }
    }
}
