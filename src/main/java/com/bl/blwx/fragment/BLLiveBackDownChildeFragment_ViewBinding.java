/*
 * Wires a BLLiveBackDownChildeFragment to its inflated layout. The constructor looks up thirteen
 * views in source by resource id and stores them in the fragment's fields. It also attaches click
 * handlers to three of those views, and all three forward to the fragment's onViewClicked. unbind
 * reverses this by nulling the same fields and detaching the three listeners, and it can succeed
 * only once per binding.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLLiveBackDownChildeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private BLLiveBackDownChildeFragment target;

  /**
   * This and the next two fields hold the clickable views apart from the fragment's fields, so
   * unbind can still remove their listeners after those fields are nulled.
   */
  private View downManageRelativelayouView;

  private View myDownloadAllElectionView;

  private View myDownloadCancelSelectionView;

  public BLLiveBackDownChildeFragment_ViewBinding(final BLLiveBackDownChildeFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is fetched untyped first,
    // cast for the field, then given the listener.
    View view;
    // Each lookup throws if the id is absent from source or the view has a different type; the
    // quoted text only names the field in that error message.
    target.mineImgDownloadList = Utils.findRequiredViewAsType(source, R.id.mine_img_download_list, "field 'mineImgDownloadList'", ImageView.class);
    target.mineImgDownloadJr = Utils.findRequiredViewAsType(source, R.id.mine_img_download_jr, "field 'mineImgDownloadJr'", ImageView.class);
    target.downState = Utils.findRequiredViewAsType(source, R.id.down_state, "field 'downState'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.downName = Utils.findRequiredViewAsType(source, R.id.down_name, "field 'downName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.down_manage_relativelayou, "field 'downManageRelativelayou' and method 'onViewClicked'");
    target.downManageRelativelayou = Utils.castView(view, R.id.down_manage_relativelayou, "field 'downManageRelativelayou'", RelativeLayout.class);
    downManageRelativelayouView = view;
    // The debouncing listener drops a click that follows right after another, so a fast double tap
    // reaches onViewClicked once; the fragment tells the three views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.downManageLine = Utils.findRequiredViewAsType(source, R.id.down_manage_line, "field 'downManageLine'", TextView.class);
    target.downManageRecyclerview = Utils.findRequiredViewAsType(source, R.id.down_manage_recyclerview, "field 'downManageRecyclerview'", RecyclerView.class);
    target.lubodownLinearlayout = Utils.findRequiredViewAsType(source, R.id.lubodown_linearlayout, "field 'lubodownLinearlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_download_all_election, "field 'myDownloadAllElection' and method 'onViewClicked'");
    target.myDownloadAllElection = Utils.castView(view, R.id.my_download_all_election, "field 'myDownloadAllElection'", TextView.class);
    myDownloadAllElectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection' and method 'onViewClicked'");
    target.myDownloadCancelSelection = Utils.castView(view, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection'", TextView.class);
    myDownloadCancelSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myDownloadSelector = Utils.findRequiredViewAsType(source, R.id.my_download_selector, "field 'myDownloadSelector'", LinearLayout.class);
    target.downBottomRelativelayout = Utils.findRequiredViewAsType(source, R.id.down_bottom_relativelayout, "field 'downBottomRelativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLLiveBackDownChildeFragment target = this.target;
    // A second unbind call fails here instead of clearing the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineImgDownloadList = null;
    target.mineImgDownloadJr = null;
    target.downState = null;
    target.progressBar = null;
    target.downName = null;
    target.downManageRelativelayou = null;
    target.downManageLine = null;
    target.downManageRecyclerview = null;
    target.lubodownLinearlayout = null;
    target.myDownloadAllElection = null;
    target.myDownloadCancelSelection = null;
    target.myDownloadSelector = null;
    target.downBottomRelativelayout = null;

    // Listeners are detached through the references saved in the constructor, since the fragment's
    // fields are already null at this point.
    downManageRelativelayouView.setOnClickListener(null);
    downManageRelativelayouView = null;
    myDownloadAllElectionView.setOnClickListener(null);
    myDownloadAllElectionView = null;
    myDownloadCancelSelectionView.setOnClickListener(null);
    myDownloadCancelSelectionView = null;
  }
}
