/*
 * A static field holds one Bitmap for every screen. Each set call replaces it, and EditActivity
 * and SaveActivity read it in onCreate, so it must be set before either starts.
 */
package com.fenratec.selfie.camera.beauty.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Keeps the picture that one screen hands to the next.
 */
public class BaseActivity extends AppCompatActivity {
    private static Bitmap finalCroppedImage;

    public static void setFinalCroppedImage(Bitmap bitmap) {
        finalCroppedImage = bitmap;
    }

    public static Bitmap getFinalCroppedImage() {
        return finalCroppedImage;
    }
}
