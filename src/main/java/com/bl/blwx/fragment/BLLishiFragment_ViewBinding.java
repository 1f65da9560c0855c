/*
 * Fills BLLishiFragment's six view fields from its layout and nulls them again on unbind; no
 * listeners are attached. Each lookup throws if the id is missing or the view has another type.
 * unbind throws on a second call, because the first call clears target.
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

public class BLLishiFragment_ViewBinding implements Unbinder {
  private BLLishiFragment target;

  /**
   * Every id must be found under source, or the constructor throws before target is fully bound.
   */
  public BLLishiFragment_ViewBinding(BLLishiFragment target, View source) {
    this.target = target;

    target.lishiZuitiliangText = Utils.findRequiredViewAsType(source, R.id.lishi_zuitiliang_text, "field 'lishiZuitiliangText'", TextView.class);
    target.lishiWanchengText = Utils.findRequiredViewAsType(source, R.id.lishi_wancheng_text, "field 'lishiWanchengText'", TextView.class);
    target.lishiLianxishichangText = Utils.findRequiredViewAsType(source, R.id.lishi_lianxishichang_text, "field 'lishiLianxishichangText'", TextView.class);
    target.lishiRecyclerview = Utils.findRequiredViewAsType(source, R.id.lishi_recyclerview, "field 'lishiRecyclerview'", RecyclerView.class);
    target.lishiLinearlayout = Utils.findRequiredViewAsType(source, R.id.lishi_linearlayout, "field 'lishiLinearlayout'", LinearLayout.class);
    target.lishiRefreshlayout = Utils.findRequiredViewAsType(source, R.id.lishi_refreshlayout, "field 'lishiRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLLishiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the check above instead of nulling fields twice.
    this.target = null;

    target.lishiZuitiliangText = null;
    target.lishiWanchengText = null;
    target.lishiLianxishichangText = null;
    target.lishiRecyclerview = null;
    target.lishiLinearlayout = null;
    target.lishiRefreshlayout = null;
  }
}
