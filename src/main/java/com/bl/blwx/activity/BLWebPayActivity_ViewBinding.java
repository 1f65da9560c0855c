/*
 * Binds BLWebPayActivity's views and clicks by resource id. The constructor looks up each required
 * view, which fails if a view is absent or has the wrong type, and stores it in the activity's
 * fields. It also wires tile_close and title_backImage to onViewClicked through debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;

public class BLWebPayActivity_ViewBinding implements Unbinder {
  private BLWebPayActivity target;

  private View viewTileClose;

  private View viewTitleBackImage;

  public BLWebPayActivity_ViewBinding(BLWebPayActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BLWebPayActivity_ViewBinding(final BLWebPayActivity target, View source) {
    this.target = target;

    View view;
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.webpayWebview = Utils.findRequiredViewAsType(source, R.id.webpay_webview, "field 'webpayWebview'", LollipopFixedWebView.class);
    target.webpayProgressBar = Utils.findRequiredViewAsType(source, R.id.webpay_ProgressBar, "field 'webpayProgressBar'", ProgressBar.class);
    target.webpayFrameLayout = Utils.findRequiredViewAsType(source, R.id.webpay_frameLayout, "field 'webpayFrameLayout'", FrameLayout.class);
    // tile_close is both a field and a click target, so the raw view is kept and cast separately.
    // title_backImage has no field and is kept only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.tile_close, "field 'tileClose' and method 'onViewClicked'");
    target.tileClose = Utils.castView(view, R.id.tile_close, "field 'tileClose'", TextView.class);
    viewTileClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    viewTitleBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BLWebPayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.webpayWebview = null;
    target.webpayProgressBar = null;
    target.webpayFrameLayout = null;
    target.tileClose = null;

    viewTileClose.setOnClickListener(null);
    viewTileClose = null;
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
  }
}
