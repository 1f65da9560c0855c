package com.bl.blwx.golbal;

import com.bl.blwx.AppTestSupport;
import com.bl.blwx.download.TaskDbManager;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric uses this in place of MyApplication (Test + the manifest's name), once per test: the
 * stand-in server is up and named in the blwx.server setting before MyApplication reads it.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        // Each Robolectric sandbox (a test in another graphics mode has its own) starts its own server.
        System.setProperty("blwx.server", AppTestSupport.SERVER.url());
        super.onCreate();
        // ButterKnife takes one click per frame and opens again on the main looper; a test that ended
        // right after a click would leave it closed for the next test's clicks.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // A new process opens its own Task.db: no download database is kept from the last test.
            Field tasks = TaskDbManager.class.getDeclaredField("instance");
            tasks.setAccessible(true);
            tasks.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
