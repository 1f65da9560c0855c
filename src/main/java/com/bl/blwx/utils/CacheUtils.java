/*
 * Reports and clears the app's cache: getTotalCacheSize adds up the internal cache folder and,
 * only when external storage is mounted, the external one, then turns the byte total into a short
 * text; clearAllCache empties the same two folders. Both walk folders recursively, so their cost
 * grows with the number of files.
 */
package com.bl.blwx.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class CacheUtils {

    /**
     * The size of both cache folders, e.g. "0K", "512.00KB" or "3.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // The external cache folder is counted only when mounted; otherwise the result is the
        // internal size alone.
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A missing folder, such as a null external cache directory, counts as 0.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null when the folder can't be listed; that folder then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Empties a child folder first, because File.delete fails on a folder that still
                // has contents.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * Rounds half up to two decimals: 500 bytes gives "0K", 1536 bytes gives "1.50KB", and 3407872
     * bytes gives "3.25MB".
     */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
