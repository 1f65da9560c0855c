/*
 * Binds BLPastYearActivity's title text, tab layout, view pager and loading container by id, and
 * routes debounced back-image clicks to its no-argument onViewClicked(). unbind() clears those
 * fields and the listener, and it throws if called twice.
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

public class BLPastYearActivity_ViewBinding implements Unbinder {
  private BLPastYearActivity target;

  /**
   * Held only so unbind() can detach the back image's listener, as the activity keeps no field for
   * it.
   */
  private View titleBackImageView;

  public BLPastYearActivity_ViewBinding(BLPastYearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLPastYearActivity_ViewBinding(final BLPastYearActivity target, View source) {
    this.target = target;

    View view;
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.pastyearTablayout = Utils.findRequiredViewAsType(source, R.id.pastyear_tablayout, "field 'pastyearTablayout'", TabLayout.class);
    // The pager is looked up as the custom ViewPagerUtils type, so the layout must declare that
    // class under this id or the type check throws.
    target.pastyearViewpager = Utils.findRequiredViewAsType(source, R.id.pastyear_viewpager, "field 'pastyearViewpager'", ViewPagerUtils.class);
    target.pastyearLoadviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.pastyear_loadview_linearlayout, "field 'pastyearLoadviewLinearlayout'", LinearLayout.class);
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
    BLPastYearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.pastyearTablayout = null;
    target.pastyearViewpager = null;
    target.pastyearLoadviewLinearlayout = null;

    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
  }
}
