/*
 * Lets a ViewPager's swiping be turned off by returning false from both touch methods.
 */
package com.bl.blwx.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off (setScanScroll(false)); pages then change only
 * through setCurrentItem.
 */
public class ViewPagerUtils extends ViewPager {

    private boolean scanScroll = true;

    public ViewPagerUtils(Context context) {
        super(context);
    }

    public ViewPagerUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While off, touches are never intercepted, so child views still receive them.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While off, the event is not consumed.
        return scanScroll && super.onTouchEvent(ev);
    }
}
