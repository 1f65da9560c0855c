package com.bl.blwx.golbal;

import com.bl.blwx.AppTestSupport;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric uses this in place of MyApplication (Test + the manifest's name), once per test: the
 * stand-in server is up and named in the blwx.server setting before MyApplication reads it.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        AppTestSupport.SERVER.url();
        super.onCreate();
        // ButterKnife takes one click per frame and opens again on the main looper; a test that ended
        // right after a click would leave it closed for the next test's clicks.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
