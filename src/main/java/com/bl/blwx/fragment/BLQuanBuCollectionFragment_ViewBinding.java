/*
 * Connects BLQuanBuCollectionFragment's three @BindView fields to the views with the same ids
 * under the root view, and sets them back to null on unbind.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLQuanBuCollectionFragment_ViewBinding implements Unbinder {
  private BLQuanBuCollectionFragment target;

  /**
   * Each lookup throws if its id is absent from source or the view is of another class, and the
   * message names the field.
   */
  public BLQuanBuCollectionFragment_ViewBinding(BLQuanBuCollectionFragment target, View source) {
    this.target = target;

    target.collectionRecycleview = Utils.findRequiredViewAsType(source, R.id.collection_recycleview, "field 'collectionRecycleview'", RecyclerView.class);
    target.collectionLinearlayout = Utils.findRequiredViewAsType(source, R.id.collection_linearlayout, "field 'collectionLinearlayout'", LinearLayout.class);
    target.collectionRefreshlayout = Utils.findRequiredViewAsType(source, R.id.collection_refreshlayout, "field 'collectionRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLQuanBuCollectionFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing them a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionRecycleview = null;
    target.collectionLinearlayout = null;
    target.collectionRefreshlayout = null;
  }
}
