/*
 * Fills BLLiShiActivity's four view fields with the views of matching ids in the source, which
 * defaults to the window's decor view. Taps on the back arrow are forwarded to onViewClicked
 * through a debouncing listener. unbind nulls the fields, detaches that listener and may run only
 * once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

/**
 * 历史
 */
public class BLLiShiActivity_ViewBinding implements Unbinder {
    private BLLiShiActivity target;

    /**
     * Kept so unbind can still reach the back arrow after the activity's own field has been
     * nulled.
     */
    private View viewTitleBackImage;

    public BLLiShiActivity_ViewBinding(BLLiShiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BLLiShiActivity_ViewBinding(final BLLiShiActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener; a missing id makes
        // findRequiredView throw.
        view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
        target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
        viewTitleBackImage = view;
        // DebouncingOnClickListener drops taps that follow each other too quickly, so a fast
        // double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.lishiTablayout = Utils.findRequiredViewAsType(source, R.id.lishi_tablayout, "field 'lishiTablayout'", TabLayout.class);
        target.lishiViewpager = Utils.findRequiredViewAsType(source, R.id.lishi_viewpager, "field 'lishiViewpager'", ViewPagerUtils.class);
    }

    @Override
    public void unbind() {
        BLLiShiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind fail on the check above
        // instead of touching stale views.
        this.target = null;

        target.titleBackImage = null;
        target.tileText = null;
        target.lishiTablayout = null;
        target.lishiViewpager = null;

        viewTitleBackImage.setOnClickListener(null);
        viewTitleBackImage = null;
    }
}
