/*
 * Finds the expandable list, the state container and the refresh layout by id under the given
 * root, and stores them in BLPastYearFragment's fields. unbind sets those fields back to null.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLPastYearFragment_ViewBinding implements Unbinder {
  private BLPastYearFragment target;

  public BLPastYearFragment_ViewBinding(BLPastYearFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from source or the view is of another class. The
    // quoted field name appears in the failure message.
    target.pastyearExpandList = Utils.findRequiredViewAsType(source, R.id.pastyear_expandList, "field 'pastyearExpandList'", CustomExpandableListView.class);
    target.pastyearLinearlayout = Utils.findRequiredViewAsType(source, R.id.pastyear_linearlayout, "field 'pastyearLinearlayout'", LinearLayout.class);
    target.pastyearRefreshlayout = Utils.findRequiredViewAsType(source, R.id.pastyear_refreshlayout, "field 'pastyearRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLPastYearFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pastyearExpandList = null;
    target.pastyearLinearlayout = null;
    target.pastyearRefreshlayout = null;
  }
}
