/*
 * Shows a two-page pager backed by a BLLiveBackDownChildeFragment and a BLLiveHandoutFragment,
 * with a TabLayout linked to the pager. setTabsHidden lets the host hide the tabs and switch both
 * pages into or out of their editing modes together.
 */
package com.bl.blwx.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.adapter.FragmentListPagerAdapter;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放页面
 */
public class BLLiveBackDownFragment extends BaseFragment {

    @BindView(R.id.livebackdown_tablayout)
    TabLayout livebackdownTablayout;
    @BindView(R.id.livebackdown_viewpager)
    ViewPagerUtils livebackdownViewpager;
    private BLLiveBackDownChildeFragment childFragment;
    private BLLiveHandoutFragment handoutFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_livebackdown;
    }

    @Override
    public void initView() {
        List<Fragment> list = new ArrayList();
        // Kept in fields because setTabsHidden later calls into these same instances; page 0 is
        // the child fragment and page 1 is the handout fragment.
        childFragment = new BLLiveBackDownChildeFragment();
        handoutFragment = new BLLiveHandoutFragment();
        //创建Fragment的集合
        list.add(childFragment);//将Fragment加入到集合中
        list.add(handoutFragment);
        //创建数据适配器
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), list);
        //为ViewPager设置数据适配器
        livebackdownViewpager.setAdapter(adapter);
        // setupWithViewPager below removes these tabs and recreates one per adapter page, which is
        // why the titles are applied again afterwards through getTabAt.
        livebackdownTablayout.addTab(livebackdownTablayout.newTab().setText(R.string.kecheng_shipin_tab));
        livebackdownTablayout.addTab(livebackdownTablayout.newTab().setText(R.string.kecheng_jiangyi_tab));
        //为viewpager关联tabs,就是实现tabLayout和ViewPager的联动
        livebackdownTablayout.setupWithViewPager(livebackdownViewpager);
        //分别为tabs设置标题
        livebackdownTablayout.getTabAt(0).setText(R.string.kecheng_shipin_tab);
        livebackdownTablayout.getTabAt(1).setText(R.string.kecheng_jiangyi_tab);
    }

    public void setTabsHidden(boolean hidden) {
        // Ignored unless the fragment is resumed, so a call made while paused changes neither the
        // tabs nor the pages' modes.
        if (!isResumed()) return;
        if (hidden) {
            livebackdownTablayout.setVisibility(View.GONE);
        } else {
            livebackdownTablayout.setVisibility(View.VISIBLE);
        }

        // Both pages receive the same flag, so hiding the tabs puts both into edit or selection
        // mode and showing the tabs takes both out.
        childFragment.setEditMode(hidden);
        handoutFragment.setSelectMode(hidden);
    }

}
