/*
 * Connects the lesson list fragment's RecyclerView field to the inflated layout and clears it on
 * unbind. A missing or wrongly typed view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.bl.blwx.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLLookPlayerListFragment_ViewBinding implements Unbinder {
  private BLLookPlayerListFragment target;

  public BLLookPlayerListFragment_ViewBinding(BLLookPlayerListFragment target, View source) {
    this.target = target;

    target.freeRecycle = Utils.findRequiredViewAsType(source, R.id.free_recycle, "field 'freeRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BLLookPlayerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeRecycle = null;
  }
}
