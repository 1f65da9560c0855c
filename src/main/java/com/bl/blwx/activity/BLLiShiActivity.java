/*
 * Shows the practice-history screen. Four tab titles feed a FragmentListAdapter that builds
 * BLLishiFragment pages in the ViewPagerUtils pager, and the TabLayout is then tied to that pager.
 * The back arrow closes the activity.
 */
package com.bl.blwx.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.FragmentListAdapter;
import com.bl.blwx.fragment.BLLishiFragment;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史
 */
public class BLLiShiActivity extends BaseActivity {
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.lishi_tablayout)
    TabLayout lishiTablayout;
    @BindView(R.id.lishi_viewpager)
    ViewPagerUtils lishiViewpager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lianxils;
    }

    @Override
    public void initView() {
        tileText.setText(R.string.study_lianxilishi);
        // Tab order follows these add calls, and every tab is served by the same fragment class.
        List<String> ac = new ArrayList();
        ac.add("考点练习");
        ac.add("章节练习");
        ac.add("历年真题");
        ac.add("模拟考试");
        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getSupportFragmentManager(), ac, BLLishiFragment.class);
        lishiViewpager.setAdapter(fragmentListAdapter);
        // Links tabs and pages both ways: tapping a tab switches the page, and swiping moves the
        // selected tab.
        lishiTablayout.setupWithViewPager(lishiViewpager);
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }
}
