// Plain stand-in for the APK channel reader the register screen calls (not served by any
// registry). A channel is written into the APK by the release packer; this build carries none,
// so the reader answers null and the caller falls back to its default channel code.
package com.c.a.a;

import android.content.Context;

public class i {

    /** The channel name packed into the installed APK, or null when there is none. */
    public static String a(Context context) {
        return null;
    }
}
