/*
 * Wires the submission screen's views into the fields of a BLSubmissionActivity and routes clicks
 * on the back image to its onViewClicked. The constructor looks up each view by id under a root
 * view, and ButterKnife's Utils throws if a required view is missing or has the wrong type. The
 * click listener is set on the back image, and a reference to that view is kept. unbind nulls the
 * activity's fields and detaches that listener, and it may run only once per binding.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;
import cn.talreno.h5plus.LollipopFixedWebView;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

public class BLSubmissionActivity_ViewBinding implements Unbinder {
    private BLSubmissionActivity target;

    /**
     * Kept after the target's fields are cleared, so that unbind can still remove the click
     * listener from this view.
     */
    private View titleBackImageView;

    public BLSubmissionActivity_ViewBinding(BLSubmissionActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BLSubmissionActivity_ViewBinding(final BLSubmissionActivity target, View source) {
        this.target = target;

        View view;
        // The back image is looked up once and serves both as a field and as a click source, which
        // is why the lookup description names both.
        view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
        target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
        titleBackImageView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive before it
        // re-enables itself, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.submissionWebview = Utils.findRequiredViewAsType(source, R.id.submission_webview, "field 'submissionWebview'", LollipopFixedWebView.class);
        target.submissionRefreshlayout = Utils.findRequiredViewAsType(source, R.id.submission_refreshlayout, "field 'submissionRefreshlayout'", PtrClassicRefreshLayout.class);
        target.submissionProgressBar = Utils.findRequiredViewAsType(source, R.id.submission_ProgressBar, "field 'submissionProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BLSubmissionActivity target = this.target;
        // Clearing target before anything else makes a second unbind call fail here instead of
        // touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBackImage = null;
        target.tileText = null;
        target.submissionWebview = null;
        target.submissionRefreshlayout = null;
        target.submissionProgressBar = null;

        titleBackImageView.setOnClickListener(null);
        titleBackImageView = null;
    }
}
