/*
 * Connects BLDatiFankuiActivity to its layout. The constructor looks up each @BindView id, casts
 * the view into the matching field, and routes clicks on the back image and the submit button to
 * onViewClicked through DebouncingOnClickListener. unbind reverses all of this, clearing the
 * fields and click listeners, and can be called only once.
 */
package com.bl.blwx.activity.dati;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLDatiFankuiActivity_ViewBinding implements Unbinder {
  private BLDatiFankuiActivity target;

  /**
   * Views that hold click listeners are kept here so unbind can detach those listeners later.
   */
  private View titleBackImageView;
  private View daanFankuiBtnView;

  public BLDatiFankuiActivity_ViewBinding(BLDatiFankuiActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public BLDatiFankuiActivity_ViewBinding(final BLDatiFankuiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description is
    // used in that error. One lookup serves both a field and a click handler.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.daanFankuiOne = Utils.findRequiredViewAsType(source, R.id.daan_fankui_one, "field 'daanFankuiOne'", CheckBox.class);
    target.daanFankuiTwo = Utils.findRequiredViewAsType(source, R.id.daan_fankui_two, "field 'daanFankuiTwo'", CheckBox.class);
    target.daanFankuiThree = Utils.findRequiredViewAsType(source, R.id.daan_fankui_three, "field 'daanFankuiThree'", CheckBox.class);
    target.daanFankuiFour = Utils.findRequiredViewAsType(source, R.id.daan_fankui_four, "field 'daanFankuiFour'", CheckBox.class);
    target.daanFankuiFive = Utils.findRequiredViewAsType(source, R.id.daan_fankui_five, "field 'daanFankuiFive'", CheckBox.class);
    target.daanFankuiEdi = Utils.findRequiredViewAsType(source, R.id.daan_fankui_edi, "field 'daanFankuiEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.daan_fankui_btn, "field 'daanFankuiBtn' and method 'onViewClicked'");
    target.daanFankuiBtn = Utils.castView(view, R.id.daan_fankui_btn, "field 'daanFankuiBtn'", TextView.class);
    daanFankuiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target's view fields and the two click listeners so the views no longer call back
   * into the activity.
   */
  @Override
  public void unbind() {
    BLDatiFankuiActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.daanFankuiOne = null;
    target.daanFankuiTwo = null;
    target.daanFankuiThree = null;
    target.daanFankuiFour = null;
    target.daanFankuiFive = null;
    target.daanFankuiEdi = null;
    target.daanFankuiBtn = null;

    // These views are not null-checked, which relies on the constructor having assigned both.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
    daanFankuiBtnView.setOnClickListener(null);
    daanFankuiBtnView = null;
  }
}
