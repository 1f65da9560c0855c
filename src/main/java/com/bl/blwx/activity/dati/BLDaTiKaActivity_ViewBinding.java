/*
 * Binds the four view fields of BLDaTiKaActivity by id and routes clicks on the back image and the
 * submit button to its onViewClicked; unbind clears all of them again. The one-argument
 * constructor binds against the window's decor view, so it has to run after the activity's content
 * view is set.
 */
package com.bl.blwx.activity.dati;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLDaTiKaActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind throws IllegalStateException.
   */
  private BLDaTiKaActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View titleBackImageView;

  private View datikaJiaojuanBtnView;

  public BLDaTiKaActivity_ViewBinding(BLDaTiKaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLDaTiKaActivity_ViewBinding(final BLDaTiKaActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in ButterKnife's error message when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackImageView = view;
    // The debouncing listener lets rapid double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.datika_jiaojuan_btn, "field 'datikaJiaojuanBtn' and method 'onViewClicked'");
    target.datikaJiaojuanBtn = Utils.castView(view, R.id.datika_jiaojuan_btn, "field 'datikaJiaojuanBtn'", TextView.class);
    datikaJiaojuanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.datikaRecyclerview = Utils.findRequiredViewAsType(source, R.id.datika_recyclerview, "field 'datikaRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BLDaTiKaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.datikaJiaojuanBtn = null;
    target.datikaRecyclerview = null;

    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
    datikaJiaojuanBtnView.setOnClickListener(null);
    datikaJiaojuanBtnView = null;
  }
}
