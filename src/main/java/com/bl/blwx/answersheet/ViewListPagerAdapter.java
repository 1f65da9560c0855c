/*
 * Shows a caller-supplied list of views as ViewPager pages, adding each view when it is
 * instantiated and removing it when it is destroyed.
 */
package com.bl.blwx.answersheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;
 
    public ViewListPagerAdapter(List<View> views){
        this.views = views;
    }
 
    // 销毁position位置的界面，必须要实现
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
 
    @Override
    public int getCount() {
        // views must be non-null, since a null list throws here.
        return views.size();
    }
 
    // 这个方法用来实例化页卡，必须要实现
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so it must not already be attached elsewhere when the
        // pager adds it.
        container.addView(views.get(position));
        return views.get(position);
    }
 
    // 这个方法必须要实现,判断是否由对象生成
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so the pager
        // picks up changes to the list.
        return POSITION_NONE;
    }
}
