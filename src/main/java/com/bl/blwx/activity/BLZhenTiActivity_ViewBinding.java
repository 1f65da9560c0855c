/*
 * Binds the views of a BLZhenTiActivity layout to the activity's fields and sends back-image
 * clicks to onViewClicked. unbind undoes both. One constructor looks views up under the window's
 * decor view, and the other takes any root view, so binding must run after the layout is set.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLZhenTiActivity_ViewBinding implements Unbinder {
  private BLZhenTiActivity target;

  private View backImageView;

  /**
   * The decor view is the root, so the content view must already be set or the required lookups
   * below throw.
   */
  public BLZhenTiActivity_ViewBinding(BLZhenTiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLZhenTiActivity_ViewBinding(final BLZhenTiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the message names this field
    // and method. The view is kept in backImageView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    backImageView = view;
    // The debouncing listener drops clicks that arrive while a previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.zhentiListView = Utils.findRequiredViewAsType(source, R.id.zhenti_listView, "field 'zhentiListView'", CustomExpandableListView.class);
    target.zhentiLoadviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.zhenti_loadview_linearlayout, "field 'zhentiLoadviewLinearlayout'", LinearLayout.class);
    target.zhentiScrollview = Utils.findRequiredViewAsType(source, R.id.zhenti_scrollview, "field 'zhentiScrollview'", NestedScrollView.class);
    target.zhentiRefreshlayout = Utils.findRequiredViewAsType(source, R.id.zhenti_refreshlayout, "field 'zhentiRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLZhenTiActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.zhentiListView = null;
    target.zhentiLoadviewLinearlayout = null;
    target.zhentiScrollview = null;
    target.zhentiRefreshlayout = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
