/*
 * Stand-in for the AdColony SDK, which no registry reached here serves. configure records the
 * zones; requestInterstitial fills a configured zone with a new interstitial and fills nothing
 * for any other zone.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
    private static final Set<String> zones = new HashSet<>();

    public static void configure(Activity activity, String appId, String... zoneIds) {
        zones.addAll(Arrays.asList(zoneIds));
        Log.d("AdColony", "configured " + appId + " with zones " + zones);
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (zones.contains(zoneId)) {
            Log.d("AdColony", "interstitial filled for " + zoneId);
            listener.onRequestFilled(new AdColonyInterstitial(zoneId));
        } else {
            Log.d("AdColony", "no fill: zone " + zoneId + " is not configured");
        }
    }
}
