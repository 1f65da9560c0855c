package com.bl.blwx.golbal;

import android.app.Application;

import com.bl.blwx.R;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SessionPrefs.setAppContext(this);
        // Every base URL points at the server this setting names (the stand-in in stubs/server);
        // the system property blwx.server overrides the string resource.
        String server = System.getProperty("blwx.server", getString(R.string.server_url));
        ApiConfig.API_BASE_URL = server;
        ApiConfig.API_WEB_URL = server + "/web2/";
        ApiConfig.WWWW_BASE_URL = server;
        ApiConfig.WWW_BASE_URL = server;
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
