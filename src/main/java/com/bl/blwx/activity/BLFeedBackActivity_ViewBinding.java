/*
 * Binds the seven view fields of BLFeedBackActivity to views found by id, casting each to the type
 * of its field. Clicks on the back image and on the submit text go to onViewClicked(View) through
 * debouncing listeners. unbind clears all seven fields and detaches both listeners, and it throws
 * if called twice.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null first so that a repeated call is detected.
   */
  private BLFeedBackActivity target;

  /**
   * Separate references to the two clickable views, kept so that unbind can remove their listeners
   * after the activity's fields are cleared.
   */
  private View titleBackImageView;

  private View tileBaocunView;

  public BLFeedBackActivity_ViewBinding(BLFeedBackActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public BLFeedBackActivity_ViewBinding(final BLFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast for the field and then
    // given a listener. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
    target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    tileBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, and it throws if the id is
    // missing or the type differs.
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    target.activityFeedEt = Utils.findRequiredViewAsType(source, R.id.activity_feed_et, "field 'activityFeedEt'", EditText.class);
    target.activityFeedEditextlinearlayout = Utils.findRequiredViewAsType(source, R.id.activity_feed_editextlinearlayout, "field 'activityFeedEditextlinearlayout'", LinearLayout.class);
    target.activituFeedLinearlayout = Utils.findRequiredViewAsType(source, R.id.activitu_feed_linearlayout, "field 'activituFeedLinearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BLFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.tileBaocun = null;
    target.titleRelativelayout = null;
    target.activityFeedEt = null;
    target.activityFeedEditextlinearlayout = null;
    target.activituFeedLinearlayout = null;

    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
    tileBaocunView.setOnClickListener(null);
    tileBaocunView = null;
  }
}
