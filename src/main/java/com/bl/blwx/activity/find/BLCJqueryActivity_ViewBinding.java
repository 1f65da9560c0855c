/*
 * Connects BLCJqueryActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each view by id, casts it, stores it in the activity and attaches a debouncing
 * click listener that forwards to onViewClicked. The two clickable views are also kept in fields
 * so that unbind() can detach their listeners. unbind() then clears every injected field and can
 * succeed only once.
 */
package com.bl.blwx.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLCJqueryActivity_ViewBinding implements Unbinder {
  private BLCJqueryActivity target;

  private View titleBackView;
  private View cjqueryView;

  public BLCJqueryActivity_ViewBinding(BLCJqueryActivity target) {
    // The window's decor view is the search root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BLCJqueryActivity_ViewBinding(final BLCJqueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cjquery_btn, "field 'cjqueryBtn' and method 'onViewClicked'");
    target.cjqueryBtn = Utils.castView(view, R.id.cjquery_btn, "field 'cjqueryBtn'", TextView.class);
    cjqueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
  }

  @Override
  public void unbind() {
    BLCJqueryActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.cjqueryBtn = null;
    target.tileText = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    cjqueryView.setOnClickListener(null);
    cjqueryView = null;
  }
}
