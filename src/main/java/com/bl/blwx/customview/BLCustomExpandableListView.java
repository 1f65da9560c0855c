/*
 * An ExpandableListView that measures itself at the full height of its rows, so it can sit inside
 * a scrolling parent the way a ListView would.
 */
package com.bl.blwx.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 自定义 ExpandableListView 实现内部高度自适应; 用法同 ListView;
 */
public class BLCustomExpandableListView extends ExpandableListView {
    public BLCustomExpandableListView(Context context) {
        super(context);
    }

    public BLCustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to fit
        // the remaining 30 bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
