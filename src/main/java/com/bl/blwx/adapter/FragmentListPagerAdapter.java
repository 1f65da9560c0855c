/*
 * Serves a fixed list of fragments to a ViewPager by position, with the page count equal to the
 * list size.
 */
package com.bl.blwx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // The listed instance is returned as is.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
