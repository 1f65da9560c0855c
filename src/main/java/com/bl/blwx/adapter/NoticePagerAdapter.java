/*
 * Pager adapter that makes one fragment of a given class for each notice subject and titles each
 * page with that subject's title. Fragments are built by reflection, receive the subject id in
 * their arguments and are cached by that id, which also serves as the item id. getItemPosition
 * always returns POSITION_NONE, so notifyDataSetChanged makes the pager check every page again.
 */
package com.bl.blwx.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bl.blwx.httpbean.BLNoticeSubjectBean;

import java.util.List;

public class NoticePagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private int total;
    private int index;
    private int position;
    private SparseArray<T> fragmentCache = new SparseArray<>();
    private List<BLNoticeSubjectBean.DataBean.ListBean> items;
    private Class<T> fragmentClass;

    public NoticePagerAdapter(FragmentManager fm, List<BLNoticeSubjectBean.DataBean.ListBean> items, Class<T> tClass) {
        super(fm);
        this.fragmentClass = tClass;
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Used when the position is past the list or the subject's title is empty.
        String title = "未知";
        if (items.size() > position) {
            String temp = items.get(position).getTitle();
            if (!TextUtils.isEmpty(temp)) {
                title = temp;
            }
        }
        return title;
    }

    // Fragments are cached by subject id and created on first use
    @Override
    public T getItem(int position) {

        // Subject ids must parse as int; id "12" gives cache key 12 and the argument subiectId=12.
        int key = Integer.parseInt(items.get(position).getId());
        T fragment = fragmentCache.get(key);
        if (fragment == null) {
            fragment = createFragment(fragmentClass);
            Bundle bundle = new Bundle();
            bundle.putInt("subiectId", key);
            fragment.setArguments(bundle);
            fragmentCache.put(key, fragment);
        }
        return fragment;
    }

    public T createFragment(Class<T> superClass) {
        T fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, null is
            // returned.
            fragment = superClass.newInstance();
        } catch (Exception e) {

        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Using the subject id here means FragmentPagerAdapter tells pages apart by subject rather
        // than by position.
        return Integer.parseInt(items.get(position).getId());
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
