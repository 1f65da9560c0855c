/*
 * Wires BLCustomerActivity's annotated fields and back-button click to the views of its layout,
 * and undoes that wiring in unbind. The constructor looks up each view by id and assigns it
 * straight into the activity's fields, so the fields must not be private. unbind may run only
 * once: a second call throws.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;

public class BLCustomerActivity_ViewBinding implements Unbinder {
  private BLCustomerActivity target;

  private View viewTitleBackImage;

  @UiThread
  public BLCustomerActivity_ViewBinding(BLCustomerActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BLCustomerActivity_ViewBinding(final BLCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type; the quoted text names the field in that
    // error.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.cusomerWebview = Utils.findRequiredViewAsType(source, R.id.cusomer_webview, "field 'cusomerWebview'", LollipopFixedWebView.class);
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener.
    viewTitleBackImage = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BLCustomerActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.cusomerWebview = null;

    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
  }
}
