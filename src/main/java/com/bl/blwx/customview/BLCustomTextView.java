/*
 * A TextView that draws a rounded border after its text, in the colour read from the
 * CustomTextView styleable, and only while it has text.
 */
package com.bl.blwx.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bl.blwx.R;

public class BLCustomTextView extends androidx.appcompat.widget.AppCompatTextView {

    private final Paint strokePaint;
    private final int strokeColor;
    private static final int STROKE_WIDTH = 2;

    public BLCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Index 0 is the first attribute in R.styleable.CustomTextView. If it is missing, the
        // transparent default draws no visible border.
        this.strokeColor = typedArray.getColor(0, Color.TRANSPARENT);

        typedArray.recycle();
        //初始化画笔
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        // The 2 here is in raw pixels, not dp.
        strokePaint.setStrokeWidth(STROKE_WIDTH);
        strokePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //如果没有内容，不绘制边框
        if (getText().toString().length() == 0) {
            return;
        }

        strokePaint.setColor(strokeColor);
        // For example, a 100 × 40 view gives the rectangle (2, 2, 98, 38) with a 5 px corner
        // radius.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //绘制边框，把线的中心点放在2的位置，所以矩形需要整体向内部偏移2的距离
        canvas.drawRoundRect(new RectF(STROKE_WIDTH, STROKE_WIDTH, width - STROKE_WIDTH, height - STROKE_WIDTH), 5, 5, strokePaint);
    }
}
