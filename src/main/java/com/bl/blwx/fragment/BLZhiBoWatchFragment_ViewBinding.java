/*
 * Connects BLZhiBoWatchFragment to its layout: the constructor looks up four views by id in the
 * inflated source view and stores them in the fragment's fields, and unbind clears them again. The
 * two must run in that order, once each.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLZhiBoWatchFragment_ViewBinding implements Unbinder {
  private BLZhiBoWatchFragment target;

  @UiThread
  public BLZhiBoWatchFragment_ViewBinding(BLZhiBoWatchFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an exception naming the field when the id is
    // absent or the view has another type, so a layout change shows up here.
    target.watchListview = Utils.findRequiredViewAsType(source, R.id.watch_listview, "field 'watchListview'", RecyclerView.class);
    target.watchLinearlayout = Utils.findRequiredViewAsType(source, R.id.watch_linearlayout, "field 'watchLinearlayout'", LinearLayout.class);
    target.watchRefreshlayout = Utils.findRequiredViewAsType(source, R.id.watch_refreshlayout, "field 'watchRefreshlayout'", PtrClassicRefreshLayout.class);
    target.watchTime = Utils.findRequiredViewAsType(source, R.id.watch_time, "field 'watchTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BLZhiBoWatchFragment target = this.target;
    // A second unbind throws, and clearing target first is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchListview = null;
    target.watchLinearlayout = null;
    target.watchRefreshlayout = null;
    target.watchTime = null;
  }
}
