/*
 * Pairs each crop icon with its title string by index and numbers the entries from 1 in array
 * order.
 */
package com.fenratec.selfie.camera.beauty.model;

import android.content.Context;

import com.fenratec.selfie.camera.beauty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom menus. The crop menu's item ids are the cases of CropActivity's switch:
 * 1 is free cropping, 2 to 12 lock a ratio.
 */
public class MenuLoad {
    private Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    public List<BottomMenuModel> getBottomMenuCropList() {
        // Both arrays must keep the same length and order, since the loop runs over images.length
        // and reads titles at the same index.
        int[] images = {R.drawable.crop_free, R.drawable.crop_1_1, R.drawable.crop_2_1, R.drawable.crop_3_2,
                R.drawable.crop_2_3, R.drawable.crop_4_3, R.drawable.crop_5_4, R.drawable.crop_4_5,
                R.drawable.crop_7_5, R.drawable.crop_5_7, R.drawable.crop_16_9, R.drawable.crop_9_16};
        int[] titles = {R.string.crop_free, R.string.crop_1_1, R.string.crop_2_1, R.string.crop_3_2,
                R.string.crop_2_3, R.string.crop_4_3, R.string.crop_5_4, R.string.crop_4_5,
                R.string.crop_7_5, R.string.crop_5_7, R.string.crop_16_9, R.string.crop_9_16};
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            // Ids are position plus one: index 0 (crop_free) gets 1, index 1 (crop_1_1) gets 2,
            // and index 11 (crop_9_16) gets 12.
            list.add(new BottomMenuModel(i + 1, images[i], context.getString(titles[i])));
        }
        return list;
    }
}
