/*
 * Attaches BLRemindActivity to its layout. The back image and the top-right view are found, cast,
 * stored in the activity and given debouncing listeners that call onViewClicked. The title and the
 * RecyclerView are bound by type only. References to the two clickable views stay in this object
 * so that unbind() can detach their listeners after clearing the four injected fields. A second
 * call to unbind() throws.
 */
package com.bl.blwx.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLRemindActivity_ViewBinding implements Unbinder {
  private BLRemindActivity target;

  private View titleBackView;
  private View tileBaocunView;

  public BLRemindActivity_ViewBinding(BLRemindActivity target) {
    // Searching from the decor view requires the content view to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BLRemindActivity_ViewBinding(final BLRemindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
    target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    tileBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also fails if the view exists but is not a RecyclerView.
    target.remindRecyclerview = Utils.findRequiredViewAsType(source, R.id.remind_recyclerview, "field 'remindRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BLRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.tileBaocun = null;
    target.remindRecyclerview = null;

    // Listener removal runs after the activity fields are nulled, but it uses the views saved in
    // this object, so it still reaches them.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tileBaocunView.setOnClickListener(null);
    tileBaocunView = null;
  }
}
