package com.bl.blwx.golbal;

import com.bl.blwx.AppTestSupport;

/**
 * Robolectric uses this in place of MyApplication (Test + the manifest's name): the stand-in
 * server is up and named in the blwx.server setting before MyApplication reads it.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        AppTestSupport.SERVER.url();
        super.onCreate();
    }
}
