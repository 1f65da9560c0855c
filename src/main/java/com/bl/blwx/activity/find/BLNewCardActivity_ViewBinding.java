/*
 * Binds BLNewCardActivity's text fields, title and query button from its layout. Clicks on the
 * query button and on the back image go to onViewClicked through debouncing listeners. The back
 * image is looked up only to attach a listener, so no activity field receives it and unbind() has
 * no field to clear for it. The two clickable views are held here until unbind(), which detaches
 * their listeners, nulls the injected fields and rejects a second call.
 */
package com.bl.blwx.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLNewCardActivity_ViewBinding implements Unbinder {
  private BLNewCardActivity target;

  private View chaxinView;
  private View titleBackView;

  public BLNewCardActivity_ViewBinding(BLNewCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLNewCardActivity_ViewBinding(final BLNewCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not of the requested type,
    // and the field name appears in the message.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.findNameHint = Utils.findRequiredViewAsType(source, R.id.find_name_hint, "field 'findNameHint'", EditText.class);
    target.findIdHint = Utils.findRequiredViewAsType(source, R.id.find_id_hint, "field 'findIdHint'", EditText.class);
    target.findPhoneHint = Utils.findRequiredViewAsType(source, R.id.find_phone_hint, "field 'findPhoneHint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_chaxin_btn, "field 'findChaxinBtn' and method 'onViewClicked'");
    target.findChaxinBtn = Utils.castView(view, R.id.find_chaxin_btn, "field 'findChaxinBtn'", TextView.class);
    chaxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because no field is bound to this view, so no
    // castView step follows.
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BLNewCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.findNameHint = null;
    target.findIdHint = null;
    target.findPhoneHint = null;
    target.findChaxinBtn = null;

    // Detaching the listeners releases the anonymous listeners that captured target.
    chaxinView.setOnClickListener(null);
    chaxinView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
