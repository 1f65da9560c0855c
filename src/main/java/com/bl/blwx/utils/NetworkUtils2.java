package com.bl.blwx.utils;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.text.DecimalFormat;

/**
 * Download speed for the download rows, measured from the bytes the app has received.
 */
public class NetworkUtils2 {

    private static long lastBytes = -1;
    private static long lastTime;

    /**
     * Bytes received so far by the app with this uid (0 when the device does not count them).
     */
    public static long getUidRxBytes(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    /**
     * The receive speed since the previous call, from a byte count of getUidRxBytes, as "12.5KB/s".
     */
    public static synchronized String formatSpeed(long totalBytes) {
        long now = SystemClock.elapsedRealtime();
        long speed = 0;
        if (lastBytes >= 0 && now > lastTime && totalBytes >= lastBytes) {
            speed = (totalBytes - lastBytes) * 1000 / (now - lastTime);
        }
        lastBytes = totalBytes;
        lastTime = now;
        DecimalFormat format = new DecimalFormat("0.0");
        if (speed >= 1024 * 1024) {
            return format.format(speed / 1048576.0) + "MB/s";
        }
        return format.format(speed / 1024.0) + "KB/s";
    }
}
