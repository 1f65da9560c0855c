// Plain stand-in for the Umeng common SDK (not served by any registry): initialisation records
// nothing and reaches no server.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
