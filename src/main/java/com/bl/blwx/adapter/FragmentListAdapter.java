/*
 * Pager adapter that makes one page per title, all of the single type fragmentClass. Each page is
 * built through its no-argument constructor and gets its title as the "KEY_MOLD" string argument.
 * Pages are cached by position in a SparseArray, so getItem returns the same instance for a
 * position once it exists. getItemPosition returns POSITION_NONE so that a data change makes the
 * pager re-request its pages.
 */
package com.bl.blwx.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter<T extends  Fragment> extends androidx.fragment.app.FragmentPagerAdapter {
    private SparseArray<T> fragmentCache = new SparseArray<>();
    private List<String> titles;
    private Class<T> fragmentClass;

    public FragmentListAdapter(FragmentManager fm, List<String> titles, Class<T> fragmentClass) {
        super(fm);
        this.fragmentClass=fragmentClass;
        // A null list leaves titles null, and getCount then returns 0.
        if (titles != null) {
            this.titles = titles;
        }
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns "未知" when the position is past the end of the list or the title there is empty.
        String title = "未知";
        if (titles.size() > position) {
            title = titles.get(position);
            if (TextUtils.isEmpty(title)) {
                title = "未知";
            }
        }
        return title;
    }

    /**
     * 创建fragment
     */
    @Override
    public T getItem(int position) {
        String title = titles.get(position);
        // A cached fragment is returned as is, so its KEY_MOLD argument keeps the title it was
        // created with.
        T fragment = fragmentCache.get(position);
        if (fragment == null) {
            fragment = newFragment(fragmentClass);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_MOLD",title);
            fragment.setArguments(bundle);
            //fragment放入集合
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    public  T newFragment(Class<T> fragmentClass){
        T t=null;
        try {
            // Needs an accessible no-argument constructor. Any exception is swallowed, and the
            // method then returns null.
            t= fragmentClass.newInstance();
        }catch (Exception e){
        }
        return t;
    }
    /**
     * 根据确切的知道数据的变化,可以实现。
     * 这是因为,在数据变化之后,瞬间到这里来询问,这些数据是不是需要刷新的。
     *
     * @param object
     * @return POSITION_UNCHANGED：不变。
     * POSITION_NONE：需要刷新。
     */
    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged makes the pager ask for all
        // pages again.
        return POSITION_NONE;
    }
}
