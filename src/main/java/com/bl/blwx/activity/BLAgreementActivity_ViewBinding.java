/*
 * Binds BLAgreementActivity's title text, WebView and back image, and routes back-image clicks to
 * onViewClicked. unbind clears those fields and the click listener and throws if it is called
 * twice.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;

public class BLAgreementActivity_ViewBinding implements Unbinder {
  private BLAgreementActivity target;

  private View viewBack;

  public BLAgreementActivity_ViewBinding(BLAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLAgreementActivity_ViewBinding(final BLAgreementActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both a field and a click target, so it is found once, cast, and kept in
    // viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked here takes no view argument, so the click is forwarded without one.
        target.onViewClicked();
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    // Throws at bind time if the layout's view is not a LollipopFixedWebView.
    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'agreementWebview'", LollipopFixedWebView.class);
  }

  @Override
  public void unbind() {
    BLAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.agreementWebview = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
