/*
 * Helpers that start an activity by class and can close the caller.
 */
package com.bl.blwx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    /**
     * Starts cls; with finish true the calling activity closes.
     */
    public static void startActivity(Context context, Class<? extends Activity> cls, boolean finish) {
        context.startActivity(new Intent(context, cls));
        // When context is not an Activity, the new screen still starts but nothing is finished.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void openActivity(Activity activity, Class<? extends Activity> cls, boolean finish) {
        // Delegates to startActivity. Taking an Activity means the finish flag always applies.
        startActivity(activity, cls, finish);
    }
}
