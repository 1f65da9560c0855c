package com.bl.blwx.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of downloaded files and folders.
 */
public class FileUtils {

    public static final int SIZE_B = 1;
    public static final int SIZE_KB = 2;
    public static final int SIZE_MB = 3;
    public static final int SIZE_GB = 4;

    /**
     * Bytes of a file, or of everything inside a folder; 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getFileSize(child);
                }
            }
            return size;
        }
        return file.length();
    }

    /**
     * The size of path in the given unit (SIZE_B, SIZE_KB, SIZE_MB or SIZE_GB).
     */
    public static double getFileSize(String path, int unit) {
        long bytes = getFileSize(new File(path == null ? "" : path));
        switch (unit) {
            case SIZE_KB:
                return bytes / 1024.0;
            case SIZE_MB:
                return bytes / 1048576.0;
            case SIZE_GB:
                return bytes / 1073741824.0;
            default:
                return bytes;
        }
    }

    /**
     * Bytes with a unit and one decimal: "1.5MB", "820.0KB", "12B".
     */
    public static String formatSize(long bytes) {
        DecimalFormat format = new DecimalFormat("0.0");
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
