/*
 * Binds BLNoticeDetailsActivity's title text and WebView from a root view and routes clicks on the
 * back image to onViewClicked through a debouncing listener. unbind undoes this exactly once: it
 * clears the bound fields and the listener, and a second call throws.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;

public class BLNoticeDetailsActivity_ViewBinding implements Unbinder {
  private BLNoticeDetailsActivity target;

  private View titleBackImageView;

  public BLNoticeDetailsActivity_ViewBinding(BLNoticeDetailsActivity target) {
    // The window's decor view is the root, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BLNoticeDetailsActivity_ViewBinding(final BLNoticeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.activityNototicedetailsWebview = Utils.findRequiredViewAsType(source, R.id.activity_nototicedetails_webview, "field 'activityNototicedetailsWebview'", LollipopFixedWebView.class);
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
    BLNoticeDetailsActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.activityNototicedetailsWebview = null;

    // Dropping the listener releases the anonymous class's reference to the activity.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
  }
}
