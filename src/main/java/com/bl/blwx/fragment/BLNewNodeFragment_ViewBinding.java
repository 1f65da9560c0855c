/*
 * Looks up three views under the given root by resource id and stores them in the matching fields
 * of a BLNewNodeFragment, then sets those fields back to null when unbind is called.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLNewNodeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment. It becomes null once the bindings are cleared,
   * which is how a second unbind is detected.
   */
  private BLNewNodeFragment target;

  public BLNewNodeFragment_ViewBinding(BLNewNodeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found under source or the view has a different
    // class. The quoted field name is used in that failure message.
    target.collectionRecycleview = Utils.findRequiredViewAsType(source, R.id.collection_recycleview, "field 'collectionRecycleview'", RecyclerView.class);
    target.collectionLinearlayout = Utils.findRequiredViewAsType(source, R.id.collection_linearlayout, "field 'collectionLinearlayout'", LinearLayout.class);
    target.collectionRefreshlayout = Utils.findRequiredViewAsType(source, R.id.collection_refreshlayout, "field 'collectionRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLNewNodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionRecycleview = null;
    target.collectionLinearlayout = null;
    target.collectionRefreshlayout = null;
  }
}
