/*
 * Connects BLMyInformationActivity to its layout by storing the title, tab layout, pager and
 * loading container in the activity's fields, and makes the back image call onViewClicked. The
 * back image is looked up only to attach its listener and is not stored in any activity field.
 * unbind nulls the four fields and removes the listener, and it may be called only once.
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

public class BLMyInformationActivity_ViewBinding implements Unbinder {
  private BLMyInformationActivity target;

  private View viewTitleBackImage;

  public BLMyInformationActivity_ViewBinding(BLMyInformationActivity target) {
    // Uses the window's decor view as the lookup root, which requires the activity's content to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public BLMyInformationActivity_ViewBinding(final BLMyInformationActivity target, View source) {
    this.target = target;

    View view;
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.informationTablayout = Utils.findRequiredViewAsType(source, R.id.information_tablayout, "field 'informationTablayout'", TabLayout.class);
    target.informationViewpager = Utils.findRequiredViewAsType(source, R.id.information_viewpager, "field 'informationViewpager'", ViewPagerUtils.class);
    target.informationLoadviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.information_loadview_linearlayout, "field 'informationLoadviewLinearlayout'", LinearLayout.class);
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    // Kept here because nothing else holds this view, and unbind needs it to remove the listener.
    viewTitleBackImage = view;
    // Debounced, so a quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BLMyInformationActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.informationTablayout = null;
    target.informationViewpager = null;
    target.informationLoadviewLinearlayout = null;

    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
  }
}
