/*
 * Binds the title text, WebView, refresh layout and progress bar of BLEleventActivity, and sends
 * clicks on the back image to its onViewClicked. The back image has no field in the activity, so
 * it is kept only here so unbind can remove its listener. unbind nulls the activity's fields and
 * throws if called a second time.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLEleventActivity_ViewBinding implements Unbinder {
    private BLEleventActivity target;

    private View viewTitleBackImage;

    public BLEleventActivity_ViewBinding(BLEleventActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BLEleventActivity_ViewBinding(final BLEleventActivity target, View source) {
        this.target = target;

        View view;
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.eleventWebview = Utils.findRequiredViewAsType(source, R.id.elevent_webview, "field 'eleventWebview'", LollipopFixedWebView.class);
        target.eleventRefreshlayout = Utils.findRequiredViewAsType(source, R.id.elevent_refreshlayout, "field 'eleventRefreshlayout'", PtrClassicRefreshLayout.class);
        target.eleventProgressBar = Utils.findRequiredViewAsType(source, R.id.elevent_ProgressBar, "field 'eleventProgressBar'", ProgressBar.class);
        // This is a method-only binding, so the view is looked up without a cast and assigned to
        // no activity field.
        view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
        viewTitleBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BLEleventActivity target = this.target;
        // A second unbind fails here instead of reaching the already-cleared view field below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tileText = null;
        target.eleventWebview = null;
        target.eleventRefreshlayout = null;
        target.eleventProgressBar = null;

        viewTitleBackImage.setOnClickListener(null);
        viewTitleBackImage = null;
    }
}
