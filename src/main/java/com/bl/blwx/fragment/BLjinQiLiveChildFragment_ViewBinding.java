/*
 * Wires BLjinQiLiveChildFragment to its layout: the constructor finds six views by id in the
 * inflated source and assigns them to the fragment's @BindView fields, so they are ready when
 * BaseFragment calls initView right after binding. unbind nulls the same six fields, so the
 * fragment keeps no references to the destroyed views.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLjinQiLiveChildFragment_ViewBinding implements Unbinder {
  private BLjinQiLiveChildFragment target;

  @UiThread
  public BLjinQiLiveChildFragment_ViewBinding(BLjinQiLiveChildFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the field.
    target.childliverecyclerview = Utils.findRequiredViewAsType(source, R.id.childlive_recyclerview, "field 'childliverecyclerview'", RecyclerView.class);
    target.childScrollview = Utils.findRequiredViewAsType(source, R.id.child_scrollview, "field 'childScrollview'", NestedScrollView.class);
    target.childRefreshlayout = Utils.findRequiredViewAsType(source, R.id.child_refreshlayout, "field 'childRefreshlayout'", PtrClassicRefreshLayout.class);
    target.childLinearlayout = Utils.findRequiredViewAsType(source, R.id.child_linearlayout, "field 'childLinearlayout'", LinearLayout.class);
    target.kechengNewStudentRecyclerview = Utils.findRequiredViewAsType(source, R.id.kecheng_newStudent_recyclerview, "field 'kechengNewStudentRecyclerview'", RecyclerView.class);
    target.kechengNewStudentLinearLayout = Utils.findRequiredViewAsType(source, R.id.kecheng_newStudent_linearLayout, "field 'kechengNewStudentLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BLjinQiLiveChildFragment target = this.target;
    // Calling unbind twice is an error. target is nulled before the fields so that a repeat call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childliverecyclerview = null;
    target.childScrollview = null;
    target.childRefreshlayout = null;
    target.childLinearlayout = null;
    target.kechengNewStudentRecyclerview = null;
    target.kechengNewStudentLinearLayout = null;
  }
}
