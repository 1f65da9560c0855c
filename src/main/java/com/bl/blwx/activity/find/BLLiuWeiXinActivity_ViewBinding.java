/*
 * Wires BLLiuWeiXinActivity to its layout. Five views are looked up by id and stored in the
 * activity's fields, and the back image and the submit button get debouncing listeners that call
 * onViewClicked. Display-only views are bound in one step with findRequiredViewAsType. The two
 * clickable views are fetched, cast and kept here so their listeners can be removed later.
 * unbind() clears the fields and listeners and throws if it is called again.
 */
package com.bl.blwx.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLLiuWeiXinActivity_ViewBinding implements Unbinder {
  private BLLiuWeiXinActivity target;

  private View titleBackView;
  private View lwxLingquView;

  public BLLiuWeiXinActivity_ViewBinding(BLLiuWeiXinActivity target) {
    // The decor view is the root searched for every id, so it must already contain the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BLLiuWeiXinActivity_ViewBinding(final BLLiuWeiXinActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackView = view;
    // The debouncing wrapper drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap on submit does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.liuweixinEditext = Utils.findRequiredViewAsType(source, R.id.liuweixin_editext, "field 'liuweixinEditext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lwx_lingqu_btn, "field 'lwxLingquBtn' and method 'onViewClicked'");
    target.lwxLingquBtn = Utils.castView(view, R.id.lwx_lingqu_btn, "field 'lwxLingquBtn'", TextView.class);
    lwxLingquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liuweixinTextNum = Utils.findRequiredViewAsType(source, R.id.liuweixin_text_num, "field 'liuweixinTextNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BLLiuWeiXinActivity target = this.target;
    // Clearing target first makes a repeat call fail here instead of reaching the fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.liuweixinEditext = null;
    target.lwxLingquBtn = null;
    target.liuweixinTextNum = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    lwxLingquView.setOnClickListener(null);
    lwxLingquView = null;
  }
}
