/*
 * Binds the title bar views, RecyclerView, linear container and refresh layout of
 * BLMyBuyClassActivity by id, and routes back-image clicks to its onViewClicked. The back view is
 * kept in its own field so unbind can detach the listener after nulling every bound field on the
 * activity. A missing or mistyped view makes binding throw, and calling unbind twice throws.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLMyBuyClassActivity_ViewBinding implements Unbinder {
  private BLMyBuyClassActivity target;

  private View titleBackImageView;

  public BLMyBuyClassActivity_ViewBinding(BLMyBuyClassActivity target) {
    // The search starts at the activity window's decor view, so content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BLMyBuyClassActivity_ViewBinding(final BLMyBuyClassActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the typed field and the click binding, and its description names
    // both in any error.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackImageView = view;
    // The debouncing listener ignores a repeat tap that follows too closely before it calls the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    // The element must be a RecyclerView, or the typed lookup throws with the field name in the
    // message.
    target.myBuyclassRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_buyclass_recyclerView, "field 'myBuyclassRecyclerView'", RecyclerView.class);
    target.myBuyclassLinearlayout = Utils.findRequiredViewAsType(source, R.id.my_buyclass_linearlayout, "field 'myBuyclassLinearlayout'", LinearLayout.class);
    target.tileIamge = Utils.findRequiredViewAsType(source, R.id.tile_iamge, "field 'tileIamge'", ImageView.class);
    target.tileBaocun = Utils.findRequiredViewAsType(source, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    target.myBuyclassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_buyclass_RefreshLayout, "field 'myBuyclassRefreshLayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLMyBuyClassActivity target = this.target;
    // Fails on a repeat call because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.myBuyclassRecyclerView = null;
    target.myBuyclassLinearlayout = null;
    target.tileIamge = null;
    target.tileBaocun = null;
    target.tileImage = null;
    target.titleRelativelayout = null;
    target.myBuyclassRefreshLayout = null;

    // Dropping the listener keeps the view from referencing the activity after unbinding.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
  }
}
