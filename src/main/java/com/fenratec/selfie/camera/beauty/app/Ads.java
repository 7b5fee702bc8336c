/*
 * Wraps a single Google Mobile Ads interstitial that is requested as soon as the object is built
 * and requested again each time a shown ad is closed. The showInterstitial overloads and
 * selfInterstitial decide whether to show a loaded ad and what follows it: finishing an Activity,
 * starting another one, or nothing. The private helpers install an AdListener that reloads and
 * then runs that follow-up on close, so the action waits until the user dismisses the ad. When no
 * ad is loaded, the follow-up runs at once. A static counter throttles only the Context overload.
 */
package com.fenratec.selfie.camera.beauty.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    private InterstitialAd mInterstitialAd;
    /**
     * Because this is static, every Ads instance and every overload share one count. All four
     * showInterstitial variants increment it, and the three that go through showAdThen reset it to
     * 1 after showing.
     */
    private static int countClickInterstitial=1;

    private Context mContext;

    private int  MaxInterstitial=4;

    public Ads(@NonNull Context context) {
        mContext = context;
        // The ad unit id is kept Base64-encoded and decoded to a string before it is set.
        byte[] decodedBytes = Base64.decode("Y2EtYXBwLXB1Yi0xMTQ5NDAzMTIwMDA0ODAxLzczMTM2Nzc3NjE=", Base64.DEFAULT);

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(new String(decodedBytes));
        // Loading is asynchronous, so isLoaded() stays false until the request completes and
        // earlier show calls take the no-ad path.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad only when one is loaded and the counter has reached MaxInterstitial. Starting
     * from 1, the third call reaches 4. With an ad the Activity finishes when the ad closes,
     * otherwise it finishes immediately.
     */
    public void showInterstitial(Context c) {
        countClickInterstitial++;

        if(mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickInterstitial>=MaxInterstitial){

            showAdThen(c);
            // After this reset, the Context overload can show an ad again only once the count
            // climbs back to MaxInterstitial.
            countClickInterstitial=1;
        }else{
            // A plain non-Activity context is left as it is when no ad is shown.
            if (c instanceof Activity){
                ((Activity)c).finish();
            }
        }
    }

    /**
     * Shows a loaded ad with no follow-up action. It increments the shared counter without
     * resetting it, so it also brings the Context overload nearer its threshold.
     */
    public void showInterstitial (){
        countClickInterstitial++;

        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){

            // The listener is replaced before each show, so only this reload runs on close and any
            // earlier follow-up is dropped.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            });

            mInterstitialAd.show();
        }
    }


    /**
     * Ignores MaxInterstitial and shows whenever an ad is loaded. The activity starts after the ad
     * closes, or at once if no ad is ready.
     */
    public void showInterstitial(Class<?> cls) {
        countClickInterstitial++;

        // The counter is not checked here, so every call with a loaded ad shows it.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            showAdThen(cls);
            countClickInterstitial=1;
        }else {
            mContext.startActivity(new Intent(mContext, cls));
        }
    }


    public void showInterstitial(Intent intent) {
        countClickInterstitial++;

        // Same flow as the Class overload, but a caller-built intent is started so that its extras
        // and flags are kept.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            showAdThen(intent);
            countClickInterstitial=1;
        }else {
            mContext.startActivity(intent);
        }
    }


    /**
     * Shows a loaded ad and reloads it on close, without touching the counter or starting any
     * activity; when no ad is ready it does nothing.
     */
    public void selfInterstitial(Intent intent)
    {
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            showAdAndReload();
        }
    }

    private void showAdAndReload() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });

        mInterstitialAd.show();

    }


    /**
     * The listener is set before show() so it is in place for the close event, and it must reload
     * first because a shown interstitial cannot be shown again.
     */
    private void showAdThen(final Context c) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                if (c instanceof Activity){
                    ((Activity)c).finish();
                }
            }
        });

        mInterstitialAd.show();

    }

    /**
     * The target activity starts only from onAdClosed, so it never opens underneath the ad.
     */
    private void showAdThen(final Class<?> cls) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mContext.startActivity(new Intent(mContext, cls));
            }
        });

        mInterstitialAd.show();

    }

    private void showAdThen(final Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                // mContext, not the context of the caller, starts the intent.
                mContext.startActivity(intent);
            }
        });

        mInterstitialAd.show();

    }

}
