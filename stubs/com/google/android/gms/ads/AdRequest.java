/*
 * Stand-in for Google's Mobile Ads SDK, which is not served: only what app/Ads calls.
 * A request carries nothing; it only asks the InterstitialAd for an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * No setters, unlike the SDK builder, which takes keywords and test devices.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
