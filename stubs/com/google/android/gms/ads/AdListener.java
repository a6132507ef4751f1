/*
 * Stand-in for Google Mobile Ads' AdListener (the real SDK is not served by any registry
 * reachable here).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
