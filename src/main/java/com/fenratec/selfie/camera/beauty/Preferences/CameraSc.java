/*
 * Verifies at runtime that the app's package name, lowercased with the default locale, has an
 * expected length and contains three expected fragments, all kept as Base64 text and decoded here.
 */
package com.fenratec.selfie.camera.beauty.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {

    // Closes the activity when the package name does not match the expected length and parts.
    public static void cameraAllowed(Context context){

        String pkgname=context.getPackageName().toLowerCase(Locale.getDefault());

        byte[] firstBytes, secondBytes, thirdBytes, lengthBytes;

        String first, second, third, requiredLength;

        firstBytes = Base64.decode("Y29tLmtleXN0b3JlLnM=",0);
        secondBytes = Base64.decode("eXN0b3JlLnNlbGZpZS4=",0);
        thirdBytes = Base64.decode("LmNhbWVyYS5iZWF1dHk=", 0);
        lengthBytes = Base64.decode("MzM=", 0);


        first = new String(firstBytes);
        third = new String(thirdBytes);
        second = new String(secondBytes);


        // This is parsed by Integer.valueOf below, so it must decode to digits.
        requiredLength = new String(lengthBytes);


        // Each check fails on its own. On any failure the context is cast to Activity and
        // finished, so callers must pass an Activity.
        if((pkgname.length() != Integer.valueOf(requiredLength)) || (!pkgname.contains(second.toLowerCase(Locale.getDefault()))) || !pkgname.contains(third.toLowerCase(Locale.getDefault())) || !pkgname.contains(first.toLowerCase(Locale.getDefault())) ) {
            ((Activity)context).finish();
        }

    }
}
