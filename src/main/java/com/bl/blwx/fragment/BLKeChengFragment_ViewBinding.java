/*
 * Binds the views of BLKeChengFragment's layout into its fields and sends clicks on four of them
 * to the fragment's onViewClicked. unbind undoes both steps. The constructor finds each view by id
 * under source and casts it to the field's type. For each clickable view it also keeps the view in
 * a private field, so unbind can detach its listener later. A missing or wrongly typed view makes
 * the constructor throw through ButterKnife's Utils. unbind may run once; a second call throws.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import com.ldf.calendar.view.MonthPager;

public class BLKeChengFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so it also serves as the already-unbound flag checked at the top of unbind.
   */
  private BLKeChengFragment target;

  private View viewTitleDay;

  private View viewTitleLeftImage;

  private View viewTileImage;

  private View viewTitleRightImage;

  public BLKeChengFragment_ViewBinding(final BLKeChengFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if title_day is absent, and the description string names the field
    // and the method in that error message.
    view = Utils.findRequiredView(source, R.id.title_day, "field 'titleDay' and method 'onViewClicked'");
    target.titleDay = Utils.castView(view, R.id.title_day, "field 'titleDay'", ImageView.class);
    viewTitleDay = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables after handling
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_leftImage, "field 'titleLeftImage' and method 'onViewClicked'");
    target.titleLeftImage = Utils.castView(view, R.id.title_leftImage, "field 'titleLeftImage'", ImageView.class);
    viewTitleLeftImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tile_image, "field 'tileImage' and method 'onViewClicked'");
    target.tileImage = Utils.castView(view, R.id.tile_image, "field 'tileImage'", ImageView.class);
    viewTileImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.rvToDoList = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvToDoList'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    // title_rightImage has no field on the fragment, only the click handler, so
    // viewTitleRightImage is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.title_rightImage, "method 'onViewClicked'");
    viewTitleRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BLKeChengFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above instead of
    // touching stale views.
    this.target = null;

    target.titleDay = null;
    target.titleLeftImage = null;
    target.tileText = null;
    target.tileImage = null;
    target.monthPager = null;
    target.rvToDoList = null;
    target.content = null;

    viewTitleDay.setOnClickListener(null);
    viewTitleDay = null;
    viewTitleLeftImage.setOnClickListener(null);
    viewTitleLeftImage = null;
    viewTileImage.setOnClickListener(null);
    viewTileImage = null;
    viewTitleRightImage.setOnClickListener(null);
    viewTitleRightImage = null;
  }
}
