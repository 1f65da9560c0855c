/*
 * Binds the fragment's expandable list and refresh layout from the root view by id, and clears
 * both fields on unbind. The constructor fills the fields; unbind works once and then throws.
 */
package com.bl.blwx.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLErrorTabFragment_ViewBinding implements Unbinder {
  private BLErrorTabFragment target;

  public BLErrorTabFragment_ViewBinding(BLErrorTabFragment target, View source) {
    this.target = target;

    target.newerror_listview = Utils.findRequiredViewAsType(source, R.id.newerror_listview, "field 'newerror_listview'", CustomExpandableListView.class);
    target.newerrorRefreshlayout = Utils.findRequiredViewAsType(source, R.id.newerror_refreshlayout, "field 'newerrorRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLErrorTabFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newerror_listview = null;
    target.newerrorRefreshlayout = null;
  }
}
