/*
 * Connects BLAddressActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id and assigns it to the activity's field. For the six
 * clickable ids it installs a listener that forwards the tapped view to onViewClicked, and it
 * keeps those views so unbind can detach the listeners. unbind nulls the activity's fields and the
 * listeners and may run only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it, which is how a second unbind is detected.
   */
  private BLAddressActivity target;

  /**
   * Handles to each clickable view, kept so unbind can remove their listeners.
   */
  private View viewRegionEdit;

  private View viewConfirm;

  private View viewNameClose;

  private View viewPhoneClose;

  private View viewDetailedClose;

  private View viewBack;

  public BLAddressActivity_ViewBinding(BLAddressActivity target) {
    // With no explicit source, views are searched in the window's decor view, so this must run
    // after the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public BLAddressActivity_ViewBinding(final BLAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout change that drops a view shows up at bind time.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.addressInputNameEdit = Utils.findRequiredViewAsType(source, R.id.address_input_name_edit, "field 'addressInputNameEdit'", EditText.class);
    target.addressInputPhoneEdit = Utils.findRequiredViewAsType(source, R.id.address_input_phone_edit, "field 'addressInputPhoneEdit'", EditText.class);
    // The region field is both a bound field and a click target, so it is found once, cast, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.address_input_region_edit, "field 'addressInputRegionEdit' and method 'onViewClicked'");
    target.addressInputRegionEdit = Utils.castView(view, R.id.address_input_region_edit, "field 'addressInputRegionEdit'", TextView.class);
    viewRegionEdit = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addressInputDetailedEdit = Utils.findRequiredViewAsType(source, R.id.address_input_detailed_edit, "field 'addressInputDetailedEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_button_strQueDing, "field 'addressButtonStrQueDing' and method 'onViewClicked'");
    target.addressButtonStrQueDing = Utils.castView(view, R.id.address_button_strQueDing, "field 'addressButtonStrQueDing'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_input_name_colse, "field 'addressInputNameColse' and method 'onViewClicked'");
    target.addressInputNameColse = Utils.castView(view, R.id.address_input_name_colse, "field 'addressInputNameColse'", ImageView.class);
    viewNameClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_phone_colse, "field 'addressPhoneColse' and method 'onViewClicked'");
    target.addressPhoneColse = Utils.castView(view, R.id.address_phone_colse, "field 'addressPhoneColse'", ImageView.class);
    viewPhoneClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_input_detailed_colse, "field 'addressInputDetailedColse' and method 'onViewClicked'");
    target.addressInputDetailedColse = Utils.castView(view, R.id.address_input_detailed_colse, "field 'addressInputDetailedColse'", ImageView.class);
    viewDetailedClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BLAddressActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.tileText = null;
    target.addressInputNameEdit = null;
    target.addressInputPhoneEdit = null;
    target.addressInputRegionEdit = null;
    target.addressInputDetailedEdit = null;
    target.addressButtonStrQueDing = null;
    target.addressInputNameColse = null;
    target.addressPhoneColse = null;
    target.addressInputDetailedColse = null;

    // Each listener holds the activity, so it is removed before the view handle is dropped.
    viewRegionEdit.setOnClickListener(null);
    viewRegionEdit = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewNameClose.setOnClickListener(null);
    viewNameClose = null;
    viewPhoneClose.setOnClickListener(null);
    viewPhoneClose = null;
    viewDetailedClose.setOnClickListener(null);
    viewDetailedClose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
