/*
 * Binds the title views, expandable list, loading container, scroll view and refresh layout of
 * BLMoNiActivity by id, and routes back-image clicks to its onViewClicked. Each lookup throws if
 * the id is missing or the view has an unexpected type. unbind nulls those fields, removes the
 * back listener and cannot be repeated.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLMoNiActivity_ViewBinding implements Unbinder {
  private BLMoNiActivity target;

  private View titleBackImageView;

  public BLMoNiActivity_ViewBinding(BLMoNiActivity target) {
    // Uses the decor view as the root, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BLMoNiActivity_ViewBinding(final BLMoNiActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and reused for the field cast and the listener, and it is stored so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    titleBackImageView = view;
    // The debouncing listener drops a rapid repeat click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    // The layout element must be a CustomExpandableListView, or the typed lookup throws.
    target.moniListView = Utils.findRequiredViewAsType(source, R.id.moni_listView, "field 'moniListView'", CustomExpandableListView.class);
    target.moniLoadviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.moni_loadview_linearlayout, "field 'moniLoadviewLinearlayout'", LinearLayout.class);
    target.moniScrollview = Utils.findRequiredViewAsType(source, R.id.moni_scrollview, "field 'moniScrollview'", NestedScrollView.class);
    target.moniRefreshlayout = Utils.findRequiredViewAsType(source, R.id.moni_refreshlayout, "field 'moniRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLMoNiActivity target = this.target;
    // Clearing target first makes a second unbind fail fast with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.moniListView = null;
    target.moniLoadviewLinearlayout = null;
    target.moniScrollview = null;
    target.moniRefreshlayout = null;

    // Removes the listener so the detached view keeps no reference to the activity.
    titleBackImageView.setOnClickListener(null);
    titleBackImageView = null;
  }
}
