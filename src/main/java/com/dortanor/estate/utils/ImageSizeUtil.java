/*
 * Re-encodes an image file as JPEG into the cache directory under the given name, overwriting any
 * file with that name.
 */
package com.dortanor.estate.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSizeUtil {

    /**
     * Writes a JPEG copy of the image at the given quality into the app's cache and returns its
     * path.
     */
    public static String compressNoteImage(Context context, String path, String name, int quality)
            throws FileNotFoundException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // An unreadable or non-image file decodes to null and is reported as
        // FileNotFoundException.
        if (bitmap == null) {
            throw new FileNotFoundException(path);
        }
        File out = new File(context.getCacheDir(), name);
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            // The stream is closed even if compress throws, and a failure on close is ignored.
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        return out.getAbsolutePath();
    }
}
