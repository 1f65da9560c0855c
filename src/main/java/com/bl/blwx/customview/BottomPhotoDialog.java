/*
 * Shows a bottom sheet with album, take-photo and cancel choices, and hands the first two to
 * subclass hooks. onCreate inflates the layout, routes all three views to the single onClick, then
 * stretches the window across the screen and positions it. Every choice ends by cancelling the
 * dialog.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bl.blwx.R;

/**
 * 底部PhotoDialog
 */

public abstract class BottomPhotoDialog extends Dialog implements View.OnClickListener {

    /**
     * Used only to read the display height when the window is positioned.
     */
    private Activity activity;
    private FrameLayout takePhotoLayout;
    private FrameLayout albumLayout;
    private Button cancelButton;

    public BottomPhotoDialog(Activity activity) {
        super(activity, R.style.BottomDialogTheme);
        this.activity = activity;
    }

    /**
     * Runs on the first show, so the view fields stay null until the dialog has been shown once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_setting_get_head_picture);
        albumLayout = (FrameLayout) findViewById(R.id.flt_amble_upload);
        takePhotoLayout = (FrameLayout) findViewById(R.id.flt_take_photo_upload);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        albumLayout.setOnClickListener(this);
        takePhotoLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setupWindowPosition();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Reads the activity's display height into params.y (1920 on a 1080x1920 screen) with x at 0,
     * full width and content height, then passes the changed params to onWindowAttributesChanged.
     */
    private void setupWindowPosition() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = screenHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
    }

    /**
     * The subclass hook runs before cancel(), so it still sees the dialog as showing. Any other
     * view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.flt_amble_upload:
                onAlbumClick();
                cancel();
                break;
            case R.id.flt_take_photo_upload:
                onTakePhotoClick();
                cancel();
                break;
            default:
                break;
        }
    }

    public abstract void onTakePhotoClick();

    public abstract void onAlbumClick();
}
