/*
 * Static helpers for a custom rate-me dialog. RateUs shows it only when the timer's check passes
 * and no rating has been recorded, while showRateMe shows it unconditionally.
 * showCustomRateMeDialog builds it from the app's package name, name, colours and icon, enables
 * feedback by email and a share button, and attaches a rating listener. For the listed refusal,
 * share and dismissal actions, that listener sets SaveActivity.rate_type to -1 and calls
 * RateMeDialogTimer.setOptOut with false.
 */
package com.fenratec.selfie.camera.beauty.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.fenratec.selfie.camera.beauty.R;
import com.fenratec.selfie.camera.beauty.activity.SaveActivity;
import com.fenratec.selfie.camera.beauty.customlibs.rateme.DefaultOnRatingListener;
import com.fenratec.selfie.camera.beauty.customlibs.rateme.OnRatingListener;
import com.fenratec.selfie.camera.beauty.customlibs.rateme.RateMeDialog;
import com.fenratec.selfie.camera.beauty.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;

public class CalledClass {
    public static void RateUs(Context context) {
        // Both conditions must hold: the timer check with these two arguments, and no earlier
        // rating stored by the timer.
        if(RateMeDialogTimer.shouldShowRateDialog(context, 3, 6) && !RateMeDialogTimer.wasRated(context)){
            showCustomRateMeDialog(context);

        }
    }

    /**
     * This skips both checks, so the dialog appears on every call.
     */
    public static void showRateMe(Context context) {
            showCustomRateMeDialog(context);
    }

    private static void showCustomRateMeDialog(final Context mContext) {
        final RateMeDialog rateMeDialog = new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@selfieapp.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener(){

                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {

                        Log.d("Rate", action.name());

                        // Actions are matched by their enum constant name, so any action missing
                        // from this list leaves rate_type and the opt-out setting unchanged.
                        if(Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                "SHARED_APP",
                                "DISMISSED_WITH_BACK_OR_CLICK",
                                "DISMISSED_WITH_CROSS",
                                "SHARED_APP").contains(action.name())){
                            // This is a static field of SaveActivity, so the new value is seen by
                            // any later reader whether or not that activity is open.
                            SaveActivity.rate_type = -1;

                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // These Parcelable methods come from the listener's supertype. writeToParcel
                    // writes nothing, so this anonymous listener carries no state through a
                    // parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build();


        // The cast requires mContext to be an Activity; any other context makes it throw
        // ClassCastException before the dialog is shown.
        rateMeDialog.show(((Activity)mContext).getFragmentManager(), "custom-dialog");
    }
}
