/*
 * Checks AISPreference under Robolectric with native graphics, so bitmaps hold real pixels. It
 * covers a bitmap round trip through its byte form and null for unusable bytes. It also covers
 * file handling in the aisPreferece folder under the external files directory, where each key is
 * stored as a file named key plus .txt.
 */
package com.fenratec.selfie.camera.beauty.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AISPreferenceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bitmapSurvivesSerializationAndBadBytesGiveNull() {
        AISPreference preference = AISPreference.getInstance(context);
        // A 3×2 bitmap filled with one colour, so any pixel can be checked against MAGENTA.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertEquals(3, back.getWidth());
        // (2, 1) is the bottom-right pixel, so the full size came back with its colour.
        assertEquals(Color.MAGENTA, back.getPixel(2, 1));
        assertNull(preference.deserializeBitmap(null));
        // Three arbitrary bytes are not a decodable image and must give null rather than throw.
        assertNull(preference.deserializeBitmap(new byte[]{1, 2, 3}));
    }

    @Test
    public void removeDeletesKeyFilesAndClearEmptiesTheFolder() throws Exception {
        AISPreference preference = AISPreference.getInstance(context);
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        assertTrue(new File(folder, "a.txt").createNewFile());
        assertTrue(new File(folder, "b.txt").createNewFile());

        // A key with no file must be passed over without error, and files of other keys must stay.
        preference.remove("a", "missing");
        assertFalse(new File(folder, "a.txt").exists());
        assertTrue(new File(folder, "b.txt").exists());

        preference.clear();
        // An empty array, not null, shows that clear leaves the folder itself in place.
        assertArrayEquals(new String[0], folder.list());
    }
}
