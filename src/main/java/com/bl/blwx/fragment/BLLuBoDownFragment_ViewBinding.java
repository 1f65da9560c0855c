/*
 * Connects BLLuBoDownFragment to its inflated layout. The constructor looks up each view by id,
 * checks its type and stores it in a fragment field. Three of these views also get a click
 * listener that forwards to the fragment's onViewClicked. The binding keeps its own references to
 * those three views so that unbind can clear the fragment's fields and still detach their
 * listeners afterwards. The constructor must run before the fragment reads any bound field, and
 * unbind may run only once.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLLuBoDownFragment_ViewBinding implements Unbinder {
  private BLLuBoDownFragment target;

  /**
   * Held alongside the fragment's field because unbind nulls the fragment's copy before it removes
   * this view's listener.
   */
  private View viewDownManageRelativelayou;

  private View viewMyDownloadAllElection;

  private View viewMyDownloadCancelSelection;

  public BLLuBoDownFragment_ViewBinding(final BLLuBoDownFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception Butter Knife raises when source has no view
    // with this id, so a missing id fails here at bind time rather than as a later null
    // dereference.
    view = Utils.findRequiredView(source, R.id.down_manage_relativelayou, "field 'downManageRelativelayou' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws with the field name if the
    // layout declares another type.
    target.downManageRelativelayou = Utils.castView(view, R.id.down_manage_relativelayou, "field 'downManageRelativelayou'", RelativeLayout.class);
    viewDownManageRelativelayou = view;
    // The debouncing listener drops clicks that arrive while an earlier debounced click is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method, which gets the tapped view and uses it to tell
        // them apart.
        target.onViewClicked(clicked);
      }
    });
    // Bound without a listener, so only the lookup and the type check happen.
    target.downManageRecyclerview = Utils.findRequiredViewAsType(source, R.id.down_manage_recyclerview, "field 'downManageRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_download_all_election, "field 'myDownloadAllElection' and method 'onViewClicked'");
    target.myDownloadAllElection = Utils.castView(view, R.id.my_download_all_election, "field 'myDownloadAllElection'", TextView.class);
    viewMyDownloadAllElection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection' and method 'onViewClicked'");
    target.myDownloadCancelSelection = Utils.castView(view, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection'", TextView.class);
    viewMyDownloadCancelSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myDownloadSelector = Utils.findRequiredViewAsType(source, R.id.my_download_selector, "field 'myDownloadSelector'", LinearLayout.class);
    target.downState = Utils.findRequiredViewAsType(source, R.id.down_state, "field 'downState'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.downName = Utils.findRequiredViewAsType(source, R.id.down_name, "field 'downName'", TextView.class);
    target.downManageLine = Utils.findRequiredViewAsType(source, R.id.down_manage_line, "field 'downManageLine'", TextView.class);
    target.lubodownLinearlayout = Utils.findRequiredViewAsType(source, R.id.lubodown_linearlayout, "field 'lubodownLinearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BLLuBoDownFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downManageRelativelayou = null;
    target.downManageRecyclerview = null;
    target.myDownloadAllElection = null;
    target.myDownloadCancelSelection = null;
    target.myDownloadSelector = null;
    target.downState = null;
    target.progressBar = null;
    target.downName = null;
    target.downManageLine = null;
    target.lubodownLinearlayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    viewDownManageRelativelayou.setOnClickListener(null);
    viewDownManageRelativelayou = null;
    viewMyDownloadAllElection.setOnClickListener(null);
    viewMyDownloadAllElection = null;
    viewMyDownloadCancelSelection.setOnClickListener(null);
    viewMyDownloadCancelSelection = null;
  }
}
