/*
 * Turns taps, double taps, flings and long presses detected on a TouchImageView into view actions.
 * Double taps and single taps go to the view's doubleTapListener first. A double tap while the
 * view is idle toggles between minScale and maxScale with a ZoomAnimation, and a fling replaces
 * any running FlingAnimation.
 */
package com.brividex.haivl;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView view;

    TouchGestureListener(final TouchImageView view) {
        this.view = view;
    }

    // Hàm xử lý click đúp (zoom-in)
    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        boolean consumed = false;
        if (view.doubleTapListener != null) {
            consumed = view.doubleTapListener.onDoubleTap(e);
        }

        if (view.state == TouchImageState.NONE) {
            // Example: at minScale the target is maxScale; at any other zoom, including a partial
            // zoom, it goes back to minScale.
            float targetZoom = (view.currentZoom == view.minScale) ? view.maxScale : view.minScale;
            ZoomAnimation zoomAnimation = new ZoomAnimation(view, targetZoom, e.getX(),
                    e.getY(), false);
            view.postOnAnimationCompat(zoomAnimation);
            // The zoom marks the event consumed even when the user listener returned false.
            consumed = true;
        }

        return consumed;
    }

    @Override
    public final boolean onDoubleTapEvent(final MotionEvent e) {
        if (view.doubleTapListener != null) {
            return view.doubleTapListener.onDoubleTapEvent(e);
        }

        return false;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
            final float velocityY) {
        if (view.fling != null) {
            // Stopping the old fling first keeps two animations from moving the matrix at once.
            view.fling.cancelFling();
        }

        // Kept in view.fling so a later press or fling can cancel it.
        view.fling = new FlingAnimation(view, (int) velocityX, (int) velocityY);
        view.postOnAnimationCompat(view.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        if (view.doubleTapListener != null) {
            return view.doubleTapListener.onSingleTapConfirmed(e);
        }

        // Without a listener, the tap becomes a normal click on the view.
        return view.performClick();
    }
}
