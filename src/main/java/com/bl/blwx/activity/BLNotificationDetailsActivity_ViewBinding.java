package com.bl.blwx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

/**
 * Finds BLNotificationDetailsActivity's title text and the three text views for title, time and
 * content, then sends back-image clicks to onViewClicked through a debouncing listener. These
 * fields are set in the constructor, so they exist before initView or onSuccess use them. unbind
 * nulls them and the listener so the views stop referencing the activity, and it throws if called
 * twice.
 */
public class BLNotificationDetailsActivity_ViewBinding implements Unbinder {
  private BLNotificationDetailsActivity target;

  private View titleBackImageView;

  public BLNotificationDetailsActivity_ViewBinding(BLNotificationDetailsActivity target) {
    // Lookups start at the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BLNotificationDetailsActivity_ViewBinding(final BLNotificationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is missing or the view is not a
    // TextView.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.notificationTitleText = Utils.findRequiredViewAsType(source, R.id.notification_title_text, "field 'notificationTitleText'", TextView.class);
    target.notificationTimeText = Utils.findRequiredViewAsType(source, R.id.notification_time_text, "field 'notificationTimeText'", TextView.class);
    target.notificationDetailsText = Utils.findRequiredViewAsType(source, R.id.notification_details_text, "field 'notificationDetailsText'", TextView.class);
    // The back image is located only to attach the click handler, and it is kept so unbind can
    // detach it.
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
    BLNotificationDetailsActivity target = this.target;
    // A null target shows that bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.notificationTitleText = null;
    target.notificationTimeText = null;
    target.notificationDetailsText = null;

    // Removing the listener first ensures no click can reach the activity after unbinding.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
  }
}
