/*
 * Connects BLDownHandoutTaskActivity's annotated view fields and click handler to an inflated view
 * hierarchy. The constructor looks up each view by id under source, checks its type and stores it
 * in the matching field of the activity. Six clickable views get a DebouncingOnClickListener that
 * forwards to target.onViewClicked, and each is also kept in a field here so unbind can detach it.
 * unbind may run only once: it clears target, nulls every bound field and removes the six
 * listeners.
 */
package com.bl.blwx.activity;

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

public class BLDownHandoutTaskActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the bound flag: non-null from construction until unbind, which checks and clears
     * it.
     */
    private BLDownHandoutTaskActivity target;
    /**
     * Holds the clickable views separately so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View viewMyDownloadStar;
    private View viewMyDownloadPause;
    private View viewMyDownloadAllElection;
    private View viewMyDownloadCancelSelection;
    private View viewTileBaocun;
    private View viewTitleBackImage;

    public BLDownHandoutTaskActivity_ViewBinding(BLDownHandoutTaskActivity target) {
        // Using the window's decor view as the root lets every lookup search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public BLDownHandoutTaskActivity_ViewBinding(final BLDownHandoutTaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has the wrong type, and the quoted description names the field in that message.
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.downRecyclerview = Utils.findRequiredViewAsType(source, R.id.down_recyclerview, "field 'downRecyclerview'", RecyclerView.class);
        // Lookup and cast are separate steps here because the same view is needed twice, for the
        // field and for the click listener.
        view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
        target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
        viewTitleBackImage = view;
        // The debouncing listener ignores a second click that arrives before the first one's reset
        // has run, so a double tap calls onViewClicked once.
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
        // These views are only stored, because onViewClicked lists no click handling for them.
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
        BLDownHandoutTaskActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Clearing each listener drops the anonymous listener, and with it the reference to the
        // activity it captured.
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
