/*
 * Checks that CameraSc.cameraAllowed finishes an activity whose package name differs from the one
 * it accepts.
 */
package com.fenratec.selfie.camera.beauty.Preferences;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraScTest {

    /**
     * Overrides only getPackageName, so the package name is the one difference from a plain
     * activity.
     */
    public static class RenamedActivity extends Activity {
        @Override
        public String getPackageName() {
            return "com.example.other";
        }
    }

    @Test
    public void refusedPackageFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(RenamedActivity.class).create().get();
        CameraSc.cameraAllowed(activity);
        // isFinishing is true once finish() has been called on the activity.
        assertTrue(activity.isFinishing());
    }
}
