/*
 * Connects BLGuideActivity's annotated fields to views in its layout, wires the guide button's
 * click to onViewClicked, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the layout is set. unbind may be called only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLGuideActivity_ViewBinding implements Unbinder {
  private BLGuideActivity target;

  private View viewGuideBtn;

  public BLGuideActivity_ViewBinding(BLGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLGuideActivity_ViewBinding(final BLGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type; the quoted text names the field in that message.
    target.guideOne = Utils.findRequiredViewAsType(source, R.id.guide_one, "field 'guideOne'", ImageView.class);
    target.guideTwo = Utils.findRequiredViewAsType(source, R.id.guide_two, "field 'guideTwo'", ImageView.class);
    target.guideThree = Utils.findRequiredViewAsType(source, R.id.guide_three, "field 'guideThree'", ImageView.class);
    target.guideFour = Utils.findRequiredViewAsType(source, R.id.guide_four, "field 'guideFour'", ImageView.class);
    target.guideFive = Utils.findRequiredViewAsType(source, R.id.guide_five, "field 'guideFive'", ImageView.class);
    target.guideImageLinearlayout = Utils.findRequiredViewAsType(source, R.id.guide_imageLinearlayout, "field 'guideImageLinearlayout'", LinearLayout.class);
    target.guideViewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guideViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.guide_btn, "field 'guideBtn' and method 'onViewClicked'");
    target.guideBtn = Utils.castView(view, R.id.guide_btn, "field 'guideBtn'", TextView.class);
    // Kept so unbind can still remove the listener after the activity's field has been cleared.
    viewGuideBtn = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
    // one's re-enable has run on the main thread, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BLGuideActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideOne = null;
    target.guideTwo = null;
    target.guideThree = null;
    target.guideFour = null;
    target.guideFive = null;
    target.guideImageLinearlayout = null;
    target.guideViewpager = null;
    target.guideBtn = null;

    viewGuideBtn.setOnClickListener(null);
    viewGuideBtn = null;
  }
}
