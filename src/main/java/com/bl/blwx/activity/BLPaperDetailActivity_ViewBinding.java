/*
 * Connects BLPaperDetailActivity's annotated fields and click handlers to views in its layout, and
 * later disconnects them. The constructor finds each view by id under a root view and stores it on
 * the activity. It attaches debounced click listeners that call the activity's
 * onViewClicked(View), and unbind() nulls those fields and removes the listeners. Every lookup
 * requires its view to exist, so binding must follow setting the layout.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLPaperDetailActivity_ViewBinding implements Unbinder {
  private BLPaperDetailActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the activity's own field for this view is
   * cleared separately.
   */
  private View paperStartButtonView;

  /**
   * The back image has no field on the activity, so this reference is unbind()'s only handle for
   * detaching its listener.
   */
  private View titleBackImageView;

  public BLPaperDetailActivity_ViewBinding(BLPaperDetailActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public BLPaperDetailActivity_ViewBinding(final BLPaperDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    // One lookup serves both the field and the click handler; a missing view throws with this
    // description naming both.
    view = Utils.findRequiredView(source, R.id.paper_start_button, "field 'paperStartButton' and method 'onViewClicked'");
    target.paperStartButton = Utils.castView(view, R.id.paper_start_button, "field 'paperStartButton'", TextView.class);
    paperStartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zypaperStarLayout = Utils.findRequiredViewAsType(source, R.id.zypaper_star_layout, "field 'zypaperStarLayout'", LinearLayout.class);
    target.paperDetailsCountTextview = Utils.findRequiredViewAsType(source, R.id.paper_details_count_textview, "field 'paperDetailsCountTextview'", TextView.class);
    target.paperDetailsTimeTextview = Utils.findRequiredViewAsType(source, R.id.paper_details_time_textview, "field 'paperDetailsTimeTextview'", TextView.class);
    target.paperDetailsManfenTextview = Utils.findRequiredViewAsType(source, R.id.paper_details_manfen_textview, "field 'paperDetailsManfenTextview'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.paperMPaperDec = Utils.findRequiredViewAsType(source, R.id.paper_mPaperDec, "field 'paperMPaperDec'", TextView.class);
    target.paperCareful = Utils.findRequiredViewAsType(source, R.id.paper_careful, "field 'paperCareful'", TextView.class);
    // Both listeners call the same onViewClicked(View), so the activity must tell the back image
    // and the start button apart by the view's id.
    view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
    titleBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BLPaperDetailActivity target = this.target;
    // Clearing target first makes a second unbind() throw here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileText = null;
    target.paperStartButton = null;
    target.zypaperStarLayout = null;
    target.paperDetailsCountTextview = null;
    target.paperDetailsTimeTextview = null;
    target.paperDetailsManfenTextview = null;
    target.linearLayout2 = null;
    target.paperMPaperDec = null;
    target.paperCareful = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    paperStartButtonView.setOnClickListener(null);
    paperStartButtonView = null;
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
  }
}
