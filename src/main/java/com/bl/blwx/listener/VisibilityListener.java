package com.bl.blwx.listener;

/**
 * Told when a page becomes visible to the user or hidden.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
