/*
 * Binds the network settings screen's back image, title text and switch to the activity, and sends
 * back-image clicks to onViewClicked(). unbind() clears those fields and the listener, and it may
 * run only once.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.blwx.R;

public class BLNetWorkActivity_ViewBinding implements Unbinder {
    private BLNetWorkActivity target;

    private View titleBackView;

    public BLNetWorkActivity_ViewBinding(BLNetWorkActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public BLNetWorkActivity_ViewBinding(final BLNetWorkActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws, with the quoted description naming
        // the field.
        view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
        target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
        titleBackView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, and calls
        // the no-argument onViewClicked().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.myNetworkNotification = Utils.findRequiredViewAsType(source, R.id.my_network_notification, "field 'myNetworkNotification'", Switch.class);
    }

    @Override
    public void unbind() {
        BLNetWorkActivity target = this.target;
        // A second call finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBackImage = null;
        target.tileText = null;
        target.myNetworkNotification = null;

        // The listener captures the activity, so removing it keeps the back image from holding the
        // finished activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
