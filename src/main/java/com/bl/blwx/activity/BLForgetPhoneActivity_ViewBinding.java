/*
 * Binds the six view fields of BLForgetPhoneActivity by id, casting each one to its declared type,
 * including the TimeView countdown button. Clicks on the back image, the code button and the next
 * button go to onViewClicked(View) through debouncing listeners. unbind nulls all six fields and
 * detaches the three listeners, and it throws if called a second time.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.TimeView;

public class BLForgetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as released.
   */
  private BLForgetPhoneActivity target;

  /**
   * The binding's own references to the three clickable views, used only to remove their listeners
   * in unbind.
   */
  private View forgetBackView;

  private View forgetPhonecodeBtnView;

  private View frogetNextBtnView;

  public BLForgetPhoneActivity_ViewBinding(BLForgetPhoneActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BLForgetPhoneActivity_ViewBinding(final BLForgetPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forget_back, "field 'forgetBack' and method 'onViewClicked'");
    target.forgetBack = Utils.castView(view, R.id.forget_back, "field 'forgetBack'", ImageView.class);
    forgetBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.forgetPhoneHint = Utils.findRequiredViewAsType(source, R.id.forget_phone_hint, "field 'forgetPhoneHint'", EditText.class);
    target.forgetPhonecode = Utils.findRequiredViewAsType(source, R.id.forget_phonecode, "field 'forgetPhonecode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_phonecode_btn, "field 'forgetPhonecodeBtn' and method 'onViewClicked'");
    // castView throws if the view at this id is not a TimeView, so the layout must declare that
    // class there.
    target.forgetPhonecodeBtn = Utils.castView(view, R.id.forget_phonecode_btn, "field 'forgetPhonecodeBtn'", TimeView.class);
    forgetPhonecodeBtnView = view;
    // Debouncing drops a click that arrives while an earlier one is still pending, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.forgetPhonecodeEdi = Utils.findRequiredViewAsType(source, R.id.forget_phonecode_edi, "field 'forgetPhonecodeEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.froget_next_btn, "field 'frogetNextBtn' and method 'onViewClicked'");
    target.frogetNextBtn = Utils.castView(view, R.id.froget_next_btn, "field 'frogetNextBtn'", TextView.class);
    frogetNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BLForgetPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the null check.
    this.target = null;

    target.forgetBack = null;
    target.forgetPhoneHint = null;
    target.forgetPhonecode = null;
    target.forgetPhonecodeBtn = null;
    target.forgetPhonecodeEdi = null;
    target.frogetNextBtn = null;

    forgetBackView.setOnClickListener(null);
    forgetBackView = null;
    forgetPhonecodeBtnView.setOnClickListener(null);
    forgetPhonecodeBtnView = null;
    frogetNextBtnView.setOnClickListener(null);
    frogetNextBtnView = null;
  }
}
