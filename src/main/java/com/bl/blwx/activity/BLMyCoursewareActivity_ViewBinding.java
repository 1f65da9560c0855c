/*
 * Connects BLMyCoursewareActivity to its layout by looking up the back image, title, expandable
 * list, container and refresh layout by id and storing them in the activity's fields. A tap on the
 * back image calls the activity's no-argument onViewClicked through a debouncing listener. unbind
 * nulls every field and removes that listener, and it can run only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLMyCoursewareActivity_ViewBinding implements Unbinder {
  private BLMyCoursewareActivity target;

  /**
   * Kept so unbind can still remove the click listener after it has cleared the activity's fields.
   */
  private View viewTitleBackImage;

  public BLMyCoursewareActivity_ViewBinding(BLMyCoursewareActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must be in place before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BLMyCoursewareActivity_ViewBinding(final BLMyCoursewareActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if no view with the id exists or if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    viewTitleBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view argument is not passed on, because the activity's handler takes no parameters.
        target.onViewClicked();
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.myCoursewareExpandList = Utils.findRequiredViewAsType(source, R.id.my_courseware_expandList, "field 'myCoursewareExpandList'", CustomExpandableListView.class);
    target.myCoursewareLinearlayout = Utils.findRequiredViewAsType(source, R.id.my_courseware_linearlayout, "field 'myCoursewareLinearlayout'", LinearLayout.class);
    target.myCoursewareRefreshlayout = Utils.findRequiredViewAsType(source, R.id.my_courseware_refreshlayout, "field 'myCoursewareRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLMyCoursewareActivity target = this.target;
    // A second unbind throws here, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.myCoursewareExpandList = null;
    target.myCoursewareLinearlayout = null;
    target.myCoursewareRefreshlayout = null;

    // Removing the listener means a tap that comes after unbind no longer reaches the activity.
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
  }
}
