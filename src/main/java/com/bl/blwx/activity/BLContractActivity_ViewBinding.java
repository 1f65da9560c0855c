/*
 * Binds the eight view fields of BLContractActivity to its layout by ID. It attaches debounced
 * click listeners to the submit button and to the title-bar text; both call onViewClicked with the
 * clicked view, so the activity can switch on its ID. unbind clears the fields and both listeners,
 * and can run once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLContractActivity_ViewBinding implements Unbinder {
  private BLContractActivity target;

  private View viewFindChaxinBtn;

  private View viewTileBaocun;

  /**
   * Roots the lookups at the decor view, so the content layout must already be set.
   */
  public BLContractActivity_ViewBinding(BLContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLContractActivity_ViewBinding(final BLContractActivity target, View source) {
    this.target = target;

    View view;
    target.titleBackImage = Utils.findRequiredViewAsType(source, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.findNameHint = Utils.findRequiredViewAsType(source, R.id.find_name_hint, "field 'findNameHint'", EditText.class);
    target.findIdHint = Utils.findRequiredViewAsType(source, R.id.find_id_hint, "field 'findIdHint'", EditText.class);
    target.findPhoneHint = Utils.findRequiredViewAsType(source, R.id.find_phone_hint, "field 'findPhoneHint'", EditText.class);
    // This lookup fills the field and is also kept in viewFindChaxinBtn for unbind. The listener
    // passes the view on, so onViewClicked can tell this button apart from tile_baocun.
    view = Utils.findRequiredView(source, R.id.find_chaxin_btn, "field 'findChaxinBtn' and method 'onViewClicked'");
    target.findChaxinBtn = Utils.castView(view, R.id.find_chaxin_btn, "field 'findChaxinBtn'", TextView.class);
    viewFindChaxinBtn = view;
    // Debouncing drops a repeat tap that comes before the first is handled, so a double tap does
    // not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contractLinearlayout = Utils.findRequiredViewAsType(source, R.id.contract_linearlayout, "field 'contractLinearlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
    target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    viewTileBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BLContractActivity target = this.target;
    // A repeated unbind throws here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.findNameHint = null;
    target.findIdHint = null;
    target.findPhoneHint = null;
    target.findChaxinBtn = null;
    target.contractLinearlayout = null;
    target.tileBaocun = null;

    // The listeners are removed after the fields are cleared; the views stored in this object are
    // what make that still possible.
    viewFindChaxinBtn.setOnClickListener(null);
    viewFindChaxinBtn = null;
    viewTileBaocun.setOnClickListener(null);
    viewTileBaocun = null;
  }
}
