/*
 * Wires BLStudyChapterFragment to its inflated layout. The constructor looks up eight views by id,
 * casts each one and stores it in the fragment's fields. It also routes clicks on the tile_baocun
 * text and the studychapter_go_study image to the fragment's onViewClicked. unbind reverses this
 * once: it clears the fields and detaches both listeners.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLStudyChapterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as the sign that the binding
   * has already been released.
   */
  private BLStudyChapterFragment target;

  /**
   * These two fields keep the clickable views only so that unbind can remove their listeners
   * without looking them up again.
   */
  private View tileBaocunView;
  private View studychapterGoStudyView;

  public BLStudyChapterFragment_ViewBinding(final BLStudyChapterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description if source has
    // no view with that id or the view has another type. The layout must therefore contain every
    // id bound here.
    target.titleBackImage = Utils.findRequiredViewAsType(source, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
    target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    tileBaocunView = view;
    // The debouncing listener ignores repeat clicks that land before it re-enables itself, and it
    // passes the clicked view on so onViewClicked can tell the two clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.studychapterRecyclerview = Utils.findRequiredViewAsType(source, R.id.studychapter_recyclerview, "field 'studychapterRecyclerview'", RecyclerView.class);
    target.studychapterLinearlayout = Utils.findRequiredViewAsType(source, R.id.studychapter_linearlayout, "field 'studychapterLinearlayout'", LinearLayout.class);
    target.studychapterRefreshlayout = Utils.findRequiredViewAsType(source, R.id.studychapter_refreshlayout, "field 'studychapterRefreshlayout'", PtrClassicRefreshLayout.class);
    target.studychapterExpandList = Utils.findRequiredViewAsType(source, R.id.studychapter_expandList, "field 'studychapterExpandList'", CustomExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.studychapter_go_study, "field 'studychapterGoStudy' and method 'onViewClicked'");
    target.studychapterGoStudy = Utils.castView(view, R.id.studychapter_go_study, "field 'studychapterGoStudy'", ImageView.class);
    studychapterGoStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw at once
    // instead of clearing a fragment that is no longer bound.
    BLStudyChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImage = null;
    target.tileText = null;
    target.tileBaocun = null;
    target.studychapterRecyclerview = null;
    target.studychapterLinearlayout = null;
    target.studychapterRefreshlayout = null;
    target.studychapterExpandList = null;
    target.studychapterGoStudy = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, each of which
    // captures the fragment.
    tileBaocunView.setOnClickListener(null);
    tileBaocunView = null;
    studychapterGoStudyView.setOnClickListener(null);
    studychapterGoStudyView = null;
  }
}
