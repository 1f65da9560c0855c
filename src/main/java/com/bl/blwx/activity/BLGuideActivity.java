/*
 * Runs the first-launch guide. It first asks for storage and phone-state permissions. It then
 * compares the version name stored in SessionPrefs with the installed one to decide whether to
 * skip ahead or show the guide. The guide is a five-page ViewPager whose position drives five dot
 * ImageViews and shows the enter button on the last page. Tapping that button routes by login
 * state and sets the record flag, which lets a later initView skip the guide while the stored
 * version still matches.
 */
package com.bl.blwx.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.BannerPagerAdapter;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class BLGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    /**
     * All three are requested in one call with the same array, so a single missing entry asks for
     * all of them again.
     */
    private static String permissions[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Matched by the literal case 1 in onRequestPermissionsResult, so the two must change
     * together.
     */
    private static int permissionRequestCode = 1;

    @BindView(R.id.guide_one)
    ImageView guideOne;
    @BindView(R.id.guide_two)
    ImageView guideTwo;
    @BindView(R.id.guide_three)
    ImageView guideThree;
    @BindView(R.id.guide_four)
    ImageView guideFour;
    @BindView(R.id.guide_five)
    ImageView guideFive;
    @BindView(R.id.guide_imageLinearlayout)
    LinearLayout guideImageLinearlayout;
    @BindView(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @BindView(R.id.guide_btn)
    TextView guideBtn;


    private List<ImageView> guideDots;//标记点的，判断图片的索引
    private List<ImageView> pageViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }


    @Override
    public void initView() {
        // The check only runs above API 21; on 21 and below nothing is requested here.
        if (Build.VERSION.SDK_INT > 21) {
            for (int i = 0; i < permissions.length; i++) {
                //用户未授权
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    //申请相关权限
                    ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
                    // Stops at the first missing permission so the request is made once, not once
                    // per missing entry.
                    break;
                }
            }
        }


        String versionCode = SessionPrefs.getVersionName();
        boolean isRecord = SessionPrefs.isRecord();
        try {
            // An empty stored version means none was saved yet: the current one is stored,
            // setBiaoji(true) is called and the guide shows.
            if (!TextUtils.isEmpty(versionCode)) {
                String appVersionName = getAppVersionName(activity);
                // Skipping needs both a matching version and the record flag. A differing version
                // only overwrites the stored one and the guide shows, whatever the record flag
                // holds.
                if (appVersionName.equals(versionCode)) {
                    if (isRecord) {
                        if (SessionPrefs.isLoggedIn()) {
                            ActivityUtils.startActivity(activity, BLHomeActivity.class, true);
                        } else {
                            ActivityUtils.startActivity(activity, BLExcessiveActivity.class, true);
                        }
                        SessionPrefs.setBiaoji(false);
                    }
                } else {
                    //更新版本号
                    SessionPrefs.setVersionName(getAppVersionName(activity));
                }
            } else {
                //更新版本号
                SessionPrefs.setVersionName(getAppVersionName(activity));
                SessionPrefs.setBiaoji(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //记录每个图片的索引
        guideDots = new ArrayList<>();
        guideDots.add(guideOne);
        guideDots.add(guideTwo);
        guideDots.add(guideThree);
        guideDots.add(guideFour);
        guideDots.add(guideFive);
        pageViews = new ArrayList<>();
        ImageView imageView;
        // Five pages to match the five dots. onPageSelected indexes guideDots by page position, so
        // the two counts must stay equal.
        for (int i = 0; i < 5; i++) {
            imageView = new ImageView(activity);
            pageViews.add(imageView);
        }
        BannerPagerAdapter banApater = new BannerPagerAdapter(pageViews, activity);
        guideViewpager.setAdapter(banApater);
        guideViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, position 2 gives dot three the shape_guideimage background and the other
        // four shape_guideimagetwo.
        for (int i = 0; i < guideDots.size(); i++) {
            ImageView imageView = guideDots.get(i);
            if (position == i) {
                imageView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_guideimage));
            } else {
                imageView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_guideimagetwo));
            }
        }

        // Index 4 is the last of the five pages, so the enter button appears only there.
        if (position == 4) {
            guideBtn.setVisibility(View.VISIBLE);
        } else {
            guideBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.guide_btn)
    public void onViewClicked(View view) {
        // Routes the same way as the skip path in initView, then sets the record flag so the next
        // launch with the same version name skips the guide.
        if (view.getId() == R.id.guide_btn) {
            if (SessionPrefs.isLoggedIn()) {
                ActivityUtils.startActivity(activity, BLHomeActivity.class, true);
            } else {
                ActivityUtils.startActivity(activity, BLExcessiveActivity.class, true);
            }

            SessionPrefs.setRecord(true);
        }
    }

    /**
     * 获取当前程序的版本名
     */
    private String getAppVersionName(Context context) throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for basic package info only. NameNotFoundException propagates through the
        // throws clause to the catch in initView.
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionName;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only logs each permission with its result (0 granted, -1 denied); nothing here
                // reacts to a denial.
                for (int i = 0; i < permissions.length; i++) {
                    Log.e("BLGuideActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);


                }
                break;
        }
    }
}
