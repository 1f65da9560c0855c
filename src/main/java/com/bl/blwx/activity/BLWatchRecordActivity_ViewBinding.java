/*
 * Binds the watch record screen's back image, two radio buttons, radio group, container and pager
 * to a BLWatchRecordActivity, and makes the back image call onViewClicked. Only that image gets a
 * listener, so it is the one view reference kept here for unbind to detach. unbind can run once; a
 * second call throws because target is already null.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.ViewPagerUtils;

public class BLWatchRecordActivity_ViewBinding implements Unbinder {
  private BLWatchRecordActivity target;

  private View watchImageBcView;

  public BLWatchRecordActivity_ViewBinding(BLWatchRecordActivity target) {
    // Searches from the window's decor view, so the ids resolve anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public BLWatchRecordActivity_ViewBinding(final BLWatchRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.watch_image_bc, "field 'watchImageBc' and method 'onViewClicked'");
    target.watchImageBc = Utils.castView(view, R.id.watch_image_bc, "field 'watchImageBc'", ImageView.class);
    watchImageBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no arguments, so the clicked view is not passed on; this matches the
        // activity's @OnClick method.
        target.onViewClicked();
      }
    });
    target.watchNewcollection = Utils.findRequiredViewAsType(source, R.id.watch_newcollection, "field 'watchNewcollection'", RadioButton.class);
    target.watchQuanbucollection = Utils.findRequiredViewAsType(source, R.id.watch_quanbucollection, "field 'watchQuanbucollection'", RadioButton.class);
    target.watchRadiogroup = Utils.findRequiredViewAsType(source, R.id.watch_radiogroup, "field 'watchRadiogroup'", RadioGroup.class);
    target.watchRelayout = Utils.findRequiredViewAsType(source, R.id.watch_relayout, "field 'watchRelayout'", RelativeLayout.class);
    // The view must be a ViewPagerUtils, the field's declared type, or the cast throws during
    // binding.
    target.watchViewpager = Utils.findRequiredViewAsType(source, R.id.watch_viewpager, "field 'watchViewpager'", ViewPagerUtils.class);
  }

  @Override
  public void unbind() {
    BLWatchRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchImageBc = null;
    target.watchNewcollection = null;
    target.watchQuanbucollection = null;
    target.watchRadiogroup = null;
    target.watchRelayout = null;
    target.watchViewpager = null;

    // Clearing the listener drops the reference it holds to the activity.
    watchImageBcView.setOnClickListener(null);
    watchImageBcView = null;
  }
}
