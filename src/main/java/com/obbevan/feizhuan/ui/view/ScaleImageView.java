/*
 * Shows its drawable through an image matrix. fitCenter maps the drawable into the view, centred
 * and whole, and counts that as scale 1. Pinch gestures then scale the matrix around the fingers'
 * focus, with scale tracking the total zoom so it never passes MAX_SCALE. Shrinking to 1 or below
 * snaps back to the fitted view.
 */
package com.obbevan.feizhuan.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view and zooms it with a pinch, between 1x and 4x.
 */
public class ScaleImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public ScaleImageView(Context context) {
        super(context);
        // The MATRIX scale type is needed, because without it ImageView ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor is capped so scale never goes above 4: at scale 3, a raw factor of
                // 1.5 becomes 4/3 and scale ends at 4. Returning true makes the next factor
                // relative to this event.
                float factor = Math.min(d.getScaleFactor(), MAX_SCALE / scale);
                // For example, at scale 1.2 a factor of 0.8 gives 0.96, so the image refits and
                // scale resets to 1.
                if (scale * factor <= 1f) {
                    fitCenter();
                } else {
                    scale *= factor;
                    matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    private void fitCenter() {
        Drawable drawable = getDrawable();
        // Before layout the width is 0, so the call does nothing and onSizeChanged refits later.
        // Drawables with no intrinsic size report -1 and are skipped.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // setRectToRect overwrites any zoom. For example, a 200x100 image in a 400x400 view is
        // scaled by 2 to 400x200 and moved 100 down.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Always returns true, so the view receives the whole gesture; there is no panning or
        // click handling.
        return true;
    }
}
