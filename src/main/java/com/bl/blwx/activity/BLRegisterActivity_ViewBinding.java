/*
 * Fills BLRegisterActivity's fields from the source view tree and sends clicks on the code button,
 * submit button and back view to onViewClicked. unbind reverses this once and throws if called
 * again. The back view gets a listener but no field, so the retained reference is the only way
 * unbind can reach it.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.TimeView;

public class BLRegisterActivity_ViewBinding implements Unbinder {
  private BLRegisterActivity target;

  private View viewRegisterPhonecodeBtn;

  private View viewRegisterBtn;

  /**
   * The only reference to the back view; the activity has no field for it.
   */
  private View viewRegisterBack;

  /**
   * Searches the whole decor view, so the layout must already be in place.
   */
  public BLRegisterActivity_ViewBinding(BLRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLRegisterActivity_ViewBinding(final BLRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.registerPhoneHint = Utils.findRequiredViewAsType(source, R.id.register_phone_hint, "field 'registerPhoneHint'", EditText.class);
    target.ligonPhone = Utils.findRequiredViewAsType(source, R.id.ligon_phone, "field 'ligonPhone'", EditText.class);
    target.registerPhonecode = Utils.findRequiredViewAsType(source, R.id.register_phonecode, "field 'registerPhonecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_phonecode_btn, "field 'registerPhonecodeBtn' and method 'onViewClicked'");
    // Fails at bind time if the layout declares this id with a type other than TimeView.
    target.registerPhonecodeBtn = Utils.castView(view, R.id.register_phonecode_btn, "field 'registerPhonecodeBtn'", TimeView.class);
    viewRegisterPhonecodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.registerPhonecodeEdi = Utils.findRequiredViewAsType(source, R.id.register_phonecode_edi, "field 'registerPhonecodeEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method because no activity field is filled from this view.
    view = Utils.findRequiredView(source, R.id.register_back, "method 'onViewClicked'");
    viewRegisterBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable after the field is nulled, which also marks the
    // binding as released.
    BLRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerPhoneHint = null;
    target.ligonPhone = null;
    target.registerPhonecode = null;
    target.registerPhonecodeBtn = null;
    target.registerPhonecodeEdi = null;
    target.registerBtn = null;

    // Listeners are removed through the retained views because the activity's fields are already
    // null.
    viewRegisterPhonecodeBtn.setOnClickListener(null);
    viewRegisterPhonecodeBtn = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewRegisterBack.setOnClickListener(null);
    viewRegisterBack = null;
  }
}
