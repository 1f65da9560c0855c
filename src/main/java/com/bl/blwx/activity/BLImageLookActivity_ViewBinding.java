/*
 * Fills the activity's lookimageViewpager field with the pager found by id, searching the window's
 * decor view when only the activity is given. unbind nulls that field and may run only once; a
 * second call throws IllegalStateException.
 */
package com.bl.blwx.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;

/**
 * 查看图片
 **/
public class BLImageLookActivity_ViewBinding implements Unbinder {
    private BLImageLookActivity target;

    public BLImageLookActivity_ViewBinding(BLImageLookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BLImageLookActivity_ViewBinding(BLImageLookActivity target, View source) {
        this.target = target;

        // Throws if the layout has no R.id.lookimage_viewpager or that view is not a ViewPager.
        target.lookimageViewpager = Utils.findRequiredViewAsType(source, R.id.lookimage_viewpager, "field 'lookimageViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BLImageLookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lookimageViewpager = null;
    }
}
