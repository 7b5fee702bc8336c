/*
 * Manages a directory named "aisPreferece" in the app's external files area, where each key is
 * stored as a file named key plus ".txt". remove deletes the named files, and clear deletes every
 * file present. getInstance builds the single instance once, but on each call it stores the new
 * context and rebuilds the static directory handle, creating the folder if needed. The bitmap
 * helpers convert a bitmap to PNG bytes and back.
 */
package com.fenratec.selfie.camera.beauty.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static File prefFile;
    static AISPreference aisPreference;
    private static Context context;

    public AISPreference(Context context) {
        this.context = context;
        prefFile = new File(this.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bitmapData) {
        Bitmap bitmap = null;
        // Null input yields null, and decodeByteArray also returns null for data it cannot decode.
        if (bitmapData != null) {
            bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
        }

        return bitmap;
    }

    public void remove(String... key) {

        for (String str : key) {

            File file_preference = new File(prefFile, str + ".txt");
            if (file_preference.exists()) {
                file_preference.delete();
            }
        }

    }

    public void clear() {

        File[] list_files_preferences = prefFile.listFiles();
        for(File file:list_files_preferences){
            file.delete();
        }
    }
}
