package com.obbevan.feizhuan.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public class FileUtil {

    /**
     * Folder for downloaded task APKs, under the external files dir (or the files dir); created
     * when missing.
     */
    public static String getApkDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "apk");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * File path of a file:// or content:// uri, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) throws URISyntaxException {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new URI(uri.toString()).getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Bytes as megabytes with two decimals and no unit, e.g. "12.34".
     */
    public static String formatMegabytes(Long bytes) {
        return String.format(Locale.US, "%.2f", bytes / 1024.0 / 1024.0);
    }
}
