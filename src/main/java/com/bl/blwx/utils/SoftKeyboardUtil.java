package com.bl.blwx.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens or closes, from how much of its window the visible
 * frame leaves uncovered.
 */
public class SoftKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }

    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int previousHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int covered = decorView.getRootView().getHeight() - visible.bottom;
                if (covered == previousHeight) {
                    return;
                }
                previousHeight = covered;
                // More than a fifth of the window covered is taken as the keyboard.
                if (covered > decorView.getRootView().getHeight() / 5) {
                    listener.onKeyboardShow(covered);
                } else {
                    listener.onKeyboardHide(covered);
                }
            }
        });
    }
}
