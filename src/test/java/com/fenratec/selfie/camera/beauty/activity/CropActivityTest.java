/*
 * Drives CropActivity under Robolectric, using a 300×200 PNG written to the cache folder. Tapping
 * a ratio and saving must put a square crop into BaseActivity and start EditActivity. Saving with
 * no image must start nothing, and the bottom menu must highlight only the tapped entry. The main
 * looper is idled after each step so posted work, such as loading and list rebinding, finishes
 * before the asserts.
 */
package com.fenratec.selfie.camera.beauty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenratec.selfie.camera.beauty.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    private CropActivity activity;
    private RecyclerView menu;

    @Before
    public void setUp() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("imageuri", photo.getAbsolutePath());
        activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        menu = (RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView);
    }

    /**
     * Clicks the holder at a position and returns the view fetched again, since the click can
     * rebind the list and swap views.
     */
    private View tap(int position) {
        View item = menu.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    private int background(View item) {
        // Reads the colour of the item's iv_bg background, which must be a ColorDrawable.
        return ((ColorDrawable) item.findViewById(R.id.iv_bg).getBackground()).getColor();
    }

    @Test
    public void savedCropHasTheTappedRatioAndOpensEditActivity() {
        // Position 1 has item id 2, which is the 1:1 ratio in MenuLoad's order.
        tap(1); // 1:1
        activity.findViewById(R.id.saveBtn).performClick();

        Bitmap crop = BaseActivity.getFinalCroppedImage();
        // Equal sides show the 1:1 lock reached the saved crop, even though the source is 300×200.
        assertEquals(crop.getWidth(), crop.getHeight());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void saveWithoutAnImageOpensNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("imageuri", "/missing.png");
        CropActivity empty = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Drops anything started during setup so the final check sees only the save click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        empty.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void menuHighlightMovesToTheTappedItem() {
        int selected = activity.getResources().getColor(R.color.black_02);
        int plain = activity.getResources().getColor(R.color.white);
        // Each tap moves the black_02 highlight to the tapped item.
        assertEquals(selected, background(tap(2)));
        assertEquals(selected, background(tap(4)));
        // After tapping 4, item 2 is white again, so only one item is highlighted at a time.
        assertEquals(plain, background(menu.findViewHolderForAdapterPosition(2).itemView));
    }
}
