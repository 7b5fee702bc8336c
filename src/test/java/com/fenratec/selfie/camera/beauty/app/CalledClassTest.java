/*
 * Checks the rate-me flow through CalledClass: RateUs shows a RateMeDialog only when the launch
 * count, the days since first launch and a rated flag in the "rateme" preferences allow it. The
 * dialog's outcome is read back from SaveActivity.rate_type and RateMeDialogTimer, and tests write
 * those preferences directly to reach each case.
 */
package com.fenratec.selfie.camera.beauty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.RatingBar;

import com.fenratec.selfie.camera.beauty.R;
import com.fenratec.selfie.camera.beauty.activity.MainActivity;
import com.fenratec.selfie.camera.beauty.activity.SaveActivity;
import com.fenratec.selfie.camera.beauty.customlibs.rateme.RateMeDialog;
import com.fenratec.selfie.camera.beauty.customlibs.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalledClassTest {
    /**
     * Milliseconds in a day, 86,400,000, held as a long so days * DAY is computed in long
     * arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class); // the first launch
        // rate_type is static and outlives each test, so it is reset here.
        SaveActivity.rate_type = 0;
    }

    /**
     * Idles first so a fragment transaction posted by the call has run; null means no dialog was
     * added under the "custom-dialog" tag.
     */
    private Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        RateMeDialog fragment = (RateMeDialog) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return fragment == null ? null : fragment.getDialog();
    }

    /**
     * Moves the stored first launch back; three days puts it 259,200,000 ms before now.
     */
    private void startedDaysAgo(long days) {
        activity.getSharedPreferences("rateme", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", System.currentTimeMillis() - days * DAY).apply();
    }

    /**
     * Needs showRateMe to add a dialog, else findViewById fails on null; returns it so callers can
     * check whether it closed.
     */
    private Dialog rate(int stars) {
        CalledClass.showRateMe(activity);
        Dialog dialog = shown();
        ((RatingBar) dialog.findViewById(R.id.rateme_rating)).setRating(stars);
        dialog.findViewById(R.id.rateme_ok).performClick();
        return dialog;
    }

    @Test
    public void rateUsWaitsForThreeDaysSixLaunchesAndNoRating() {
        // With the launch from setUp, four onStart calls make five, one short of the six after
        // which the dialog shows.
        for (int i = 0; i < 4; i++) {
            RateMeDialogTimer.onStart(activity);
        }
        startedDaysAgo(3);
        CalledClass.RateUs(activity);
        assertNull(shown()); // five launches

        RateMeDialogTimer.onStart(activity);
        // A sixth launch meets the count, but two days is too few.
        startedDaysAgo(2);
        CalledClass.RateUs(activity);
        assertNull(shown()); // two days

        // With three days and six launches, only the rated flag blocks the dialog.
        startedDaysAgo(3);
        activity.getSharedPreferences("rateme", Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
        CalledClass.RateUs(activity);
        assertNull(shown());

        activity.getSharedPreferences("rateme", Context.MODE_PRIVATE).edit().putBoolean("rated", false).apply();
        CalledClass.RateUs(activity);
        assertNotNull(shown());
    }

    @Test
    public void highRatingOpensTheStorePageAndStopsThePrompts() {
        rate(5);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        // Zero for both numeric arguments still gives false, so the rated flag alone stops the
        // prompts.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
        assertEquals(0, SaveActivity.rate_type);
    }

    @Test
    public void refusedFeedbackAndDismissalClearTheOptOut() {
        // Two stars closes the rating dialog and raises a follow-up AlertDialog, whose negative
        // button is the refusal.
        assertFalse(rate(2).isShowing());
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, SaveActivity.rate_type);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
        assertFalse(RateMeDialogTimer.wasRated(activity));

        // Reset so the back-press case shows its own -1.
        SaveActivity.rate_type = 0;
        CalledClass.showRateMe(activity);
        shown().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, SaveActivity.rate_type);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }
}
