/*
 * Binds BLTodayLiveFragment's five view fields to views in its inflated layout and clears them
 * again in unbind. No click listeners are attached, so unbinding only nulls fields. Through the
 * required-view lookups, the constructor throws IllegalStateException if any of the five ids is
 * missing or belongs to a view of another type.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLTodayLiveFragment_ViewBinding implements Unbinder {
  private BLTodayLiveFragment target;

  public BLTodayLiveFragment_ViewBinding(BLTodayLiveFragment target, View source) {
    this.target = target;

    target.todayliveRecyclerview = Utils.findRequiredViewAsType(source, R.id.todaylive_recyclerview, "field 'todayliveRecyclerview'", RecyclerView.class);
    target.todayliveLinearlayout = Utils.findRequiredViewAsType(source, R.id.todaylive_linearlayout, "field 'todayliveLinearlayout'", LinearLayout.class);
    target.kechengNewStudentLinearLayout = Utils.findRequiredViewAsType(source, R.id.kecheng_newStudent_linearLayout, "field 'kechengNewStudentLinearLayout'", LinearLayout.class);
    target.kechengNewStudentRecyclerview = Utils.findRequiredViewAsType(source, R.id.kecheng_newStudent_recyclerview, "field 'kechengNewStudentRecyclerview'", RecyclerView.class);
    target.kechengNewStudentText = Utils.findRequiredViewAsType(source, R.id.kecheng_newStudent_text, "field 'kechengNewStudentText'", TextView.class);
  }

  @Override
  public void unbind() {
    BLTodayLiveFragment target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayliveRecyclerview = null;
    target.todayliveLinearlayout = null;
    target.kechengNewStudentLinearLayout = null;
    target.kechengNewStudentRecyclerview = null;
    target.kechengNewStudentText = null;
  }
}
