/*
 * Reads the shared picture, inserts it into the device's image store through MediaStore, shows it,
 * then hands over to CalledClass for the rating prompt.
 */
package com.fenratec.selfie.camera.beauty.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fenratec.selfie.camera.beauty.R;
import com.fenratec.selfie.camera.beauty.app.CalledClass;

/**
 * Stores the picture handed on by EditActivity in the gallery, shows it, and asks for a rating
 * when the timer allows.
 */
public class SaveActivity extends BaseActivity {
    // Set to -1 by CalledClass when the rating dialog is dismissed, refused or shared.
    public static int rate_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        Bitmap bitmap = getFinalCroppedImage();
        // The title is fixed and no description is given; the returned URI is not kept.
        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        ((ImageView) findViewById(R.id.iv_saved)).setImageBitmap(bitmap);

        CalledClass.RateUs(this);
    }
}
