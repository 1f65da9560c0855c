/*
 * Connects BLLoginActivity's annotated fields to the views in its layout and routes clicks on the
 * login, forgot-password and register views to its onViewClicked. The constructor looks up each
 * view by id under a root view, and unbind later clears the fields and the listeners; unbind may
 * be called only once per binding.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLLoginActivity_ViewBinding implements Unbinder {
  private BLLoginActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View loginBtnView;

  private View forgetPasswordView;

  private View registerView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public BLLoginActivity_ViewBinding(BLLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLLoginActivity_ViewBinding(final BLLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.ligonPhone = Utils.findRequiredViewAsType(source, R.id.ligon_phone, "field 'ligonPhone'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ligonPhoneLinearlayout = Utils.findRequiredViewAsType(source, R.id.ligon_phone_linearlayout, "field 'ligonPhoneLinearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BLLoginActivity target = this.target;
    // A second unbind finds target null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above catch any later call.
    this.target = null;

    target.ligonPhone = null;
    target.loginPassword = null;
    target.loginBtn = null;
    target.loginForgetPassword = null;
    target.loginRegister = null;
    target.ligonPhoneLinearlayout = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity as their
    // target.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
