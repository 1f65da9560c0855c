// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry):
// the helpers the app calls, written from those calls.
package com.ldf.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public final class Utils {

    /**
     * Marks shown on day cells, keyed by CalendarDate.toString() ("yyyy-M-d").
     */
    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data != null ? data : new HashMap<String, String>();
    }

    public static int dpi2px(Context context, float dpi) {
        return (int) (context.getResources().getDisplayMetrics().density * dpi + 0.5f);
    }

    /**
     * Moves the list under the calendar so that its top sits y pixels below the top of parent:
     * the cell height leaves one week row of the calendar visible, the calendar's height the whole
     * month. direction says which way the list goes (1 up to a week row, 2 down below the month).
     * The move is animated over duration milliseconds.
     */
    public static void scrollTo(CoordinatorLayout parent, final RecyclerView child, int y, int duration, int direction) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        if (params.topMargin == y) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, y);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.topMargin = (Integer) animation.getAnimatedValue();
                child.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
