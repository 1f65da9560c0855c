/*
 * Connects BLMyChangePwActivity to its layout: it looks up each view by id under a root view,
 * stores it in the matching activity field, and attaches click listeners to the back image and the
 * submit text. unbind reverses this by clearing the fields and removing both listeners. Binding
 * has to finish before the activity reads any of these fields. After unbind the fields are null,
 * and a second unbind throws.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLMyChangePwActivity_ViewBinding implements Unbinder {
  private BLMyChangePwActivity target;

  /**
   * The back and submit views are also kept here, and not only in the activity, because unbind has
   * already nulled the activity's fields by the time it removes their listeners.
   */
  private View viewTitleBackImage;

  private View viewTileBaocun;

  public BLMyChangePwActivity_ViewBinding(BLMyChangePwActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BLMyChangePwActivity_ViewBinding(final BLMyChangePwActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, and it is used in the
    // error raised when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    viewTitleBackImage = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back or submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
    target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    viewTileBaocun = view;
    // Submit is routed to the same onViewClicked as back; that method tells them apart by the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    target.originalPassword = Utils.findRequiredViewAsType(source, R.id.original_password, "field 'originalPassword'", EditText.class);
    target.originalNewpassword = Utils.findRequiredViewAsType(source, R.id.original_newpassword, "field 'originalNewpassword'", EditText.class);
    target.originalStayNewpassword = Utils.findRequiredViewAsType(source, R.id.original_stay_newpassword, "field 'originalStayNewpassword'", EditText.class);
    target.originalPhone = Utils.findRequiredViewAsType(source, R.id.original_phone, "field 'originalPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    BLMyChangePwActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.tileBaocun = null;
    target.titleRelativelayout = null;
    target.originalPassword = null;
    target.originalNewpassword = null;
    target.originalStayNewpassword = null;
    target.originalPhone = null;

    // Removing the listener means a tap after unbind no longer calls into the activity.
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
    viewTileBaocun.setOnClickListener(null);
    viewTileBaocun = null;
  }
}
