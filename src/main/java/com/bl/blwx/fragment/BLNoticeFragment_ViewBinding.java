/*
 * Binds the four views that BLNoticeFragment marks with @BindView. Each view is looked up by id
 * under the root view and assigned to the field of the same name, and unbind sets all four fields
 * back to null.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLNoticeFragment_ViewBinding implements Unbinder {
  private BLNoticeFragment target;

  /**
   * Every lookup must succeed. A missing id or a view of the wrong class makes construction fail,
   * with the quoted field name in the message.
   */
  public BLNoticeFragment_ViewBinding(BLNoticeFragment target, View source) {
    this.target = target;

    target.noticeListView = Utils.findRequiredViewAsType(source, R.id.notice_listView, "field 'noticeListView'", RecyclerView.class);
    target.noticeLoadviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.notice_loadview_linearlayout, "field 'noticeLoadviewLinearlayout'", LinearLayout.class);
    target.noticeScrollview = Utils.findRequiredViewAsType(source, R.id.notice_scrollview, "field 'noticeScrollview'", NestedScrollView.class);
    target.noticeRefreshlayout = Utils.findRequiredViewAsType(source, R.id.notice_refreshlayout, "field 'noticeRefreshlayout'", PtrClassicRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLNoticeFragment target = this.target;
    // target is cleared by the first unbind, so any later call throws instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeListView = null;
    target.noticeLoadviewLinearlayout = null;
    target.noticeScrollview = null;
    target.noticeRefreshlayout = null;
  }
}
