/*
 * Stand-in for Google's Mobile Ads SDK, which is not served: only what app/Ads calls.
 * No ad network is reached and nothing is displayed.
 */
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists, unlike the SDK listener, which also has load and open callbacks.
 */
public class AdListener {
    public void onAdClosed() {
    }
}
