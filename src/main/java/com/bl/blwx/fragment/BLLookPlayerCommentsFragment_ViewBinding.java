/*
 * Connects the comments fragment's view fields to views in the inflated layout, and sends clicks
 * on the write-comment text to onViewClicked. The constructor looks up each view by id and throws
 * if one is missing or has the wrong type. The clickable view is kept so unbind can remove its
 * listener. unbind clears every bound field and works once only; a second call throws
 * IllegalStateException.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLLookPlayerCommentsFragment_ViewBinding implements Unbinder {
  private BLLookPlayerCommentsFragment target;

  /**
   * Kept only so unbind can detach the click listener it sets.
   */
  private View writingCommentsView;

  public BLLookPlayerCommentsFragment_ViewBinding(final BLLookPlayerCommentsFragment target,
      View source) {
    this.target = target;

    View view;
    target.playercommentsRecycleview = Utils.findRequiredViewAsType(source, R.id.playercomments_recycleview, "field 'playercommentsRecycleview'", RecyclerView.class);
    target.playercommentsLinearlayout = Utils.findRequiredViewAsType(source, R.id.playercomments_linearlayout, "field 'playercommentsLinearlayout'", LinearLayout.class);
    target.playercommentsPtrLayout = Utils.findRequiredViewAsType(source, R.id.playercomments_ptrLayout, "field 'playercommentsPtrLayout'", PtrClassicRefreshLayout.class);
    // Looked up as a plain View first, so the same instance is used both for the field cast and
    // for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.playercomments_writing_comments, "field 'playercommentsWritingComments' and method 'onViewClicked'");
    target.playercommentsWritingComments = Utils.castView(view, R.id.playercomments_writing_comments, "field 'playercommentsWritingComments'", TextView.class);
    writingCommentsView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.playercommentsWritingCommentsLayout = Utils.findRequiredViewAsType(source, R.id.playercomments_writing_comments_layout, "field 'playercommentsWritingCommentsLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLLookPlayerCommentsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playercommentsRecycleview = null;
    target.playercommentsLinearlayout = null;
    target.playercommentsPtrLayout = null;
    target.playercommentsWritingComments = null;
    target.playercommentsWritingCommentsLayout = null;

    writingCommentsView.setOnClickListener(null);
    writingCommentsView = null;
  }
}
