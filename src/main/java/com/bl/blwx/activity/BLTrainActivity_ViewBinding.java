/*
 * Wires the training screen's title text, expandable list, container layout and refresh layout
 * into the fields of a BLTrainActivity, and sends back-image clicks to its onViewClicked. Every
 * view is required, and a missing one makes the constructor throw. unbind nulls those fields and
 * removes the click listener, and a second call throws IllegalStateException.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLTrainActivity_ViewBinding implements Unbinder {
    private BLTrainActivity target;

    private View titleBackImageView;

    public BLTrainActivity_ViewBinding(BLTrainActivity target) {
        // Looks the views up under the window's decor view, so the layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    public BLTrainActivity_ViewBinding(final BLTrainActivity target, View source) {
        this.target = target;

        View view;
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.trainExpandList = Utils.findRequiredViewAsType(source, R.id.train_expandList, "field 'trainExpandList'", CustomExpandableListView.class);
        target.trainLinearlayout = Utils.findRequiredViewAsType(source, R.id.train_linearlayout, "field 'trainLinearlayout'", LinearLayout.class);
        target.trainRefreshlayout = Utils.findRequiredViewAsType(source, R.id.train_refreshlayout, "field 'trainRefreshlayout'", PtrClassicRefreshLayout.class);
        // The back image is bound only for its click and not to a field, so it is fetched without
        // a cast and kept just so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
        titleBackImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BLTrainActivity target = this.target;
        // Clearing target here makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tileText = null;
        target.trainExpandList = null;
        target.trainLinearlayout = null;
        target.trainRefreshlayout = null;

        titleBackImageView.setOnClickListener(null);
        titleBackImageView = null;
    }
}
