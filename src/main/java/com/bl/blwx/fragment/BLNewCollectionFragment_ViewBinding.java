/*
 * Connects the three views of BLNewCollectionFragment to its annotated fields by id, and clears
 * them again in unbind.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLNewCollectionFragment_ViewBinding implements Unbinder {
    private BLNewCollectionFragment target;

    /**
     * Each lookup throws if the id is missing from the source view or names a view of another
     * type, so construction fails on an incomplete layout.
     */
    public BLNewCollectionFragment_ViewBinding(BLNewCollectionFragment target, View source) {
        this.target = target;

        target.collectionRecycleview = Utils.findRequiredViewAsType(source, R.id.collection_recycleview, "field 'collectionRecycleview'", RecyclerView.class);
        target.collectionLinearlayout = Utils.findRequiredViewAsType(source, R.id.collection_linearlayout, "field 'collectionLinearlayout'", LinearLayout.class);
        target.collectionRefreshlayout = Utils.findRequiredViewAsType(source, R.id.collection_refreshlayout, "field 'collectionRefreshlayout'", PtrClassicRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BLNewCollectionFragment target = this.target;
        // Unbinding twice throws, because the first call already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectionRecycleview = null;
        target.collectionLinearlayout = null;
        target.collectionRefreshlayout = null;
    }
}
