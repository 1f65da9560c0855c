/*
 * Binds the views of a signing web screen to the fields of a BLTsignWebView and sends clicks on
 * three of them to its onViewClicked handler. The constructor looks up each view by id under a
 * root view, casts it to the field's declared type and stores it on the target. It also keeps the
 * three clickable views in fields of its own. unbind undoes all of this once: it clears the
 * target's fields, detaches the click listeners and drops its references, and a second call
 * throws.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;

public class BLTsignWebView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on the first unbind. A null value is how unbind detects a
   * repeated call.
   */
  private BLTsignWebView target;

  private View titleBackView;
  private View tileSaveView;
  private View pdfSingView;

  public BLTsignWebView_ViewBinding(BLTsignWebView target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window rather than within a sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  public BLTsignWebView_ViewBinding(final BLTsignWebView target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source. The string only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackView = view;
    // Each listener captures the target and passes the clicked view to the same handler, so
    // onViewClicked receives which of the three views was tapped as its only argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
    target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    tileSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
    target.pdfViewerWeb = Utils.findRequiredViewAsType(source, R.id.pdfViewerWeb, "field 'pdfViewerWeb'", LollipopFixedWebView.class);
    view = Utils.findRequiredView(source, R.id.pdf_singbtn, "field 'pdfSingbtn' and method 'onViewClicked'");
    target.pdfSingbtn = Utils.castView(view, R.id.pdf_singbtn, "field 'pdfSingbtn'", TextView.class);
    pdfSingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pdfRelativelayout = Utils.findRequiredViewAsType(source, R.id.pdf_relativelayout, "field 'pdfRelativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLTsignWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.tileBaocun = null;
    target.tileImage = null;
    target.pdfViewerWeb = null;
    target.pdfSingbtn = null;
    target.pdfRelativelayout = null;

    // Each anonymous listener still holds the target. Detaching the listeners here stops the views
    // from keeping the activity reachable after unbind.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tileSaveView.setOnClickListener(null);
    tileSaveView = null;
    pdfSingView.setOnClickListener(null);
    pdfSingView = null;
  }
}
