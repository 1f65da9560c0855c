/*
 * Connects BLLiveBackDownTaskActivity to its layout. Each field gets the view of the matching id
 * in the source, which defaults to the window's decor view. Six views also get a debouncing
 * listener that passes the tapped view to onViewClicked, which switches on its id. unbind reverses
 * this in two passes, first nulling the fields and then removing each stored view's listener, and
 * it may run only once.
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

/**
 * 直播回看视频下载
 */
public class BLLiveBackDownTaskActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private BLLiveBackDownTaskActivity target;

    private View viewTitleBackImage;
    private View viewTileBaocun;
    private View viewMyDownloadPause;
    private View viewMyDownloadStar;
    private View viewMyDownloadAllElection;
    private View viewMyDownloadCancelSelection;

    public BLLiveBackDownTaskActivity_ViewBinding(BLLiveBackDownTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BLLiveBackDownTaskActivity_ViewBinding(final BLLiveBackDownTaskActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast to its field type, saved for unbind,
        // then given a listener.
        View view;
        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another type, so every id bound here must exist with the right type.
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.downRecyclerview = Utils.findRequiredViewAsType(source, R.id.down_recyclerview, "field 'downRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
        target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
        viewTitleBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view through lets the single onViewClicked tell the six
                // buttons apart by getId().
                target.onViewClicked(p0);
            }
        });
        // tileBaocun is both label and button: onViewClicked reads its text to choose between
        // entering and leaving selection mode.
        view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
        target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
        viewTileBaocun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
        target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.my_download_pause, "field 'myDownloadPause' and method 'onViewClicked'");
        target.myDownloadPause = Utils.castView(view, R.id.my_download_pause, "field 'myDownloadPause'", TextView.class);
        viewMyDownloadPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_download_star, "field 'myDownloadStar' and method 'onViewClicked'");
        target.myDownloadStar = Utils.castView(view, R.id.my_download_star, "field 'myDownloadStar'", TextView.class);
        viewMyDownloadStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myDownloadStarlinear = Utils.findRequiredViewAsType(source, R.id.my_download_starlinear, "field 'myDownloadStarlinear'", LinearLayout.class);
        // The select-all view is clickable, and its text is read back to decide whether a tap
        // selects or clears.
        view = Utils.findRequiredView(source, R.id.my_download_all_election, "field 'myDownloadAllElection' and method 'onViewClicked'");
        target.myDownloadAllElection = Utils.castView(view, R.id.my_download_all_election, "field 'myDownloadAllElection'", TextView.class);
        viewMyDownloadAllElection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Despite the id, this is the delete button, and its text also shows the selected count.
        view = Utils.findRequiredView(source, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection' and method 'onViewClicked'");
        target.myDownloadCancelSelection = Utils.castView(view, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection'", TextView.class);
        viewMyDownloadCancelSelection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myDownloadSelector = Utils.findRequiredViewAsType(source, R.id.my_download_selector, "field 'myDownloadSelector'", LinearLayout.class);
        target.downProgressBar = Utils.findRequiredViewAsType(source, R.id.down_progressBar, "field 'downProgressBar'", ProgressBar.class);
        target.cacheSizeText = Utils.findRequiredViewAsType(source, R.id.cache_size_text, "field 'cacheSizeText'", TextView.class);
        target.downCachesizeRelativelayout = Utils.findRequiredViewAsType(source, R.id.down_cachesize_relativelayout, "field 'downCachesizeRelativelayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BLLiveBackDownTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail on the check above.
        this.target = null;

        // Nulling the fields lets the activity's views be released even if the binding object
        // outlives them.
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

        // Listeners are removed through the saved views because the matching activity fields were
        // already nulled above.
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
