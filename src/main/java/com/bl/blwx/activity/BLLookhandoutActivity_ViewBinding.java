/*
 * Binds the back image, title text and WebView of BLLookhandoutActivity by id and routes
 * back-image clicks to its no-argument onViewClicked. The clickable view is kept separately so
 * unbind can remove its listener after nulling the activity's fields.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLLookhandoutActivity_ViewBinding implements Unbinder {
  private BLLookhandoutActivity target;

  private View titleBackImageView;

  public BLLookhandoutActivity_ViewBinding(BLLookhandoutActivity target) {
    // Searches the activity's decor view, so setContentView must have run first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BLLookhandoutActivity_ViewBinding(final BLLookhandoutActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. The description string names both in
    // the exception thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because only one view is wired to it here.
        target.onViewClicked();
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.pdfViewerWeb = Utils.findRequiredViewAsType(source, R.id.pdfViewerWeb, "field 'pdfViewerWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    BLLookhandoutActivity target = this.target;
    // Guards against a second unbind: the target is cleared first, so a repeat call throws instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.pdfViewerWeb = null;

    // Detaches the listener so the view no longer references the activity through the anonymous
    // class.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
  }
}
