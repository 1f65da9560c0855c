package com.bl.blwx.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size of the storage downloads are kept on (external storage), for the storage bars of the
 * offline-cache screens.
 */
public class StorageUtils {

    private static File storageDir() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Total bytes of the storage, from its block counts.
     */
    public static long getTotalSize() {
        try {
            StatFs stat = new StatFs(storageDir().getPath());
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Bytes still free for the app, from the available block count.
     */
    public static long getAvailableSize() {
        try {
            StatFs stat = new StatFs(storageDir().getPath());
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Total bytes of the storage as its file system reports them.
     */
    public static long getTotalSpace() {
        return storageDir().getTotalSpace();
    }

    public static long getFreeSpace() {
        return storageDir().getUsableSpace();
    }

    /**
     * Bytes as whole megabytes.
     */
    public static long convertSize(long bytes) {
        return bytes / (1024 * 1024);
    }

    public static long toMegabytes(long bytes) {
        return convertSize(bytes);
    }

    /**
     * Bytes with a unit: "1.25GB", "300.5MB", "12KB". integer drops the decimals.
     */
    public static String formatSize(long bytes, boolean integer) {
        DecimalFormat format = new DecimalFormat(integer ? "0" : "0.##");
        if (bytes >= 1024L * 1024 * 1024) {
            return format.format(bytes / 1073741824.0) + "GB";
        } else if (bytes >= 1024L * 1024) {
            return format.format(bytes / 1048576.0) + "MB";
        } else if (bytes >= 1024) {
            return format.format(bytes / 1024.0) + "KB";
        }
        return Math.max(0, bytes) + "B";
    }
}
