package com.bl.blwx.utils;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.bl.blwx.R;

public class ScreenUtils {

    /**
     * The app's status bar colour behind ordinary screens.
     */
    public static void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /**
     * A black status bar above the video player.
     */
    public static void initStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.BLACK);
    }
}
