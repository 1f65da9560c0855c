/*
 * Converts dp to whole pixels, rounding to nearest: 3dp at density 1.5 gives 5.
 */
package com.bl.blwx.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
