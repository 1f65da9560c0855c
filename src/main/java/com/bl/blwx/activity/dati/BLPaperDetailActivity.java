/*
 * Shows the activity_zypaper_detail layout; initView sets up nothing, so the screen adds no
 * behaviour of its own.
 */
package com.bl.blwx.activity.dati;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;

/**
 * 试卷详情页
 */

public class BLPaperDetailActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_zypaper_detail;
    }

    @Override
    public void initView() {

    }
}
