/*
 * Connects the three view fields of BLQuanBuNodeFragment to views found by id under the given root
 * view, failing at once if any view is missing or has the wrong type. unbind sets those fields
 * back to null so the fragment no longer holds the views.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLQuanBuNodeFragment_ViewBinding implements Unbinder {
    private BLQuanBuNodeFragment target;

    public BLQuanBuNodeFragment_ViewBinding(BLQuanBuNodeFragment target, View source) {
        this.target = target;

        target.collectionRecycleview = Utils.findRequiredViewAsType(source, R.id.collection_recycleview, "field 'collectionRecycleview'", RecyclerView.class);
        target.collectionLinearlayout = Utils.findRequiredViewAsType(source, R.id.collection_linearlayout, "field 'collectionLinearlayout'", LinearLayout.class);
        target.collectionRefreshlayout = Utils.findRequiredViewAsType(source, R.id.collection_refreshlayout, "field 'collectionRefreshlayout'", PtrClassicRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BLQuanBuNodeFragment target = this.target;
        // target is nulled on the first call, so calling unbind a second time throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectionRecycleview = null;
        target.collectionLinearlayout = null;
        target.collectionRefreshlayout = null;
    }
}
