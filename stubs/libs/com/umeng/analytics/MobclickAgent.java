// Plain stand-in for the Umeng analytics SDK (not served by any registry): page statistics are
// not collected here; only the members the app calls exist.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
