/*
 * Connects the views of BLMyInformationFragment to its four annotated fields and releases them
 * again. The constructor looks up each view by id in the given root and casts it to the field's
 * type. unbind later sets the same fields to null.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLMyInformationFragment_ViewBinding implements Unbinder {
    private BLMyInformationFragment target;

    /**
     * findRequiredViewAsType throws if a view with that id is missing or is not of the named type,
     * so the layout must contain all four.
     */
    public BLMyInformationFragment_ViewBinding(BLMyInformationFragment target, View source) {
        this.target = target;

        target.InformationListView = Utils.findRequiredViewAsType(source, R.id.Information_listView, "field 'InformationListView'", RecyclerView.class);
        target.InformationLoadviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.Information_loadview_linearlayout, "field 'InformationLoadviewLinearlayout'", LinearLayout.class);
        target.InformationScrollview = Utils.findRequiredViewAsType(source, R.id.Information_scrollview, "field 'InformationScrollview'", NestedScrollView.class);
        target.InformationRefreshlayout = Utils.findRequiredViewAsType(source, R.id.Information_refreshlayout, "field 'InformationRefreshlayout'", PtrClassicRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BLMyInformationFragment target = this.target;
        // A second unbind fails, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.InformationListView = null;
        target.InformationLoadviewLinearlayout = null;
        target.InformationScrollview = null;
        target.InformationRefreshlayout = null;
    }
}
