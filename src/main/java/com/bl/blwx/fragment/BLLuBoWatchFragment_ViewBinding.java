/*
 * Looks up the four views of BLLuBoWatchFragment's layout by id, checks each one's type and stores
 * it in a fragment field; unbind clears those fields and throws if called a second time. No click
 * listeners are attached, so there are no view references of its own to release.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLLuBoWatchFragment_ViewBinding implements Unbinder {
  private BLLuBoWatchFragment target;

  public BLLuBoWatchFragment_ViewBinding(BLLuBoWatchFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes Butter Knife throw here, naming the field.
    target.watchListview = Utils.findRequiredViewAsType(source, R.id.watch_listview, "field 'watchListview'", RecyclerView.class);
    target.watchLinearlayout = Utils.findRequiredViewAsType(source, R.id.watch_linearlayout, "field 'watchLinearlayout'", LinearLayout.class);
    target.watchRefreshlayout = Utils.findRequiredViewAsType(source, R.id.watch_refreshlayout, "field 'watchRefreshlayout'", PtrClassicRefreshLayout.class);
    target.watchTime = Utils.findRequiredViewAsType(source, R.id.watch_time, "field 'watchTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BLLuBoWatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchListview = null;
    target.watchLinearlayout = null;
    target.watchRefreshlayout = null;
    target.watchTime = null;
  }
}
