/*
 * Holds the two shared DisplayImageOptions sets that other code passes to the Universal Image
 * Loader. Options not set here keep the library's defaults.
 */
package com.fenratec.selfie.camera.beauty.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    // The photo to crop: decoded each time, turned upright by its EXIF orientation.
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .build();

    // Menu and sticker thumbnails: kept in memory, as the lists bind them again and again.
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
