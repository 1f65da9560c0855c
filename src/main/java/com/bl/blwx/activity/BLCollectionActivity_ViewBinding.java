/*
 * Binds the five view fields of BLCollectionActivity from its layout by ID. The back image is
 * wired both as a field and as the click source for onViewClicked. unbind clears every field and
 * detaches that listener; it can be called once, and a second call throws.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.ViewPagerUtils;

public class BLCollectionActivity_ViewBinding implements Unbinder {
  private BLCollectionActivity target;

  private View viewStudyImageBc;

  /**
   * Roots the lookups at the window's decor view, so the activity's layout must be set first.
   */
  public BLCollectionActivity_ViewBinding(BLCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLCollectionActivity_ViewBinding(final BLCollectionActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both roles: the view is cast to ImageView for the field and also kept in
    // viewStudyImageBc, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.study_image_bc, "field 'studyImageBc' and method 'onViewClicked'");
    target.studyImageBc = Utils.castView(view, R.id.study_image_bc, "field 'studyImageBc'", ImageView.class);
    viewStudyImageBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The pager lookup casts to the app's ViewPagerUtils type, so the layout must declare that
    // class for study_viewpager; otherwise the type check fails.
    target.studyNewcollection = Utils.findRequiredViewAsType(source, R.id.study_newcollection, "field 'studyNewcollection'", RadioButton.class);
    target.studyQuanbucollection = Utils.findRequiredViewAsType(source, R.id.study_quanbucollection, "field 'studyQuanbucollection'", RadioButton.class);
    target.studyRadiogroup = Utils.findRequiredViewAsType(source, R.id.study_radiogroup, "field 'studyRadiogroup'", RadioGroup.class);
    target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPagerUtils.class);
  }

  @Override
  public void unbind() {
    BLCollectionActivity target = this.target;
    // Guards against a second unbind. The fields are nulled only after target has been taken off
    // this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyImageBc = null;
    target.studyNewcollection = null;
    target.studyQuanbucollection = null;
    target.studyRadiogroup = null;
    target.studyViewpager = null;

    viewStudyImageBc.setOnClickListener(null);
    viewStudyImageBc = null;
  }
}
