/*
 * Resizes the web payment page's content view to fit above the soft keyboard. start() takes the
 * first child of the payment frame, the third child of that layout and the first child of the
 * RelativeLayout found there. It then listens for global layout passes. Each pass with a new
 * visible window height sets the view's height to the visible height when the keyboard covers over
 * a quarter of the root view, or to the full root height otherwise.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bl.blwx.R;

/**
 * 打开键盘后webview高度自适应
 */

public class WebPayKeyboardHelper {
    private Activity activity;
    private View contentView;//需要调整高度的视图
    private RelativeLayout.LayoutParams contentParams;//内容视图的布局参数
    private int lastVisibleHeight;//上次可见高度

    /**
     * Each call makes and returns a new helper. start() must still be
     * called on it.
     */
    public static WebPayKeyboardHelper attach(Activity a) {
        return new WebPayKeyboardHelper(a);
    }

	public WebPayKeyboardHelper(Activity a) {
        this.activity = a;
    }

    public void start() {
        FrameLayout rootLayout = (FrameLayout) activity.findViewById(R.id.webpay_frameLayout);
        View frameLayoutChild = rootLayout.getChildAt(0);
        // The layout must have this shape; otherwise contentView stays null and registering the
        // listener below throws a NullPointerException.
        if (frameLayoutChild instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) frameLayoutChild;
            View linearLayoutChild = linearLayout.getChildAt(2);
            if (linearLayoutChild instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) linearLayoutChild;
                contentView =  relativeLayout.getChildAt(0);
            }
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
            }
        });
        // The cast needs RelativeLayout params; adjustLayout() changes this object's height in
        // place.
        contentParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustLayout() {
        int currHeight = getVisibleHeight();
        // The stored height starts at 0, so the first pass always sets a height; an unchanged
        // height later is skipped, which keeps requestLayout() from repeating.
        if (currHeight != lastVisibleHeight) {
            int rootView = contentView.getRootView().getHeight();
            int keyboardHeight = rootView - currHeight;
            // With an 1800 px root and 1000 px visible, 800 > 450, so the height becomes 1000.
            // With 1700 px visible, 100 <= 450, so the height is the full 1800.
            if (keyboardHeight > rootView / 4) {
                //当前页面可视高度<总的页面高度*3/4 当前为键盘弹起的状态
                contentParams.height = rootView - keyboardHeight;
            } else {
                //当前页面可视高度>总的页面高度*3/4 当前为键盘收起的状态
                contentParams.height = rootView;
            }
            contentView.requestLayout();
            lastVisibleHeight = currHeight;
        }
    }

    /**
     * 计算可见区域高度
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        // The visible frame shrinks by the area the keyboard covers while it is open.
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
