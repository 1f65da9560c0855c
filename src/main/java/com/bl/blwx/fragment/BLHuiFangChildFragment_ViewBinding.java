/*
 * Connects the fragment's eight `@BindView` fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type;
 * `findRequiredViewAsType` throws if a view is missing or of another type. `unbind` must run at
 * most once per binding.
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

public class BLHuiFangChildFragment_ViewBinding implements Unbinder {
    /**
     * Null after `unbind`, which is how a second call is detected.
     */
    private BLHuiFangChildFragment target;

    public BLHuiFangChildFragment_ViewBinding(BLHuiFangChildFragment target, View source) {
        this.target = target;

        target.childluboRecyclerview = Utils.findRequiredViewAsType(source, R.id.childlubo_recyclerview, "field 'childluboRecyclerview'", RecyclerView.class);
        target.childluboLinearlayout = Utils.findRequiredViewAsType(source, R.id.childlubo_linearlayout, "field 'childluboLinearlayout'", LinearLayout.class);
        target.childluboRefreshlayout = Utils.findRequiredViewAsType(source, R.id.childlubo_refreshlayout, "field 'childluboRefreshlayout'", PtrClassicRefreshLayout.class);
        target.kechengNewStudentMonth = Utils.findRequiredViewAsType(source, R.id.kecheng_newStudent_month, "field 'kechengNewStudentMonth'", TextView.class);
        target.childlubonewLinearlayout = Utils.findRequiredViewAsType(source, R.id.childlubonew_linearlayout, "field 'childlubonewLinearlayout'", LinearLayout.class);
        target.childlubonewRecyclerview = Utils.findRequiredViewAsType(source, R.id.childlubonew_recyclerview, "field 'childlubonewRecyclerview'", RecyclerView.class);
        target.childluboText = Utils.findRequiredViewAsType(source, R.id.childlubo_text, "field 'childluboText'", TextView.class);
        target.childlubonewText = Utils.findRequiredViewAsType(source, R.id.childlubonew_text, "field 'childlubonewText'", TextView.class);
    }

    @Override
    public void unbind() {
        BLHuiFangChildFragment target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so the fragment must not touch them after
        // unbinding.
        target.childluboRecyclerview = null;
        target.childluboLinearlayout = null;
        target.childluboRefreshlayout = null;
        target.kechengNewStudentMonth = null;
        target.childlubonewLinearlayout = null;
        target.childlubonewRecyclerview = null;
        target.childluboText = null;
        target.childlubonewText = null;
    }
}
