/*
 * Connects a BLClassificationActivity to its layout. It looks up the title text and the expandable
 * list by ID and stores them in the activity's fields, and it routes clicks on the back image to
 * the activity's onViewClicked. unbind reverses all of this and may run only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLClassificationActivity_ViewBinding implements Unbinder {
  private BLClassificationActivity target;

  private View viewTitleBackImage;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set; otherwise the required lookups fail.
   */
  public BLClassificationActivity_ViewBinding(BLClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLClassificationActivity_ViewBinding(final BLClassificationActivity target, View source) {
    this.target = target;

    View view;
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.activityClassExpandablelistview = Utils.findRequiredViewAsType(source, R.id.activity_class_expandablelistview, "field 'activityClassExpandablelistview'", ExpandableListView.class);
    // The back image is not stored in the activity, only in viewTitleBackImage, so that unbind can
    // still detach its listener.
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    viewTitleBackImage = view;
    // Debouncing drops a rapid second tap that comes before the first one is handled, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BLClassificationActivity target = this.target;
    // A second unbind call fails here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.activityClassExpandablelistview = null;

    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
  }
}
