/*
 * Builds the first page of a study pager. It inflates its layout into itself, finds eight
 * text-view entries and registers itself as their click listener. On each click it opens the
 * matching screen from the Activity it was constructed with. Every constructor takes an Activity
 * rather than a plain Context because that Activity is stored and used to start the screens.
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
import com.bl.blwx.activity.BLCollectionActivity;
import com.bl.blwx.activity.BLErrorTiLXActivity;
import com.bl.blwx.activity.BLLiShiActivity;
import com.bl.blwx.activity.BLMoNiActivity;
import com.bl.blwx.activity.BLYueKaoActivity;
import com.bl.blwx.activity.BLZhangJieZNActivity;
import com.bl.blwx.activity.BLZhenTiActivity;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.utils.ActivityUtils;

public class BLStudyViewOne extends RelativeLayout implements View.OnClickListener {

    /**
     * Set once in initView and used by onClick to launch screens.
     */
    private Activity activity;

    private TextView kaodianView;

    private TextView zhangjieView;

    private TextView yuekaoView;

    private TextView zhentiView;

    private TextView gongguView;

    private TextView cuotiLianxiView;

    private TextView collectionView;

    private TextView lianxiLishiView;

    public BLStudyViewOne(Activity activity) {
        super(activity);
        initView(activity);
    }

    public BLStudyViewOne(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        initView(activity);
    }

    public BLStudyViewOne(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        initView(activity);
    }

    /**
     * Every constructor calls this. The lookups must follow the inflate because the views exist
     * under this layout only after inflation, and a missing id would make the matching
     * setOnClickListener call throw NullPointerException.
     */
    private void initView(Activity activity){
        this.activity = activity;
        // Passing this as the root attaches the layout's children directly under this
        // RelativeLayout.
        LayoutInflater.from(activity).inflate(R.layout.study_viewpagerone, this);
        kaodianView = (TextView)findViewById(R.id.study_kaodian);
        // The resource id is spelled stydy_zhangjie, and onClick must match that same spelling.
        zhangjieView = (TextView)findViewById(R.id.stydy_zhangjie);
        yuekaoView = (TextView)findViewById(R.id.study_yuekao);
        zhentiView = (TextView)findViewById(R.id.study_zhenti);
        gongguView = (TextView)findViewById(R.id.study_gonggu);
        cuotiLianxiView = (TextView)findViewById(R.id.study_cuotilianxi);
        collectionView = (TextView)findViewById(R.id.study_collection);
        lianxiLishiView = (TextView)findViewById(R.id.study_lianxilishi);
        kaodianView.setOnClickListener(this);
        zhangjieView.setOnClickListener(this);
        yuekaoView.setOnClickListener(this);
        zhentiView.setOnClickListener(this);
        gongguView.setOnClickListener(this);
        cuotiLianxiView.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        lianxiLishiView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each listed id maps to one target screen, and unlisted ids are ignored. Every case
        // except study_kaodian goes through ActivityUtils.startActivity with false as the third
        // argument.
        switch (v.getId()){
            case R.id.stydy_zhangjie: //章节
                ActivityUtils.startActivity(activity, BLZhangJieZNActivity.class, false);
                break;
            case R.id.study_collection: //收藏
                ActivityUtils.startActivity(activity, BLCollectionActivity.class, false);
                break;
            case R.id.study_cuotilianxi: //错题练习
                ActivityUtils.startActivity(activity, BLErrorTiLXActivity.class, false);
                break;
            case R.id.study_gonggu: //巩固
                ActivityUtils.startActivity(activity, BLMoNiActivity.class, false);
                break;
            case R.id.study_kaodian: //考点练习
                // study_kaodian opens DatiActivity and tells it what to load through extras: paper
                // type 3, mode 0, and the title to show.
                Intent intent3 = new Intent(activity, DatiActivity.class);
                intent3.putExtra("key_paper_type", 3);
                intent3.putExtra("key_mode", 0);
                intent3.putExtra("key_title", "考点练习");
                activity.startActivity(intent3);
                break;
            case R.id.study_lianxilishi: //练习历史
                ActivityUtils.startActivity(activity, BLLiShiActivity.class, false);
                break;
            case R.id.study_yuekao: //月考
                ActivityUtils.startActivity(activity, BLYueKaoActivity.class, false);
                break;
            case R.id.study_zhenti: //真题
                ActivityUtils.startActivity(activity, BLZhenTiActivity.class, false);
                break;
        }
    }
}
