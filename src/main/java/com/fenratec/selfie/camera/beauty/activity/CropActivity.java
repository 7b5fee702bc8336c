/*
 * Lets the user crop a picture before editing. onCreate loads the image named by the "imageuri"
 * extra through Universal Image Loader, and setCropLayout scales it to fit the screen area and
 * shows it in a CropImageView. A horizontal bottom menu switches between free cropping and fixed
 * aspect ratios. Saving hands the cropped bitmap to BaseActivity, passes an intent for
 * EditActivity to the Ads helper and closes the screen, while closing or having nothing to crop
 * simply finishes. The views and imageLoader set in initCrop are used by every later step, so it
 * must run first.
 */
package com.fenratec.selfie.camera.beauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.fenratec.selfie.camera.beauty.Interface.bottomMenuItemClickListener;
import com.fenratec.selfie.camera.beauty.R;
import com.fenratec.selfie.camera.beauty.adapter.BottomMenuAdapter;
import com.fenratec.selfie.camera.beauty.app.Ads;
import com.fenratec.selfie.camera.beauty.constants.Constants;
import com.fenratec.selfie.camera.beauty.model.BottomMenuModel;
import com.fenratec.selfie.camera.beauty.model.MenuLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {
    ImageView btnClose, btnSave;
    CropImageView iv_cropimage;
    private ImageLoader imageLoader;
    Bitmap origBitmap;
    RelativeLayout main_layout, rl_cropper_layout, rl_cropresize;
    public DisplayImageOptions options = Constants.options;
    private BottomMenuAdapter mbottomMenuAdapter;
    private RecyclerView BottomMenuRecyclerView;
    LinearLayoutManager horizontalLayoutManager;
    /**
     * This is the backing list for the bottom menu. The adapter receives this same reference, so
     * the items added in loadMenu appear after notifyDataSetChanged.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    private RelativeLayout ratio_1_1, ratio_16_9, ratio_3_2, ratio_9_16, ratio_free;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // This must come before everything below, because it assigns imageLoader and all the
        // views, which are null until then.
        initCrop();


        ads = new Ads(getApplicationContext());

        // Configures the singleton loader with default settings before loadImageSync is called
        // further down.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing was loaded or no crop is available, the screen closes without
                // opening the editor.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }

                // The cropped bitmap goes to BaseActivity.setFinalCroppedImage instead of into the
                // intent extras.
                BaseActivity.setFinalCroppedImage(iv_cropimage.getCroppedImage());
                Intent intent = new Intent(CropActivity.this, EditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is handed to the Ads helper rather than started here, and this
                // activity finishes right after.
                ads.showInterstitial(intent);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String mPath = getIntent().getStringExtra("imageuri");
        if (mPath.contains("content"))
            origBitmap = imageLoader.loadImageSync(mPath, options);
        else origBitmap = imageLoader.loadImageSync("file://" + mPath, options);

        // A failed load leaves origBitmap null, so setCropLayout does nothing and Save just
        // finishes.
        setCropLayout(origBitmap);

    }


    /**
     * Shows the bitmap in the cropper scaled to fit main_layout, and sizes rl_cropresize to the
     * same rectangle so the crop frame covers exactly the picture.
     */
    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap != null) {
            // The work is posted so it runs after layout, because before then main_layout reports
            // zero width and height.
            main_layout.post(new Runnable() {
                @Override
                public void run() {

                    int newWidth = 0;
                    int newHeight = 0;
                    // Fit the bitmap inside the layout while keeping its aspect ratio
                    if (main_layout.getWidth() * 1.0f / main_layout.getHeight() > bitmap.getWidth() * 1.0f / bitmap.getHeight()) {
                        // When the layout is wider than the image, the height is filled. For
                        // example, with a 1080x1500 layout and a 1000x3000 bitmap, 0.72 > 0.33, so
                        // the height is 1500 and the width is 1500*1000/3000 = 500.
                        newHeight = main_layout.getHeight();
                        newWidth = (newHeight * bitmap.getWidth()) / bitmap.getHeight();
                    } else {
                        // Otherwise the width is filled. A 2000x1000 bitmap in the same layout
                        // gets width 1080 and height 1080*1000/2000 = 540, and integer division
                        // drops any fraction.
                        newWidth = main_layout.getWidth();
                        newHeight = (newWidth * bitmap.getHeight()) / bitmap.getWidth();
                    }

                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newWidth, newHeight);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(params);

                    // The view gets only the scaled copy, so the crop taken on Save is cut from
                    // this display-sized bitmap rather than from origBitmap.
                    iv_cropimage.setImageBitmap(newBitmap);
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();
                }
            });
        }
    }


    public void initCrop() {
        // The menu is built first. Its click listener is an instance field set during
        // construction, so it already exists here.
        loadMenu();
        imageLoader = ImageLoader.getInstance();

        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);

    }

    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // This is the tapped child's adapter position, used only for scrolling; the switch
            // below uses the position passed in.
            int recyclerViewItemPosition = BottomMenuRecyclerView.getChildPosition(view);
            // Scroll the tapped item to the centre of the menu
            int mOffset = BottomMenuRecyclerView.getWidth() / 2 - view.getWidth() / 2;
            // For example, a 1080 px menu and a 200 px item give 540 - 100 = 440, which puts the
            // item's left edge 440 px in so that it sits centred.
            horizontalLayoutManager.scrollToPositionWithOffset(recyclerViewItemPosition, mOffset);

            // Menu item ids: 1 is free cropping, the others lock an aspect ratio
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;

            }


        }
    };

    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
