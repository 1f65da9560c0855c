/*
 * Fills BLHomeActivity's annotated view fields from its layout and clears them on unbind. It
 * attaches no listeners, since the tab listener is set in initView.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.ViewPagerUtils;

public class BLHomeActivity_ViewBinding implements Unbinder {
  private BLHomeActivity target;

  public BLHomeActivity_ViewBinding(BLHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLHomeActivity_ViewBinding(BLHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // so the layout must contain all six ids.
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPagerUtils.class);
    target.homeStudy = Utils.findRequiredViewAsType(source, R.id.home_study, "field 'homeStudy'", RadioButton.class);
    target.homeKcheng = Utils.findRequiredViewAsType(source, R.id.home_kcheng, "field 'homeKcheng'", RadioButton.class);
    target.homeLive = Utils.findRequiredViewAsType(source, R.id.home_live, "field 'homeLive'", RadioButton.class);
    target.homeMy = Utils.findRequiredViewAsType(source, R.id.home_my, "field 'homeMy'", RadioButton.class);
    target.homeBottomLayout = Utils.findRequiredViewAsType(source, R.id.home_bottom_layout, "field 'homeBottomLayout'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    BLHomeActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeViewpager = null;
    target.homeStudy = null;
    target.homeKcheng = null;
    target.homeLive = null;
    target.homeMy = null;
    target.homeBottomLayout = null;
  }
}
