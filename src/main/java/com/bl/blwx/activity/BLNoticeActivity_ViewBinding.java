/*
 * Binds the notice screen's title text, tab layout, pager and load-state container to the
 * activity's fields. It also attaches a click listener to the back image that calls
 * onViewClicked(). unbind() clears those fields and the listener, and it may run only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

public class BLNoticeActivity_ViewBinding implements Unbinder {
    private BLNoticeActivity target;

    private View titleBackView;

    public BLNoticeActivity_ViewBinding(BLNoticeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public BLNoticeActivity_ViewBinding(final BLNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.noticeTablayout = Utils.findRequiredViewAsType(source, R.id.notice_tablayout, "field 'noticeTablayout'", TabLayout.class);
        // The pager is bound as the ViewPagerUtils type, and the view with this id in the layout
        // must be of that class.
        target.noticeViewpager = Utils.findRequiredViewAsType(source, R.id.notice_viewpager, "field 'noticeViewpager'", ViewPagerUtils.class);
        target.noticeLoadviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.notice_loadview_linearlayout, "field 'noticeLoadviewLinearlayout'", LinearLayout.class);
        // The back image is looked up only for its click. It is not stored on an activity field,
        // so only the local reference below keeps it.
        view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BLNoticeActivity target = this.target;
        // A second call throws, because the target was cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tileText = null;
        target.noticeTablayout = null;
        target.noticeViewpager = null;
        target.noticeLoadviewLinearlayout = null;

        // The stored view is the only handle on the back image, so the listener can only be
        // removed through it. Removing it stops the view from holding the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
