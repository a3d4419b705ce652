/*
 * Stand-in for an AdColony interstitial, which no registry reached here serves. It shows once,
 * logged under the AdColony tag; a shown interstitial is expired and shows nothing again.
 */
package com.adcolony.sdk;

import android.util.Log;

public class AdColonyInterstitial {
    private final String zoneId;
    private boolean shown = false;

    AdColonyInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        Log.d("AdColony", "interstitial shown for " + zoneId);
        return true;
    }

    public boolean isExpired() {
        return shown;
    }
}
