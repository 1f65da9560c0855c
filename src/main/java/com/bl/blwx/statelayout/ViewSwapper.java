/*
 * Puts a replacement view in the host view's slot within its parent, and can put the host back. On
 * the first setCurrentView it records the host's parent, child index and layout params. Each later
 * swap removes whatever sits at that index and adds the new view there with the host's params.
 */
package com.bl.blwx.statelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the host view in its parent for another view at the same position.
 */
public class ViewSwapper implements StateHost {

    private View hostView;

    private View currentView;

    private ViewGroup parent;

    /**
     * Stays 0 if the host is not found among the parent's children.
     */
    private int index;

    private ViewGroup.LayoutParams layoutParams;

    public ViewSwapper(View hostView) {
        this.hostView = hostView;
    }

    // Remembers the parent, position and layout params of the host view.
    private void captureParent() {
        layoutParams = hostView.getLayoutParams();

        if (hostView.getParent() != null) {
            parent = (ViewGroup) hostView.getParent();
        } else {
            //this should be the content view of this activity
            parent = (ViewGroup) hostView.getRootView().findViewById(android.R.id.content);
        }

        int count = parent.getChildCount();

        for (int x = 0; x < count; x++) {
            if (hostView == parent.getChildAt(x)) {
                this.index = x;
                break;
            }
        }

        currentView = hostView;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }


    @Override
    public void restore() {
        // For example, with the host at index 2, a placeholder goes to index 2 and restore puts
        // the host back at 2.
        setCurrentView(hostView);
    }

    @Override
    public void setCurrentView(View currentView) {
        // Because the parent is captured on first use, the host must by then be attached, or have
        // a root holding android.R.id.content.
        if (parent == null) {
            captureParent();
        }

        this.currentView = currentView;

        // A view already in the slot is left alone. Otherwise it is first removed from any current
        // parent, since addView rejects a view that still has one.
        if (parent.getChildAt(index) != currentView) {
            ViewGroup viewGroup = (ViewGroup) currentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(currentView);
            }
            parent.removeViewAt(index);
            // The host's params are reused because inflateView passes no root, so an inflated view
            // has no params of its own.
            parent.addView(currentView, index, layoutParams);
        }
    }

    @Override
    public void showLayoutById(int layoutId) {
        setCurrentView(inflateView(layoutId));
    }

    @Override
    public View inflateView(int layout) {
        return LayoutInflater.from(hostView.getContext()).inflate(layout, null);
    }

    @Override
    public Context getContext() {
        return hostView.getContext();
    }

    @Override
    public View getOriginalView() {
        return hostView;
    }
}
