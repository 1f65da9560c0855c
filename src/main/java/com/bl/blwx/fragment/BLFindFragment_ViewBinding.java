/*
 * Wires the discovery fragment's views. Four rows are found by id, cast to RelativeLayout and
 * given click listeners that all call onViewClicked, which tells them apart by view id. The text
 * view is only looked up. Each clickable view is also kept in a private field, so unbind can
 * remove its listener after nulling the fragment's fields. unbind must run at most once.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLFindFragment_ViewBinding implements Unbinder {
  private BLFindFragment target;

  /**
   * Held here, not only in the fragment, because unbind nulls the fragment's fields before it
   * detaches the listeners.
   */
  private View cjcuView;
  private View dttxView;
  private View ksdjsView;
  private View lqzxView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public BLFindFragment_ViewBinding(final BLFindFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view is reported
    // against both bindings.
    view = Utils.findRequiredView(source, R.id.find_cjcu_text, "field 'findCjcuText' and method 'onViewClicked'");
    target.findCjcuText = Utils.castView(view, R.id.find_cjcu_text, "field 'findCjcuText'", RelativeLayout.class);
    cjcuView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap opens only one activity or
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_dttx_text, "field 'findDttxText' and method 'onViewClicked'");
    target.findDttxText = Utils.castView(view, R.id.find_dttx_text, "field 'findDttxText'", RelativeLayout.class);
    dttxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_ksdjs_text, "field 'findKsdjsText' and method 'onViewClicked'");
    target.findKsdjsText = Utils.castView(view, R.id.find_ksdjs_text, "field 'findKsdjsText'", RelativeLayout.class);
    ksdjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_lqzx, "field 'findLqzx' and method 'onViewClicked'");
    target.findLqzx = Utils.castView(view, R.id.find_lqzx, "field 'findLqzx'", RelativeLayout.class);
    lqzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No listener here, so a plain typed lookup is enough and no view field is kept.
    target.findDjsText = Utils.findRequiredViewAsType(source, R.id.find_djs_text, "field 'findDjsText'", TextView.class);
  }

  @Override
  public void unbind() {
    BLFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of running on a null listener view.
    this.target = null;

    target.findCjcuText = null;
    target.findDttxText = null;
    target.findKsdjsText = null;
    target.findLqzx = null;
    target.findDjsText = null;

    // Removing each listener breaks the view-to-fragment reference the anonymous listener held;
    // the view fields are nulled afterwards.
    cjcuView.setOnClickListener(null);
    cjcuView = null;
    dttxView.setOnClickListener(null);
    dttxView = null;
    ksdjsView.setOnClickListener(null);
    ksdjsView = null;
    lqzxView.setOnClickListener(null);
    lqzxView = null;
  }
}
