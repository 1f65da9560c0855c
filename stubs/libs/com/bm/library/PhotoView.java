// Small working replacement for com.bm.library PhotoView (not served by any registry): only the
// members this app calls. An ImageView the user can zoom with two fingers (once enable() is called)
// and pan while zoomed; a tap is passed to the click listener.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean enabled;
    private float maxScale = 2.5f;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // Only a single tap and a drag are handled here, so a double tap does not zoom, unlike the
        // bm library PhotoView, where a double tap zooms in or back out.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    applyMatrix();
                    return true;
                }
                return false;
            }
        });
    }

    /** Turns on zooming. */
    public void enable() {
        enabled = true;
    }

    /** The largest zoom, as a multiple of the fitted size. */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Fits the image in the view, then applies the zoom and pan; the zoomed image stays on screen. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0) {
            return;
        }
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        RectF shown = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix all = new Matrix(fit);
        all.postConcat(matrix);
        all.mapRect(shown);
        float dx = 0;
        float dy = 0;
        if (shown.width() <= getWidth()) {
            dx = getWidth() / 2f - shown.centerX();
        } else if (shown.left > 0) {
            dx = -shown.left;
        } else if (shown.right < getWidth()) {
            dx = getWidth() - shown.right;
        }
        if (shown.height() <= getHeight()) {
            dy = getHeight() / 2f - shown.centerY();
        } else if (shown.top > 0) {
            dy = -shown.top;
        } else if (shown.bottom < getHeight()) {
            dy = getHeight() - shown.bottom;
        }
        matrix.postTranslate(dx, dy);
        all.postTranslate(dx, dy);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(all);
    }
}
