/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (the real SDK is not served by any
 * registry reachable here).
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
