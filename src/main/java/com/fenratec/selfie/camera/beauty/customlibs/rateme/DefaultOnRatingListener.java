/*
 * Logs each outcome under the tag RateMe, as in "LOW_RATING 2.0". It is the listener
 * RateMeDialog.Builder installs when none is given.
 */
package com.fenratec.selfie.camera.beauty.customlibs.rateme;

import android.os.Parcel;
import android.util.Log;

/**
 * Logs the outcome; the base for listeners that react to some of them.
 */
public class DefaultOnRatingListener implements OnRatingListener {

    /**
     * The class carries no state, so writeToParcel writes nothing and the creator just builds a
     * fresh instance. A subclass with fields needs its own writeToParcel and CREATOR, or its state
     * is lost.
     */
    public static final Creator<DefaultOnRatingListener> CREATOR = new Creator<DefaultOnRatingListener>() {
        @Override
        public DefaultOnRatingListener createFromParcel(Parcel source) {
            return new DefaultOnRatingListener();
        }

        @Override
        public DefaultOnRatingListener[] newArray(int size) {
            return new DefaultOnRatingListener[size];
        }
    };

    @Override
    public void onRating(RatingAction action, float rating) {
        Log.d("RateMe", action.name() + " " + rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
