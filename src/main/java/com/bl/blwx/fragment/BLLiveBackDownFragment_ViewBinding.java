/*
 * Binds the tab layout and pager of a BLLiveBackDownFragment to views in source, and clears them
 * again in unbind, which throws if it is called twice.
 */
package com.bl.blwx.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.ViewPagerUtils;
import com.google.android.material.tabs.TabLayout;

public class BLLiveBackDownFragment_ViewBinding implements Unbinder {
  private BLLiveBackDownFragment target;

  public BLLiveBackDownFragment_ViewBinding(BLLiveBackDownFragment target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from source or the view is not of the requested
    // type; the pager view must be a ViewPagerUtils.
    target.livebackdownTablayout = Utils.findRequiredViewAsType(source, R.id.livebackdown_tablayout, "field 'livebackdownTablayout'", TabLayout.class);
    target.livebackdownViewpager = Utils.findRequiredViewAsType(source, R.id.livebackdown_viewpager, "field 'livebackdownViewpager'", ViewPagerUtils.class);
  }

  @Override
  public void unbind() {
    BLLiveBackDownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livebackdownTablayout = null;
    target.livebackdownViewpager = null;
  }
}
