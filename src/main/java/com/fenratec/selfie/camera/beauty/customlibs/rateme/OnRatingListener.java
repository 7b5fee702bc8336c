/*
 * Defines the callback RateMeDialog calls for each outcome, passing the star value the bar shows
 * at that moment. It also defines the enum that names every outcome.
 */
package com.fenratec.selfie.camera.beauty.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told of the outcome of RateMeDialog. Parcelable, as the dialog keeps it in its arguments.
 */
public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }

    void onRating(RatingAction action, float rating);
}
