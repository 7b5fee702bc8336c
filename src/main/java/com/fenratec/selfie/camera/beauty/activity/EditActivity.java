/*
 * Edits a working copy of the shared picture. The horizontal menu lists sticker categories, and
 * tapping one loads that category's files into the grid. Tapping a grid item decodes that asset
 * and paints it into the copy. The grid adapter keeps both the current folder path and the file
 * list, and the grid click joins them into an asset path. Save hands the edited copy back to
 * BaseActivity and opens SaveActivity.
 */
package com.fenratec.selfie.camera.beauty.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenratec.selfie.camera.beauty.Interface.stickersMenuItemClickListener;
import com.fenratec.selfie.camera.beauty.R;
import com.fenratec.selfie.camera.beauty.adapter.StickersMenuAdapter;
import com.fenratec.selfie.camera.beauty.adapter.stickerItemsAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows the picture handed on by CropActivity and draws the tapped stickers onto it, centred.
 * Each category is an image file under assets/sticker/; its stickers are the files of the
 * assets/stickers/ folder of the same name.
 */
public class EditActivity extends BaseActivity {
    private ImageView iv_photo;
    private Bitmap photo;
    private List<String> categories;
    private stickerItemsAdapter mStickerItemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        iv_photo = findViewById(R.id.iv_photo);
        // Canvas throws on an immutable bitmap, so a mutable ARGB_8888 copy is needed. The copy
        // also leaves the received picture untouched until Save. The shared picture must be set
        // before this screen starts, because it is copied at once.
        photo = getFinalCroppedImage().copy(Bitmap.Config.ARGB_8888, true);
        iv_photo.setImageBitmap(photo);

        // Through listAssets, an unreadable assets folder gives an empty menu rather than an
        // exception.
        categories = Arrays.asList(listAssets("sticker"));
        RecyclerView menu = findViewById(R.id.StickersMenuRecycleView);
        menu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        menu.setAdapter(new StickersMenuAdapter(getApplicationContext(), categories, listener));

        mStickerItemsAdapter = new stickerItemsAdapter(this);
        // The grid stays empty until a category is tapped; items are null before addList.
        mStickerItemsAdapter.addList(Collections.<String>emptyList());
        GridView grid = findViewById(R.id.gv_stickers);
        grid.setAdapter(mStickerItemsAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Joins the adapter's current folder with the tapped file name, so the folder and
                // list set by the menu listener must belong together.
                addSticker(mStickerItemsAdapter.getPath() + "/" + mStickerItemsAdapter.getList().get(position));
            }
        });

        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands on the edited copy, not the picture this screen received, so SaveActivity
                // stores the drawn stickers too.
                setFinalCroppedImage(photo);
                startActivity(new Intent(EditActivity.this, SaveActivity.class));
            }
        });
    }

    stickersMenuItemClickListener listener = new stickersMenuItemClickListener() {
        @Override
        public void onItemClick(View view, int adapterPosition) {
            String name = categories.get(adapterPosition);
            // Drops the extension to find the matching folder, so circles.png gives
            // stickers/circles. Every category name is expected to contain a dot.
            String path = "stickers/" + name.substring(0, name.lastIndexOf('.'));
            // The path is set alongside the list because grid clicks build asset paths from both.
            mStickerItemsAdapter.setpath(path);
            mStickerItemsAdapter.addList(Arrays.asList(listAssets(path)));
        }
    };

    /**
     * Lists the names directly under an assets folder. An IOException yields an empty array, so an
     * unreadable folder just shows no items.
     */
    private String[] listAssets(String path) {
        try {
            return getAssets().list(path);
        } catch (IOException e) {
            return new String[0];
        }
    }

    /**
     * Decodes the asset and draws it at full size with its centre on the photo's centre. The
     * try-with-resources closes the stream even when drawing fails, and an asset that cannot be
     * opened is only logged.
     */
    private void addSticker(String assetPath) {
        try (InputStream in = getAssets().open(assetPath)) {
            Bitmap sticker = BitmapFactory.decodeStream(in);
            // Offsets are (photo size − sticker size) / 2. A 50-pixel sticker on a 200-pixel photo
            // lands at 75, covering 75 to 125. A sticker larger than the photo gets a negative
            // offset and is clipped.
            new Canvas(photo).drawBitmap(sticker, (photo.getWidth() - sticker.getWidth()) / 2f,
                    (photo.getHeight() - sticker.getHeight()) / 2f, null);
            // The ImageView already shows this same bitmap object, so a redraw is enough to show
            // the new pixels.
            iv_photo.invalidate();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
