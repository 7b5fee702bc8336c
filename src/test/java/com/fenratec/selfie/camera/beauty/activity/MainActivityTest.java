/*
 * Checks MainActivity's round trip. The pick button must start a GET_CONTENT request for images,
 * and a successful result carrying a content URI must open CropActivity with that URI as a string
 * extra.
 */
package com.fenratec.selfie.camera.beauty.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenratec.selfie.camera.beauty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensCropActivity() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btn_pick).performClick();

        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult answers the recorded request with its own request code, so
        // onActivityResult sees PICK_IMAGE and RESULT_OK.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The extra holds the URI's string form under the imageuri key.
        assertEquals(photo.toString(), crop.getStringExtra("imageuri"));
    }
}
