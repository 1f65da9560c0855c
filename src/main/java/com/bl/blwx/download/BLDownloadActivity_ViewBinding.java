/*
 * Wires BLDownloadActivity's view fields to the layout with Butter Knife. The constructor looks up
 * each id under a root view and stores the cast view in the matching activity field. The six
 * clickable views also get a DebouncingOnClickListener that forwards to onViewClicked, and are
 * kept here so unbind can detach them. unbind clears every field and listener, and may be called
 * only once.
 */
package com.bl.blwx.download;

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

public class BLDownloadActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private BLDownloadActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewTitleBackImage;

  private View viewTileBaocun;

  private View viewMyDownloadPause;

  private View viewMyDownloadStar;

  private View viewMyDownloadAllElection;

  private View viewMyDownloadCancelSelection;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public BLDownloadActivity_ViewBinding(BLDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is missing
   * or has another type, quoting the field text in the message. A layout change that breaks a
   * binding therefore fails at bind time.
   */
  public BLDownloadActivity_ViewBinding(final BLDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
    target.downRecyclerview = Utils.findRequiredViewAsType(source, R.id.down_recyclerview, "field 'downRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
    target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
    viewTitleBackImage = view;
    // The debouncing listener ignores further clicks on debounced views until it re-enables itself
    // after the current one. All six clickable views route into the single onViewClicked switch,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
    target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
    viewTileBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_download_pause, "field 'myDownloadPause' and method 'onViewClicked'");
    target.myDownloadPause = Utils.castView(view, R.id.my_download_pause, "field 'myDownloadPause'", TextView.class);
    viewMyDownloadPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download_star, "field 'myDownloadStar' and method 'onViewClicked'");
    target.myDownloadStar = Utils.castView(view, R.id.my_download_star, "field 'myDownloadStar'", TextView.class);
    viewMyDownloadStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myDownloadStarlinear = Utils.findRequiredViewAsType(source, R.id.my_download_starlinear, "field 'myDownloadStarlinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_download_all_election, "field 'myDownloadAllElection' and method 'onViewClicked'");
    target.myDownloadAllElection = Utils.castView(view, R.id.my_download_all_election, "field 'myDownloadAllElection'", TextView.class);
    viewMyDownloadAllElection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection' and method 'onViewClicked'");
    target.myDownloadCancelSelection = Utils.castView(view, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection'", TextView.class);
    viewMyDownloadCancelSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myDownloadSelector = Utils.findRequiredViewAsType(source, R.id.my_download_selector, "field 'myDownloadSelector'", LinearLayout.class);
    target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.down_progressBar, "field 'downProgressBar'", ProgressBar.class);
    target.cacheSizeText = Utils.findRequiredViewAsType(source, R.id.cache_size_text, "field 'cacheSizeText'", TextView.class);
    target.downCachesizeRelativelayout = Utils.findRequiredViewAsType(source, R.id.down_cachesize_relativelayout, "field 'downCachesizeRelativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLDownloadActivity target = this.target;
    // A second call fails fast instead of touching the fields of a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views once unbound.
    target.tileText = null;
    target.downRecyclerview = null;
    target.titleBackImage = null;
    target.tileBaocun = null;
    target.tileImage = null;
    target.titleRelativelayout = null;
    target.myDownloadPause = null;
    target.myDownloadStar = null;
    target.myDownloadStarlinear = null;
    target.myDownloadAllElection = null;
    target.myDownloadCancelSelection = null;
    target.myDownloadSelector = null;
    target.downProgressBar = null;
    target.cacheSizeText = null;
    target.downCachesizeRelativelayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewTitleBackImage.setOnClickListener(null);
    viewTitleBackImage = null;
    viewTileBaocun.setOnClickListener(null);
    viewTileBaocun = null;
    viewMyDownloadPause.setOnClickListener(null);
    viewMyDownloadPause = null;
    viewMyDownloadStar.setOnClickListener(null);
    viewMyDownloadStar = null;
    viewMyDownloadAllElection.setOnClickListener(null);
    viewMyDownloadAllElection = null;
    viewMyDownloadCancelSelection.setOnClickListener(null);
    viewMyDownloadCancelSelection = null;
  }
}
