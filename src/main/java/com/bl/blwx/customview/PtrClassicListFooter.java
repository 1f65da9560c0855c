package com.bl.blwx.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The load-more footer of the app's paged lists: says whether more is loading.
 */
public class PtrClassicListFooter extends TextView implements PtrUIHandler {

    public PtrClassicListFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("上拉加载更多");
    }

    /** Kept for the header's API; the footer shows no update time. */
    public void setLastUpdateTimeRelateObject(Object object) {
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("上拉加载更多");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("加载中…");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("上拉加载更多");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
    }
}
