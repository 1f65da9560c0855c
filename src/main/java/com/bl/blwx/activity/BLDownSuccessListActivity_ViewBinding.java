/*
 * Binds the views of BLDownSuccessListActivity from its layout and sends clicks on four of them to
 * its onViewClicked. The constructor looks up each view by id, stores it in the activity's field,
 * and keeps the clickable views here so unbind can detach their listeners. unbind nulls all of
 * these references and may only run once, since a second call throws IllegalStateException.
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

public class BLDownSuccessListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private BLDownSuccessListActivity target;

    /**
     * The four clickable views are held so unbind can remove the listeners it set.
     */
    private View viewTitleBackImage;

    private View viewTileBaocun;

    private View viewAllElection;

    private View viewCancelSelection;

    public BLDownSuccessListActivity_ViewBinding(BLDownSuccessListActivity target) {
        // Uses the window's decor view as the root, so ids resolve anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public BLDownSuccessListActivity_ViewBinding(final BLDownSuccessListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.downsuccessRecyclerview = Utils.findRequiredViewAsType(source, R.id.downsuccess_recyclerview, "field 'downsuccessRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
        target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
        viewTitleBackImage = view;
        // Butter Knife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, then forwards to onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
        target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
        viewTileBaocun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
        target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.my_download_all_election, "field 'myDownloadAllElection' and method 'onViewClicked'");
        target.myDownloadAllElection = Utils.castView(view, R.id.my_download_all_election, "field 'myDownloadAllElection'", TextView.class);
        viewAllElection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection' and method 'onViewClicked'");
        target.myDownloadCancelSelection = Utils.castView(view, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection'", TextView.class);
        viewCancelSelection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.myDownloadSelector = Utils.findRequiredViewAsType(source, R.id.my_download_selector, "field 'myDownloadSelector'", LinearLayout.class);
        target.downSuccessProgressBar = Utils.findRequiredViewAsType(source, R.id.down_success_progressBar, "field 'downSuccessProgressBar'", ProgressBar.class);
        target.successCacheSizeText = Utils.findRequiredViewAsType(source, R.id.success_cache_size_text, "field 'successCacheSizeText'", TextView.class);
        target.downSuccessRelavicelayout = Utils.findRequiredViewAsType(source, R.id.down_success_relavicelayout, "field 'downSuccessRelavicelayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BLDownSuccessListActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downsuccessRecyclerview = null;
        target.titleBackImage = null;
        target.tileText = null;
        target.tileBaocun = null;
        target.tileImage = null;
        target.titleRelativelayout = null;
        target.myDownloadAllElection = null;
        target.myDownloadCancelSelection = null;
        target.myDownloadSelector = null;
        target.downSuccessProgressBar = null;
        target.successCacheSizeText = null;
        target.downSuccessRelavicelayout = null;

        // Clearing the listeners removes the views' references to the anonymous listeners that
        // point back at the activity.
        viewTitleBackImage.setOnClickListener(null);
        viewTitleBackImage = null;
        viewTileBaocun.setOnClickListener(null);
        viewTileBaocun = null;
        viewAllElection.setOnClickListener(null);
        viewAllElection = null;
        viewCancelSelection.setOnClickListener(null);
        viewCancelSelection = null;
    }
}
