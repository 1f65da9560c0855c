/*
 * Shows the splash layout, then after a 2000 ms delay posted on a Handler opens the guide activity
 * through ActivityUtils. onDestroy removes the pending Runnable, so an activity closed before the
 * delay never navigates.
 */
package com.bl.blwx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.bl.blwx.R;
import com.bl.blwx.utils.ActivityUtils;

public class BLSplashActivity extends Activity {

    private Handler handler;
    private Runnable navigateRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //避免从桌面启动程序后，会重新实例化入口类的activity
        if (!this.isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);

        handler = new Handler();
        navigateRunnable = new Runnable(){
            @Override
            public void run() {
                ActivityUtils.startActivity(BLSplashActivity.this, BLGuideActivity.class, true);
            }
        };
        handler.postDelayed(navigateRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        if(null != handler){
            handler.removeCallbacks(navigateRunnable);
        }
        super.onDestroy();
    }
}
