/*
 * Builds one page per type entry, using each entry's title as tab text and creating a fragment of
 * the given class on demand. Fragments are cached by the numeric getDowntype_id() value rather
 * than by position, and each gets that id under the argument key "subiectId".
 */
package com.bl.blwx.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bl.blwx.httpbean.BLMyInformationTypeListBean;

import java.util.List;

public class FragmentTypePagerAdapter <T extends Fragment> extends FragmentStatePagerAdapter {
    private List<BLMyInformationTypeListBean.DataBean.ListBean> items;
    private SparseArray<T> fragmentCache = new SparseArray<>();
    private Class<T> fragmentClass;
    private int selectedPosition;
    private int lastPosition;
    private int pageSize;

    public FragmentTypePagerAdapter(FragmentManager fm, List<BLMyInformationTypeListBean.DataBean.ListBean> items, Class<T> fragmentClass) {
        super(fm);
        this.fragmentClass = fragmentClass;
        // A null list leaves items null, and getCount then returns 0.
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
        String temp;
        // Positions past the end and empty titles both fall back to "未知".
        if (items.size() > position) {//可以取到数据
            temp = items.get(position).getTitle();
            temp = !TextUtils.isEmpty(temp) ? temp : "未知";
        } else {
            temp = "未知";

        }
        return temp;
    }

    @Override
    public T getItem(int position) {
        // getDowntype_id() must be a decimal integer string, or parseInt throws
        // NumberFormatException. "12" caches under key 12, so two entries with the same id share
        // one fragment.
        int subjectId =Integer.parseInt(items.get(position).getDowntype_id());
        T fragment = fragmentCache.get(subjectId);
        if (fragment == null) {
            fragment = createFragment(fragmentClass);
            Bundle data = new Bundle();
            data.putInt("subiectId", subjectId);
            fragment.setArguments(data);
            fragmentCache.put(subjectId, fragment);
        }

        return fragment;
    }

    /**
     * Needs a public no-argument constructor; any exception is swallowed and null is returned.
     */
    public T createFragment(Class<T> fragmentClass){
        T page = null;
        try {
            page = fragmentClass.newInstance();
        } catch (Exception e) {

        }
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as changed after notifyDataSetChanged, so pages are
        // added again through getItem.
        return POSITION_NONE;
    }
}
