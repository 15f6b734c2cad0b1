/*
 * Applies pinch gestures to a TouchImageView. While a pinch lasts the view is in ZOOM state and
 * each step scales the image around the pinch focus. When the pinch ends the state returns to
 * NONE, and if the zoom went past minScale or maxScale, a ZoomAnimation brings it back to that
 * limit around the view centre.
 */
package com.brividex.haivl;

import android.view.ScaleGestureDetector;

// Định nghĩa hàm xử lý zoom
// Xử lý zoom-in zoom-out
final class TouchImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    TouchImageScaleListener(final TouchImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector detector) {
        double scaleFactor = detector.getScaleFactor();
        float x = detector.getFocusX();
        float y = detector.getFocusY();
        view.scaleImage(scaleFactor, x, y, true);

        if (view.imageStateListener != null) {
            ImageStateListener imageStateListener = view.imageStateListener;
        }
        // Returning true tells the detector the factor was used, so the next factor is measured
        // from this step.
        return true;
    }

    @Override
    public final boolean onScaleBegin(final ScaleGestureDetector detector) {
        // ZOOM state makes the touch listener skip its drag handling until the pinch ends.
        view.state = TouchImageState.ZOOM;
        return true;
    }

    @Override
    public final void onScaleEnd(final ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.state = TouchImageState.NONE;
        float targetZoom = view.currentZoom;

        // Nếu vượt giới hạn zoom thì animate về giới hạn
        boolean animateToZoomBoundary = false;
        if (view.currentZoom > view.maxScale) {
            targetZoom = view.maxScale;
            animateToZoomBoundary = true;
        } else if (view.currentZoom < view.minScale) {
            targetZoom = view.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            // Example: with maxScale 3 and a pinch that ended at 3.4, the image animates back to 3
            // around the middle of the view.
            ZoomAnimation zoomAnimation = new ZoomAnimation(view, targetZoom, view.viewWidth / 2, view.viewHeight / 2, true);
            view.postOnAnimationCompat(zoomAnimation);
        }
    }
}
