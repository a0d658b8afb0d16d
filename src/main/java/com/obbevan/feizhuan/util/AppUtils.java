/*
 * Saves a bitmap as a lossless PNG file and reports where it went.
 */
package com.obbevan.feizhuan.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppUtils {

    /**
     * Writes the bitmap as dir/name.png and returns its absolute path, or null on failure.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String dir, String name) {
        File file = new File(dir, name + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed whether or not writing failed; an error on close is dropped so
            // the path or null already chosen is still returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
