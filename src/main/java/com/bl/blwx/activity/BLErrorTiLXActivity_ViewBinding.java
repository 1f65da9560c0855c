/*
 * Connects a BLErrorTiLXActivity to its layout. It finds five views by id, casts each one to the
 * type of its field and stores it in the activity. The image view gets a debouncing click listener
 * that calls the activity's no-argument onViewClicked. unbind reverses this by clearing the fields
 * and detaching the listener, and it may run only once for each binding.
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

public class BLErrorTiLXActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs, and a null value marks the binding as already cleared.
   */
  private BLErrorTiLXActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still detach the listener after that
   * field has been nulled.
   */
  private View errorImageBcView;

  public BLErrorTiLXActivity_ViewBinding(BLErrorTiLXActivity target) {
    // Searches from the window's decor view, so a view anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BLErrorTiLXActivity_ViewBinding(final BLErrorTiLXActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.error_image_bc, "field 'errorImageBc' and method 'onViewClicked'");
    target.errorImageBc = Utils.castView(view, R.id.error_image_bc, "field 'errorImageBc'", ImageView.class);
    errorImageBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.errorRadiogroup = Utils.findRequiredViewAsType(source, R.id.error_radiogroup, "field 'errorRadiogroup'", RadioGroup.class);
    target.errorNewerrorText = Utils.findRequiredViewAsType(source, R.id.error_newerror_text, "field 'errorNewerrorText'", RadioButton.class);
    target.errorErrorfenlei = Utils.findRequiredViewAsType(source, R.id.error_errorfenlei, "field 'errorErrorfenlei'", RadioButton.class);
    target.errorViewpager = Utils.findRequiredViewAsType(source, R.id.error_viewpager, "field 'errorViewpager'", ViewPagerUtils.class);
  }

  @Override
  public void unbind() {
    BLErrorTiLXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorImageBc = null;
    target.errorRadiogroup = null;
    target.errorNewerrorText = null;
    target.errorErrorfenlei = null;
    target.errorViewpager = null;

    errorImageBcView.setOnClickListener(null);
    errorImageBcView = null;
  }
}
