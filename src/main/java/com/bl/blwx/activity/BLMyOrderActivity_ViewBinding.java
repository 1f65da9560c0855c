/*
 * Connects BLMyOrderActivity's annotated view fields to views found in its layout and attaches the
 * debounced back-button click to onViewClicked, in the form Butterknife uses for binding classes.
 * unbind clears those fields and the listener, and it may be called only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLMyOrderActivity_ViewBinding implements Unbinder {
  private BLMyOrderActivity target;

  private View titleBackView;

  public BLMyOrderActivity_ViewBinding(BLMyOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BLMyOrderActivity_ViewBinding(final BLMyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    // Kept so that unbind can remove the click listener from this same view.
    titleBackView = view;
    // The debouncing listener drops a click that follows the previous one too quickly, so a double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.orderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'orderRecyclerview'", RecyclerView.class);
    target.orderLinearlayout = Utils.findRequiredViewAsType(source, R.id.order_linearlayout, "field 'orderLinearlayout'", LinearLayout.class);
    target.orderRefreshlayout = Utils.findRequiredViewAsType(source, R.id.order_refreshlayout, "field 'orderRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLMyOrderActivity target = this.target;
    // target is cleared once the check passes, so a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.orderRecyclerview = null;
    target.orderLinearlayout = null;
    target.orderRefreshlayout = null;

    // Removing the listener stops the view from holding the activity through the anonymous click
    // handler.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
