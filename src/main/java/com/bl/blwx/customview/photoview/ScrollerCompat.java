/*
 * Wraps a platform scroller behind one abstract API so callers can run fling animations the same
 * way on every API level. create picks the implementation once from the SDK version. The caller
 * then calls fling, polls computeScrollOffset on each frame and reads getCurrX/getCurrY, or stops
 * early with forceFinished. Below API 9 a plain Scroller is used, otherwise an OverScroller.
 */
package com.bl.blwx.customview.photoview;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * A simple class providing a layer on top of either {@link android.widget.Scroller} and
 * {@link android.widget.OverScroller}.
 */
public abstract class ScrollerCompat {

    public static ScrollerCompat create(Context context) {
        // Example: on API 8 this branch returns the Scroller-backed version, and on API 9 or later
        // the OverScroller one.
        if (Build.VERSION.SDK_INT < 9) {
            return new ScrollerCompatBase(context);
        } else {
            return new ScrollerCompatGingerbread(context);
        }
    }

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                               int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    /**
     * Passes every call unchanged to an OverScroller, so overX and overY let the fling run past
     * its bounds by that many pixels.
     */
    private static class ScrollerCompatGingerbread extends ScrollerCompat {

        private OverScroller scroller;

        public ScrollerCompatGingerbread(Context context) {
            super();
            scroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                          int minY, int maxY, int overX, int overY) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

    }

    /**
     * Passes calls to a Scroller, which has no overscroll parameters.
     */
    private static class ScrollerCompatBase extends ScrollerCompat {

        private Scroller scroller;

        public ScrollerCompatBase(Context context) {
            super();
            scroller = new Scroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                          int minY, int maxY, int overX, int overY) {
            // overX and overY are dropped here, so on this path the fling is bounded only by the
            // min and max values.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

    }

}
