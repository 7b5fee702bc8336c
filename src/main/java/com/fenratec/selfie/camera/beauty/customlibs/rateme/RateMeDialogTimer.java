/*
 * Keeps its values in a private SharedPreferences file behind static calls. MainActivity calls
 * onStart on each launch, RateMeDialog sets the opt-out and rated flags, and shouldShowRateDialog
 * combines the stored values.
 */
package com.fenratec.selfie.camera.beauty.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when RateMeDialog may prompt: from the first launch's time, the number of launches,
 * the user's opt-out and whether the app was rated.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rateme";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final String KEY_RATED = "rated";
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Called on each launch: keeps the first launch's time and counts the launches.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Only the first call writes the time, so later launches never move it.
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        // Both changes go out in one apply, so the third launch stores 3.
        editor.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        // With no first launch stored, now is used. The age is then 0, so only an installDays of 0
        // or less passes.
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        // Opt-out overrides age and count. For example, installDays 3 and launchTimes 5 need
        // 259,200,000 ms since the first launch and at least five launches. The rated flag is not
        // consulted here.
        return !prefs.getBoolean(KEY_OPT_OUT, false)
                && System.currentTimeMillis() - firstLaunch >= installDays * DAY_MILLIS
                && prefs.getInt(KEY_LAUNCHES, 0) >= launchTimes;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(KEY_RATED, false);
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }
}
