/*
 * Connects the chapter activity's fields to views in its layout by id and sends clicks on the back
 * image and title button to the same onViewClicked, which switches on the view id. unbind clears
 * the fields and both click listeners and may run only once per binding.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLZhangJieZNActivity_ViewBinding implements Unbinder {
  private BLZhangJieZNActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View viewZjznBackimage;

  private View viewZjjnTitleBtn;

  public BLZhangJieZNActivity_ViewBinding(BLZhangJieZNActivity target) {
    // Uses the window decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BLZhangJieZNActivity_ViewBinding(final BLZhangJieZNActivity target, View source) {
    this.target = target;

    View view;
    // Resolving a required view fails with a message naming the field and method if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.zjzn_backimage, "field 'zjznBackimage' and method 'onViewClicked'");
    target.zjznBackimage = Utils.castView(view, R.id.zjzn_backimage, "field 'zjznBackimage'", ImageView.class);
    viewZjznBackimage = view;
    // Passes the clicked view through, because onViewClicked tells the back image and title button
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zjjn_title_btn, "field 'zjjnTitleBtn' and method 'onViewClicked'");
    target.zjjnTitleBtn = Utils.castView(view, R.id.zjjn_title_btn, "field 'zjjnTitleBtn'", TextView.class);
    viewZjjnTitleBtn = view;
    // The debouncing listener ignores a second tap that comes too soon, so the mode popup is not
    // shown twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are looked up and cast in one step. A wrong type in the layout fails
    // here, not at first use.
    target.zjznListView = Utils.findRequiredViewAsType(source, R.id.zjzn_listView, "field 'zjznListView'", CustomExpandableListView.class);
    target.zjznTitleRelativelayout = Utils.findRequiredViewAsType(source, R.id.zjzn_title_relativelayout, "field 'zjznTitleRelativelayout'", RelativeLayout.class);
    target.zjjnRefreshlayout = Utils.findRequiredViewAsType(source, R.id.zjjn_refreshlayout, "field 'zjjnRefreshlayout'", PtrClassicRefreshLayout.class);
    target.zjjnScrollview = Utils.findRequiredViewAsType(source, R.id.zjjn_scrollview, "field 'zjjnScrollview'", NestedScrollView.class);
    target.zjjnLoadviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.zjjn_loadview_linearlayout, "field 'zjjnLoadviewLinearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BLZhangJieZNActivity target = this.target;
    // Throws on a second call, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zjznBackimage = null;
    target.zjjnTitleBtn = null;
    target.zjznListView = null;
    target.zjznTitleRelativelayout = null;
    target.zjjnRefreshlayout = null;
    target.zjjnScrollview = null;
    target.zjjnLoadviewLinearlayout = null;

    // Removing the listeners drops their reference to target, which the anonymous listener classes
    // hold.
    viewZjznBackimage.setOnClickListener(null);
    viewZjznBackimage = null;
    viewZjjnTitleBtn.setOnClickListener(null);
    viewZjjnTitleBtn = null;
  }
}
