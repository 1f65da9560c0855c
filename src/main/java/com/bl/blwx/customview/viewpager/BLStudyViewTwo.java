/*
 * Builds the second page of the study pager the same way as the first. It inflates its layout into
 * itself, wires two text-view entries to itself as click listener, and opens a screen from the
 * stored Activity on each click.
 */
package com.bl.blwx.customview.viewpager;

import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLBiJiActivity;
import com.bl.blwx.activity.BLNoticeActivity;
import com.bl.blwx.utils.ActivityUtils;

public class BLStudyViewTwo extends RelativeLayout implements View.OnClickListener {

    private Activity activity;

    private TextView bijiView;

    private TextView zhinanView;

    public BLStudyViewTwo(Activity activity) {
        super(activity);
        initView(activity);
    }

    public BLStudyViewTwo(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        initView(activity);
    }

    public BLStudyViewTwo(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        initView(activity);
    }

    private void initView(Activity activity){
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.study_viewpagertwo, this);
        // The resource id is spelled studu_biji, and onClick matches that same spelling.
        bijiView = (TextView)findViewById(R.id.studu_biji);
        zhinanView = (TextView)findViewById(R.id.study_zhinan);
        bijiView.setOnClickListener(this);
        zhinanView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // studu_biji goes through ActivityUtils with false. study_zhinan builds a plain Intent
        // with no extras and starts it directly. Other ids are ignored.
        switch (v.getId()){
            case R.id.studu_biji: //笔记
                ActivityUtils.startActivity(activity, BLBiJiActivity.class, false);
                break;
            case R.id.study_zhinan: //学习指南
                Intent intent = new Intent(activity, BLNoticeActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

}
