/*
 * Checks when Ads spends its interstitial, using the stubbed InterstitialAd, whose load lands only
 * when the main looper idles and whose show clears the ready flag and calls onAdClosed at once.
 * Each test idles, calls show overloads and checks the ad, the started intents and whether the
 * activity is finishing.
 */
package com.fenratec.selfie.camera.beauty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenratec.selfie.camera.beauty.activity.EditActivity;
import com.fenratec.selfie.camera.beauty.activity.MainActivity;
import com.fenratec.selfie.camera.beauty.activity.SaveActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;
    /**
     * getNextStartedActivity pops recorded intents in order and gives null once none remain.
     */
    private ShadowActivity started;
    private Ads ads;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        started = shadowOf(activity);
        ads = new Ads(activity);
    }

    /**
     * Reads the private mInterstitialAd by reflection, so renaming that field breaks these tests;
     * false right after a show means the ad was used, as a reload lands only on the next idle.
     */
    private boolean adReady() throws Exception {
        Field ad = Ads.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        return ((InterstitialAd) ad.get(ads)).isLoaded();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contextOverloadShowsTheAdOnTheThirdCallAfterAShownOne() throws Exception {
        idle();
        ads.showInterstitial(new Intent(activity, EditActivity.class)); // shows and resets the count
        idle();
        // Neither of these two calls shows the ad, yet one of them finishes the activity; the
        // third call then uses it.
        ads.showInterstitial(activity);
        ads.showInterstitial(activity);
        assertTrue(activity.isFinishing());
        assertTrue(adReady());
        ads.showInterstitial(activity);
        assertFalse(adReady());
    }

    @Test
    public void screenOverloadsStartAtOnceOrAfterTheAd() throws Exception {
        // With no ad ready, the class overload starts the screen at once.
        ads.showInterstitial(SaveActivity.class); // nothing loaded yet
        assertEquals(SaveActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        idle();
        // As show calls onAdClosed before returning, a start made on close is already recorded
        // when the next lines read it.
        ads.showInterstitial(new Intent(activity, EditActivity.class));
        assertFalse(adReady());
        assertEquals(EditActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plainShowsUseTheAdAndStartNothing() throws Exception {
        ads.selfInterstitial(new Intent(activity, EditActivity.class));
        idle();
        ads.showInterstitial();
        assertFalse(adReady());
        idle();
        // After the reload, the Intent overload of selfInterstitial still uses the ad but starts
        // nothing.
        ads.selfInterstitial(new Intent(activity, EditActivity.class));
        assertFalse(adReady());
        assertNull(started.getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
