/*
 * Builds its view from the arguments Bundle the Builder fills: colours, app name, optional icon,
 * and whether share and OK start visible. The OK button runs rate(), which picks the store, the
 * feedback question or a plain low rating. Share, the cross and cancelling each take their own
 * path. Every path ends in report(), which sets the timer's opt-out and hands the outcome and
 * current stars to the listener kept in the arguments. The ratingBar field, set in onCreateDialog,
 * is read later by rate() and report().
 */
package com.fenratec.selfie.camera.beauty.customlibs.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenratec.selfie.camera.beauty.R;

/**
 * Asks for a rating. Four or five stars open the app's store page; fewer ask for feedback by
 * email when an address is given. Every outcome goes to the OnRatingListener and opts the user
 * out of later prompts.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Keys into the arguments Bundle. The Builder writes them and onCreateDialog, rate and report
     * read them.
     */
    private static final String PACKAGE_NAME = "packageName";
    private static final String APP_NAME = "appName";
    private static final String HEADER_COLOR = "headerColor";
    private static final String BODY_COLOR = "bodyColor";
    private static final String BODY_TEXT_COLOR = "bodyTextColor";
    private static final String PRESSED_COLOR = "pressedColor";
    private static final String FEEDBACK_EMAIL = "feedbackEmail";
    private static final String ICON = "icon";
    private static final String SHOW_SHARE = "showShare";
    private static final String SHOW_OK = "showOk";
    private static final String LISTENER = "listener";

    private RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Ints missing from the Bundle read as 0 and booleans as false. So an unset icon hides the
        // icon, and unset share and OK flags hide those buttons.
        final Bundle args = getArguments();
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rateme_dialog);

        dialog.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt(HEADER_COLOR));
        ImageView icon = dialog.findViewById(R.id.rateme_icon);
        if (args.getInt(ICON) != 0) {
            icon.setImageResource(args.getInt(ICON));
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) dialog.findViewById(R.id.rateme_app_name)).setText(args.getString(APP_NAME));

        dialog.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt(BODY_COLOR));
        TextView text = dialog.findViewById(R.id.rateme_text);
        text.setText(getString(R.string.rateme_text, args.getString(APP_NAME)));
        text.setTextColor(args.getInt(BODY_TEXT_COLOR));

        final View ok = dialog.findViewById(R.id.rateme_ok);
        // StateListDrawable uses the first state set that matches. The pressed colour must
        // therefore be added before the empty set, which matches every state, or it would never
        // show.
        StateListDrawable okBackground = new StateListDrawable();
        okBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt(PRESSED_COLOR)));
        okBackground.addState(new int[]{}, new ColorDrawable(args.getInt(HEADER_COLOR)));
        ok.setBackground(okBackground);
        // When OK starts hidden, the first change of the stars reveals it.
        ok.setVisibility(args.getBoolean(SHOW_OK) ? View.VISIBLE : View.GONE);

        ratingBar = dialog.findViewById(R.id.rateme_rating);
        // Any change to the stars shows OK, so with SHOW_OK off the user must pick stars before
        // confirming.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                ok.setVisibility(View.VISIBLE);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate();
            }
        });

        View share = dialog.findViewById(R.id.rateme_share);
        share.setVisibility(args.getBoolean(SHOW_SHARE) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // The share text is formatted from the app and package names stored by the
                // Builder.
                send.putExtra(Intent.EXTRA_TEXT, getString(R.string.rateme_share_text,
                        args.getString(APP_NAME), args.getString(PACKAGE_NAME)));
                getActivity().startActivity(Intent.createChooser(send, getString(R.string.rateme_share)));
                // Sharing is an outcome too: the dialog closes and the user is opted out of later
                // prompts.
                finish(getActivity(), OnRatingListener.RatingAction.SHARED_APP);
            }
        });

        dialog.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity(), OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
            }
        });
        return dialog;
    }

    /**
     * A back press or an outside tap arrives here while the dialog is already closing, so only
     * report is needed, not finish.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        report(getActivity(), OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    private void rate() {
        // Kept in a final local because the feedback buttons run after dismiss, when the fragment
        // may no longer be attached.
        final Activity activity = getActivity();
        String email = getArguments().getString(FEEDBACK_EMAIL);
        // Four stars and up go to the store: 4.0 and 4.5 do, while 3.5 takes the feedback branch,
        // or LOW_RATING when no email is set.
        if (ratingBar.getRating() >= 4) {
            // Only this branch marks the app as rated.
            RateMeDialogTimer.setRated(activity);
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getArguments().getString(PACKAGE_NAME))));
            finish(activity, OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
        } else if (email != null) {
            // The address comes from enableFeedbackByEmail; with none set, a low rating ends in
            // the last branch instead.
            final Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            // This dialog closes before the question appears, so the outcome is reported from the
            // question's buttons.
            dismiss();
            // Not cancelable, so the user must answer and one of the two low-rating outcomes gets
            // reported.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.rateme_feedback)
                    .setCancelable(false)
                    .setPositiveButton(R.string.rateme_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            activity.startActivity(mail);
                            report(activity, OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
                        }
                    })
                    .setNegativeButton(R.string.rateme_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            report(activity, OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                        }
                    })
                    .show();
        } else {
            finish(activity, OnRatingListener.RatingAction.LOW_RATING);
        }
    }

    /**
     * Closes the dialog first, then reports. Used by every path where this dialog is still
     * showing.
     */
    private void finish(Activity activity, OnRatingListener.RatingAction action) {
        dismiss();
        report(activity, action);
    }

    /**
     * Sets opt-out before the listener runs, so shouldShowRateDialog returns false from then on
     * even if the listener fails. The stars passed are whatever the bar shows now.
     */
    private void report(Activity activity, OnRatingListener.RatingAction action) {
        RateMeDialogTimer.setOptOut(activity, true);
        OnRatingListener listener = getArguments().getParcelable(LISTENER);
        listener.onRating(action, ratingBar.getRating());
    }

    /**
     * Collects the settings into one Bundle that becomes the dialog's arguments. Fragment
     * arguments survive recreation, which is why the listener goes in as a Parcelable.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        /**
         * Package and app name are required. The colours and the logging listener are defaults
         * that the setters overwrite.
         */
        public Builder(String packageName, String appName) {
            args.putString(PACKAGE_NAME, packageName);
            args.putString(APP_NAME, appName);
            args.putInt(HEADER_COLOR, 0xFF303F9F);
            args.putInt(BODY_COLOR, 0xFFFFFFFF);
            args.putInt(BODY_TEXT_COLOR, 0xFF212121);
            args.putInt(PRESSED_COLOR, 0xFF1A237E);
            args.putParcelable(LISTENER, new DefaultOnRatingListener());
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(BODY_TEXT_COLOR, color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(PRESSED_COLOR, color);
            return this;
        }

        /**
         * Without this call a low rating skips the feedback question.
         */
        public Builder enableFeedbackByEmail(String email) {
            args.putString(FEEDBACK_EMAIL, email);
            return this;
        }

        /**
         * Takes a drawable resource id; 0 hides the icon.
         */
        public Builder showAppIcon(int icon) {
            args.putInt(ICON, icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(SHOW_SHARE, show);
            return this;
        }

        /**
         * Off by default, in which case OK appears once the stars change.
         */
        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(SHOW_OK, show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(LISTENER, listener);
            return this;
        }

        /**
         * Each setter returns this for chaining. build attaches the collected Bundle to a new
         * dialog.
         */
        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
