/*
 * Adds load-more to PtrFrameLayout: dispatchTouchEvent measures each upward drag, and a long
 * enough one calls loadMoreIfAtEnd. That method asks the handler given to setPtrHandler whether
 * the content, with the footer from setFooterView, can load more.
 */
package com.bl.blwx.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh that also loads more: dragging up at the end of the content calls
 * PtrDefaultHandler2.onLoadMoreBegin; refreshComplete ends either.
 */
public class PtrClassicRefreshLayout extends PtrFrameLayout {

    private PtrHandler handler;
    private View footer;
    private float downY;

    public PtrClassicRefreshLayout(Context context) {
        super(context);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        super.setPtrHandler(ptrHandler);
        // Keeps the handler, since the load-more check needs a PtrDefaultHandler2.
        handler = ptrHandler;
    }

    public void setFooterView(View footer) {
        this.footer = footer;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && downY - e.getY() > getHeight() / 10f) {
            loadMoreIfAtEnd();
        }
        // Always passes the event on, so the pull-to-refresh behaviour of the parent still runs.
        return super.dispatchTouchEvent(e);
    }

    /** Asks the handler for more when the content shows its last item. */
    public boolean loadMoreIfAtEnd() {
        // Any other handler type, or content not at its end, gives false with no call.
        if (handler instanceof PtrDefaultHandler2
                && ((PtrDefaultHandler2) handler).checkCanDoLoadMore(this, getContentView(), footer)) {
            ((PtrDefaultHandler2) handler).onLoadMoreBegin(this);
            return true;
        }
        return false;
    }
}
