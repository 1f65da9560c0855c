/*
 * Binds three views of the fragment from the root view it is given, and releases them again. The
 * constructor looks up each view by id and stores it in the fragment's field. The quoted field
 * name goes into the error ButterKnife raises when a view is missing or has the wrong type. unbind
 * must run at most once, and it nulls the same three fields.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLErrorFenLeiFragment_ViewBinding implements Unbinder {
  private BLErrorFenLeiFragment target;

  public BLErrorFenLeiFragment_ViewBinding(BLErrorFenLeiFragment target, View source) {
    this.target = target;

    target.errorfenleiListview = Utils.findRequiredViewAsType(source, R.id.errorfenlei_listview, "field 'errorfenleiListview'", RecyclerView.class);
    target.errorfenleiLinearlayout = Utils.findRequiredViewAsType(source, R.id.errorfenlei_linearlayout, "field 'errorfenleiLinearlayout'", LinearLayout.class);
    target.errorfenleiRefreshlayout = Utils.findRequiredViewAsType(source, R.id.errorfenlei_refreshlayout, "field 'errorfenleiRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLErrorFenLeiFragment target = this.target;
    // The target reference is cleared before the fields, so any later unbind call fails here
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorfenleiListview = null;
    target.errorfenleiLinearlayout = null;
    target.errorfenleiRefreshlayout = null;
  }
}
