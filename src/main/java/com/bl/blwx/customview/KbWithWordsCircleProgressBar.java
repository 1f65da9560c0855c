/*
 * Draws a faint full ring and, over it, a white arc that starts at the top and sweeps clockwise by
 * the progress, with the percentage text centred. Setting the progress clamps it and redraws.
 */
package com.bl.blwx.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress bar with the percentage written in its middle (the upload progress of an image).
 */
public class KbWithWordsCircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Always within 0..100 after setProgress; starts at 0.
     */
    private int progress;

    public KbWithWordsCircleProgressBar(Context context) {
        this(context, null);
    }

    public KbWithWordsCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0x55FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * progress in percent; values outside 0..100 are held at the nearest end.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by one stroke width so its stroke stays inside the view.
        float inset = trackPaint.getStrokeWidth();
        // Draws in the top-left square of the smaller side; a wider view leaves empty space on the
        // right.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // -90 degrees is the top of the ring. Example: progress 25 sweeps 90 degrees, ending at
        // the right side.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, arcPaint);
        // Centres the text vertically. Ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down from the middle by half the text height.
        float baseline = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", size / 2, baseline, textPaint);
    }
}
