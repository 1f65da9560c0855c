/*
 * Binds the two password fields and the reset button of BLForgetPWActivity by id. Clicks on the
 * reset button and the back view go to onViewClicked(View) through debouncing listeners. The back
 * view is looked up only to attach its listener and is not stored in the activity. unbind clears
 * the three fields and both listeners, and it may run only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLForgetPWActivity_ViewBinding implements Unbinder {
  private BLForgetPWActivity target;

  /**
   * Kept so that unbind can detach the listener separately from the activity's field.
   */
  private View forgetResetpasswordBtnView;

  private View forgetBackView;

  public BLForgetPWActivity_ViewBinding(BLForgetPWActivity target) {
    // Searches the window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public BLForgetPWActivity_ViewBinding(final BLForgetPWActivity target, View source) {
    this.target = target;

    View view;
    target.forgetNewpassword = Utils.findRequiredViewAsType(source, R.id.forget_newpassword, "field 'forgetNewpassword'", EditText.class);
    target.forgetConfirmpassword = Utils.findRequiredViewAsType(source, R.id.forget_confirmpassword, "field 'forgetConfirmpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_resetpassword_btn, "field 'forgetResetpasswordBtn' and method 'onViewClicked'");
    target.forgetResetpasswordBtn = Utils.castView(view, R.id.forget_resetpassword_btn, "field 'forgetResetpasswordBtn'", TextView.class);
    forgetResetpasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout must still contain forget_back, because findRequiredView throws if it is missing
    // and names onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.forget_back, "method 'onViewClicked'");
    forgetBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BLForgetPWActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetNewpassword = null;
    target.forgetConfirmpassword = null;
    target.forgetResetpasswordBtn = null;

    forgetResetpasswordBtnView.setOnClickListener(null);
    forgetResetpasswordBtnView = null;
    forgetBackView.setOnClickListener(null);
    forgetBackView = null;
  }
}
