/*
 * Resizes a content view on the submission screen so it fits above the soft keyboard. start()
 * walks a fixed path: the first child of the submission container, its third child, then the first
 * child of the refresh layout and the first child of that RelativeLayout. It then registers a
 * global layout listener on the view it found. Each layout pass compares the window's visible
 * height with the last one seen. When the height has changed, it sets the view's height to the
 * visible height while the keyboard is up, or to the full root height otherwise.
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
import com.bl.blwx.utils.PtrClassicRefreshLayout;

/**
 * 提交页面键盘自适应助手
 */
public class SubmissionKeyboardHelper {
    private Activity activity;
    private View contentView;//需要调整高度的视图
    private RelativeLayout.LayoutParams contentParams;//内容视图的布局参数
    private int lastVisibleHeight;//上次可见高度

    public static SubmissionKeyboardHelper attach(Activity a) {
        return new SubmissionKeyboardHelper(a);
    }

    public SubmissionKeyboardHelper(Activity a) {
        this.activity = a;
    }

    public void start() {
        FrameLayout rootLayout = (FrameLayout) activity.findViewById(R.id.submission_fragment);
        View frameLayoutChild = rootLayout.getChildAt(0);
        // The layout must have this exact shape; if any check fails, contentView stays null and
        // registering the listener below throws a NullPointerException.
        if (frameLayoutChild instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) frameLayoutChild;
            View linearLayoutChild = linearLayout.getChildAt(2);
            if (linearLayoutChild instanceof PtrClassicRefreshLayout) {
                PtrClassicRefreshLayout ptrClassicRefreshLayout = (PtrClassicRefreshLayout) linearLayoutChild;
                View ptrClassicRefreshLayoutChild = ptrClassicRefreshLayout.getChildAt(0);
                if (ptrClassicRefreshLayoutChild instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) ptrClassicRefreshLayoutChild;
                contentView =  relativeLayout.getChildAt(0);
                }
            }
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
            }
        });
        // The cast needs RelativeLayout params; adjustLayout() changes the height on this same
        // object in place.
        contentParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustLayout() {
        int currHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout pass always sets a height; later
        // passes with the same height do nothing, so the requestLayout() below isn't repeated for
        // an unchanged height.
        if (currHeight != lastVisibleHeight) {
            int rootView = contentView.getRootView().getHeight();
            int keyboardHeight = rootView - currHeight;
            // The keyboard counts as open when it covers over a quarter of the root. With a 2000
            // px root and 1200 px visible, 800 > 500, so the height becomes 1200. With 1900 px
            // visible, 100 <= 500, so the height is the full 2000.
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
        // The visible frame leaves out the area the keyboard covers, so its height shrinks when
        // the keyboard opens.
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
