/*
 * Stand-in for the AdColony request listener, which no registry reached here serves.
 */
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial adColonyInterstitial);
}
