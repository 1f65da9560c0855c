package com.bl.blwx.utils;

import java.util.Locale;

/**
 * Times shown to the user: countdowns, day counts and study durations, all from seconds.
 */
public class TimeFormat {

    /** Seconds as HH:mm:ss. */
    public static String formatTime(int seconds) {
        seconds = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Whole days from now to end (both in seconds). */
    public static String formatDays(int now, int end) {
        return String.valueOf(Math.max(0, end - now) / (24 * 3600));
    }

    /** A study time in seconds as hours and minutes. */
    public static String formatDuration(int seconds) {
        return seconds / 3600 + "小时" + seconds / 60 % 60 + "分钟";
    }
}
