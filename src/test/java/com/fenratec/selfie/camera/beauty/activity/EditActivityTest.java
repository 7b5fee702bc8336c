/*
 * Runs EditActivity and SaveActivity under Robolectric with native graphics on a white 200×200
 * picture. The first test switches between two sticker categories from the test assets and checks
 * that a tapped sticker is painted at the centre. The second checks that SaveActivity inserts a
 * JPEG into the external image store and shows the picture.
 */
package com.fenratec.selfie.camera.beauty.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenratec.selfie.camera.beauty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    private static Bitmap white() {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    @Test
    public void tappedStickerIsDrawnOntoThePhoto() {
        // Must be set before the activity is built, because onCreate copies it straight away.
        BaseActivity.setFinalCroppedImage(white());
        EditActivity activity = Robolectric.setupActivity(EditActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.StickersMenuRecycleView);
        GridView grid = (GridView) activity.findViewById(R.id.gv_stickers);

        menu.findViewHolderForAdapterPosition(0).itemView.performClick(); // circles
        shadowOf(Looper.getMainLooper()).idle();
        // The first category holds two stickers.
        assertEquals(2, grid.getAdapter().getCount());
        menu.findViewHolderForAdapterPosition(1).itemView.performClick(); // squares
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping another category replaces the grid's list rather than adding to it, so the count
        // is three, not five.
        assertEquals(3, grid.getAdapter().getCount());
        // Position 0 of the second category. The view argument can be null because the listener
        // uses only the position.
        grid.performItemClick(null, 0, 0); // blue

        ImageView photo = (ImageView) activity.findViewById(R.id.iv_photo);
        // The view shows the working copy that addSticker draws into, not the bitmap set above.
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(Color.WHITE, shown.getPixel(5, 5));
        // The corner stays white while the centre takes the sticker's colour, so the sticker was
        // drawn centred and smaller than the photo.
        assertEquals(Color.rgb(30, 60, 230), shown.getPixel(100, 100));
    }

    @Test
    public void saveStoresThePictureInMediaStore() {
        BaseActivity.setFinalCroppedImage(white());
        SaveActivity activity = Robolectric.setupActivity(SaveActivity.class);
        ShadowContentResolver.InsertStatement insert =
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        // The first insert must target the external image store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        ImageView shown = (ImageView) activity.findViewById(R.id.iv_saved);
        // A width of 200 shows that the picture set above is the one displayed.
        assertEquals(200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
