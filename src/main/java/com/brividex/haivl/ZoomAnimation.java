/*
 * Animates a TouchImageView's zoom from its current level to a target over 500 ms with
 * accelerate-decelerate easing, while moving the chosen focus point toward the view centre. The
 * constructor sets the view to ANIMATE_ZOOM and converts the focus from touch to bitmap
 * coordinates, so the same image point is followed as the scale changes. Each run reposts itself
 * for the next frame until the eased fraction reaches 1, then returns the view to NONE.
 */
package com.brividex.haivl;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

// Chạy animation zoom tới mức zoom đích
final class ZoomAnimation implements Runnable {
    final TouchImageView view;
    private long startTime;
    private float startZoom;
    private float targetZoom;
    private float focusX;
    private float focusY;
    private boolean stretchImageToSuper;
    private AccelerateDecelerateInterpolator interpolator;
    private PointF startTouch;
    private PointF endTouch;

    ZoomAnimation(final TouchImageView view,
            final float targetZoom, final float focusX, final float focusY,
            final boolean stretchImageToSuper) {

        this.view = view;
        interpolator = new AccelerateDecelerateInterpolator();
        view.state = TouchImageState.ANIMATE_ZOOM;
        startTime = System.currentTimeMillis();
        startZoom = view.currentZoom;
        this.targetZoom = targetZoom;
        this.stretchImageToSuper = stretchImageToSuper;
        // Storing the focus in bitmap coordinates keeps it fixed to the image while the matrix
        // changes each frame.
        PointF t = view.touchToBitmapPoint(focusX, focusY);
        this.focusX = t.x;
        this.focusY = t.y;
        startTouch = view.bitmapToTouchPoint(this.focusX, this.focusY);
        // The focus point finishes at the view centre.
        endTouch = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    @Override
    public final void run() {
        float t = interpolate();
        double zoom = startZoom + t * (targetZoom - startZoom);
        // scaleImage takes a factor relative to the current zoom, so the wanted zoom is divided by
        // it; e.g. going from 1 to 3, t 0.5 gives zoom 2, and at currentZoom 1.6 the factor is
        // 1.25.
        double xzoomScale = zoom / view.currentZoom;
        view.scaleImage(xzoomScale, focusX, focusY, stretchImageToSuper);
        float xMovement = startTouch.x + t * (endTouch.x - startTouch.x);
        float yMovement = startTouch.y + t * (endTouch.y - startTouch.y);
        PointF t2 = view.bitmapToTouchPoint(focusX, focusY);
        // Translating by the gap between where the focus is now and where it should be this frame
        // moves it along a straight line from its start to the centre.
        view.matrix.postTranslate(xMovement - t2.x, yMovement - t2.y);

        view.fixScaleTranslation();
        view.setImageMatrix(view.matrix);
        if (view.imageStateListener != null) {
            ImageStateListener imageStateListener = view.imageStateListener;
        }
        if (t < 1f) {
            view.postOnAnimationCompat(this);
        } else {
            view.state = TouchImageState.NONE;
        }
    }

    private float interpolate() {
        long currTime = System.currentTimeMillis();
        // Example: 250 ms after start gives 0.5, which the interpolator maps to 0.5; times past
        // 500 ms are capped at 1 so the last frame lands exactly on targetZoom.
        float elapsed = (currTime - startTime) / 500.0F;
        elapsed = Math.min(1f, elapsed);
        return interpolator.getInterpolation(elapsed);
    }
}
