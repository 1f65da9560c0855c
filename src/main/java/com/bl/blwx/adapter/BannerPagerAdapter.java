/*
 * Serves a fixed set of five drawable images as pages of a ViewPager banner. When the pager asks
 * for a page, the caller-supplied ImageView for it is loaded through Glide and attached. When the
 * page is destroyed, the view is detached again.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bl.blwx.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<ImageView> pages;
    private Context context;

    // 静态资源图片的资源 ID 数组
    private int[] imageResIds = {
            R.drawable.one,
            R.drawable.two,
            R.drawable.three,
            R.drawable.four,
            R.drawable.five
    };

    public BannerPagerAdapter(List<ImageView> pages, Context context) {
        this.pages = pages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count comes from the drawable array, not from pages, so pages must hold at
        // least five views or get(position) fails.
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = pages.get(position);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // 显示静态资源图片
        Glide.with(context)
                .load(imageResIds[position])  // 直接使用资源 ID
                .into(imageView);
        // The returned view is the page key, which isViewFromObject compares by identity.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
