/*
 * An ExpandableListView that takes part in nested scrolling as a NestedScrollingChild. Every
 * interface method is handed to a NestedScrollingChildHelper, which talks to a nested-scrolling
 * parent such as a CoordinatorLayout. Nested scrolling is switched on only on API 21 and above.
 * Both constructors call initHelper, because each override uses childHelper.
 */
package com.bl.blwx.customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class CustomExpandableListView extends ExpandableListView implements NestedScrollingChild{

    private NestedScrollingChildHelper childHelper;
    private int savedWidth;
    private int savedHeight;

    public CustomExpandableListView(Context context) {
        super(context);
        initHelper();
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initHelper();
    }

    private void initHelper() {
        // Must come before setNestedScrollingEnabled, because that override dereferences
        // childHelper.
        childHelper = new NestedScrollingChildHelper(this);
        // Below API 21 the helper keeps its default, which is disabled.
        if (Build.VERSION.SDK_INT >= 21) {
            setNestedScrollingEnabled(true);
        }
    }


    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Returns true when a parent agreed to take part in the scroll along the given axes.
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // The parent writes what it used into consumed. The result is true if it used any of dx or
        // dy.
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // The result is true when the parent consumed the fling before this list handles it.
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

}
