/*
 * Connects BLNewErrorFragment's list, refresh layout and empty-view container to its annotated
 * fields by id, and sets them to null in unbind.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLNewErrorFragment_ViewBinding implements Unbinder {
    private BLNewErrorFragment target;

    /**
     * A missing id or a wrong view type makes the lookup throw, so the bound fields are never left
     * null after construction.
     */
    public BLNewErrorFragment_ViewBinding(BLNewErrorFragment target, View source) {
        this.target = target;

        target.newerrorListview = Utils.findRequiredViewAsType(source, R.id.newerror_listview, "field 'newerrorListview'", RecyclerView.class);
        target.newerrorRefreshlayout = Utils.findRequiredViewAsType(source, R.id.newerror_refreshlayout, "field 'newerrorRefreshlayout'", PtrClassicRefreshLayout.class);
        target.newerrorLinearlayout = Utils.findRequiredViewAsType(source, R.id.newerror_linearlayout, "field 'newerrorLinearlayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BLNewErrorFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newerrorListview = null;
        target.newerrorRefreshlayout = null;
        target.newerrorLinearlayout = null;
    }
}
