/*
 * Butter Knife binding that looks up the note screen's image, two radio buttons, radio group and
 * pager by id, routes debounced clicks on the image to onViewClicked, and undoes all of it on
 * unbind.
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

public class BLBiJiActivity_ViewBinding implements Unbinder {
  private BLBiJiActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View nodeImageView;

  public BLBiJiActivity_ViewBinding(BLBiJiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLBiJiActivity_ViewBinding(final BLBiJiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.node_image_bc, "field 'nodeImageBc' and method 'onViewClicked'");
    target.nodeImageBc = Utils.castView(view, R.id.node_image_bc, "field 'nodeImageBc'", ImageView.class);
    nodeImageView = view;
    // Butter Knife's DebouncingOnClickListener drops a repeated click arriving in quick
    // succession, so rapid taps call finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.studyNewnode = Utils.findRequiredViewAsType(source, R.id.study_newnode, "field 'studyNewnode'", RadioButton.class);
    target.studyQuanbunode = Utils.findRequiredViewAsType(source, R.id.study_quanbunode, "field 'studyQuanbunode'", RadioButton.class);
    target.nodeRadiogroup = Utils.findRequiredViewAsType(source, R.id.node_radiogroup, "field 'nodeRadiogroup'", RadioGroup.class);
    target.nodeViewpager = Utils.findRequiredViewAsType(source, R.id.node_viewpager, "field 'nodeViewpager'", ViewPagerUtils.class);
  }

  @Override
  public void unbind() {
    BLBiJiActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodeImageBc = null;
    target.studyNewnode = null;
    target.studyQuanbunode = null;
    target.nodeRadiogroup = null;
    target.nodeViewpager = null;

    // Removing the listener stops the view from holding the activity after unbind.
    nodeImageView.setOnClickListener(null);
    nodeImageView = null;
  }
}
