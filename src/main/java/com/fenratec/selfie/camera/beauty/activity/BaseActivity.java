package com.fenratec.selfie.camera.beauty.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Keeps the picture that one screen hands to the next.
 */
public class BaseActivity extends AppCompatActivity {
    private static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }
}
