/*
 * Connects BLNotificationActivity to its layout: it finds the title text, the list, the container
 * that hosts the empty state and the pull-to-refresh layout, and sends back-image clicks to
 * onViewClicked through a debouncing listener. The constructor must run before initView touches
 * these fields. unbind reverses everything once and throws on a second call.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLNotificationActivity_ViewBinding implements Unbinder {
  private BLNotificationActivity target;

  private View titleBackImageView;

  public BLNotificationActivity_ViewBinding(BLNotificationActivity target) {
    // Using the decor view as the root lets lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public BLNotificationActivity_ViewBinding(final BLNotificationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent from the layout or has
    // another type.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.notificationRecycleview = Utils.findRequiredViewAsType(source, R.id.notification_recycleview, "field 'notificationRecycleview'", RecyclerView.class);
    target.notificationLinearlayout = Utils.findRequiredViewAsType(source, R.id.notification_linearlayout, "field 'notificationLinearlayout'", LinearLayout.class);
    target.notificationPtrLayout = Utils.findRequiredViewAsType(source, R.id.notification_ptrLayout, "field 'notificationPtrLayout'", PtrClassicRefreshLayout.class);
    // The method description only labels the error raised if the back image is missing.
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    titleBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BLNotificationActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.notificationRecycleview = null;
    target.notificationLinearlayout = null;
    target.notificationPtrLayout = null;

    // Clearing the listener stops the view from keeping the activity alive through the anonymous
    // class.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
  }
}
