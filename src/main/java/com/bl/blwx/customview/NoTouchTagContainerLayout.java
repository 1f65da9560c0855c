/*
 * setTags builds one bordered TextView per tag. onMeasure and onLayout then run the same
 * row-wrapping walk over the visible children: a child starts a new row when the row already holds
 * something and adding spacing plus the child's width would pass the available width. onMeasure
 * sums the row heights to size the view, and onLayout places each child at its measured size.
 * dispatchTouchEvent returns false, so no touch reaches the tags.
 */
package com.bl.blwx.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.blwx.R;

import java.util.ArrayList;

/**
 * Tags (short labels) laid out left to right, wrapping to a new row when a row is full. It takes
 * no touches, so a tap reaches the list item it sits in.
 */
public class NoTouchTagContainerLayout extends ViewGroup {

    /**
     * The gap between tags in a row and also between rows; 6dp.
     */
    private int spacing;

    public NoTouchTagContainerLayout(Context context) {
        this(context, null);
    }

    public NoTouchTagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoTouchTagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(6);
    }

    /**
     * Replaces the shown tags with these texts, in order.
     */
    public void setTags(ArrayList<String> tags) {
        removeAllViews();
        int color = ContextCompat.getColor(getContext(), R.color.colorTheme);
        for (String tag : tags) {
            TextView tagView = new TextView(getContext());
            // Tags are trimmed before they are shown.
            tagView.setText(tag.trim());
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tagView.setTextColor(color);
            tagView.setSingleLine(true);
            tagView.setPadding(dp(6), dp(2), dp(6), dp(2));
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(3));
            // Half a dp but never under 1px: on a 2x screen dp(1) is 2, giving 1.
            border.setStroke(Math.max(1, dp(1) / 2), color);
            tagView.setBackground(border);
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no limit, so all tags stay on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The lineWidth > 0 check keeps a tag wider than the row on a row of its own, instead
            // of adding an empty row above it.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Example: max 100, spacing 12, tags 40, 40 and 30. The row is 40, then 92; the third
            // tag would make 92+12+30=134 > 100, so it starts a new row at 30.
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // For an exact mode, the given width is used. For an at-most mode, the width is the widest
        // row plus padding, capped at the given size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Same rule as onMeasure, but measured from the laid-out right edge. x already
            // includes the trailing spacing, so x + w is this tag's right edge.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6dp at density 2.75 is 16.5, plus 0.5 gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
