/*
 * Butter Knife binding that fills every @BindView field of BLDownManageActivity from the source
 * view. It also attaches click listeners on the back image and the edit text, and both listeners
 * forward to onViewClicked. unbind nulls all fields, detaches both listeners and throws if the
 * bindings were already cleared. Each required lookup fails at bind time if its id is missing from
 * the layout.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.ViewPagerUtils;

public class BLDownManageActivity_ViewBinding implements Unbinder {
  private BLDownManageActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View studyImageBcView;

  private View downManageBianjiView;

  public BLDownManageActivity_ViewBinding(BLDownManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLDownManageActivity_ViewBinding(final BLDownManageActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used both for the field and for the click listener, because this view serves
    // the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.study_image_bc, "field 'studyImageBc' and method 'onViewClicked'");
    target.studyImageBc = Utils.castView(view, R.id.study_image_bc, "field 'studyImageBc'", ImageView.class);
    studyImageBcView = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.studyNewcollection = Utils.findRequiredViewAsType(source, R.id.study_newcollection, "field 'studyNewcollection'", RadioButton.class);
    target.studyQuanbucollection = Utils.findRequiredViewAsType(source, R.id.study_quanbucollection, "field 'studyQuanbucollection'", RadioButton.class);
    target.studyRadiogroup = Utils.findRequiredViewAsType(source, R.id.study_radiogroup, "field 'studyRadiogroup'", RadioGroup.class);
    target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPagerUtils.class);
    view = Utils.findRequiredView(source, R.id.down_manage_bianji, "field 'downManageBianji' and method 'onViewClicked'");
    target.downManageBianji = Utils.castView(view, R.id.down_manage_bianji, "field 'downManageBianji'", TextView.class);
    downManageBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.downManageProgressBar = Utils.findRequiredViewAsType(source, R.id.down_manage_progressBar, "field 'downManageProgressBar'", ProgressBar.class);
    target.manageSizeText = Utils.findRequiredViewAsType(source, R.id.manage_size_text, "field 'manageSizeText'", TextView.class);
    target.downManageRelativelayout = Utils.findRequiredViewAsType(source, R.id.down_manage_relativelayout, "field 'downManageRelativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLDownManageActivity target = this.target;
    // Setting target to null right after the check makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyImageBc = null;
    target.studyNewcollection = null;
    target.studyQuanbucollection = null;
    target.studyRadiogroup = null;
    target.studyViewpager = null;
    target.downManageBianji = null;
    target.downManageProgressBar = null;
    target.manageSizeText = null;
    target.downManageRelativelayout = null;

    // Removing the listeners drops their references to the activity, which they captured as a
    // final variable.
    studyImageBcView.setOnClickListener(null);
    studyImageBcView = null;
    downManageBianjiView.setOnClickListener(null);
    downManageBianjiView = null;
  }
}
