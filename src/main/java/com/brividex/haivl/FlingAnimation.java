/*
 * Animates a fling on a TouchImageView by driving a Scroller or OverScroller and applying its
 * position changes to the view's matrix. The constructor reads the current translation and
 * computes bounds so an image wider or taller than the view can scroll only until its edge meets
 * the view edge; an axis where the image fits gets a zero-length range. It then starts the fling.
 * run applies one step per animation frame and reposts itself until the scroller reports it is
 * finished, then drops the scroller. cancelFling stops a running fling and sets the view state
 * back to NONE.
 */
package com.brividex.haivl;

import android.graphics.Matrix;

@SuppressWarnings("deprecation")
final class FlingAnimation implements Runnable {
    final TouchImageView view;
    ScrollerHolder scroller;
    int lastX;
    int lastY;

    FlingAnimation(final TouchImageView view, final int velocityX,
            final int velocityY) {

        this.view = view;
        // Marks the view as flinging; the touch listener still accepts presses in this state and
        // cancels the fling on one.
        view.state = TouchImageState.FLING;
        scroller = new ScrollerHolder(view, view.context);
        view.matrix.getValues(view.matrixValues);

        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;

        if (view.getImageWidth() > view.viewWidth) {
            // Example: an image 1500 px wide in a 1000 px view gives minX -500 and maxX 0, so the
            // image can move at most 500 px left.
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;

        } else {
            // Pinning both bounds to the start value keeps the image from moving on this axis.
            maxX = minX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;

        } else {
            maxY = minY = startY;
        }

        // ScrollerHolder creates only the scroller this flag selects, so the other field is null.
        if (scroller.usesLegacyScroller) {
            scroller.scroller.fling(startX, startY, velocityX, velocityY,
                    minX, maxX, minY, maxY);
        } else {
            scroller.overScroller.fling(startX, startY, velocityX, velocityY,
                    minX, maxX, minY, maxY);
        }

        // The deltas in run are measured from these, so the first step starts from the translation
        // the fling began at.
        lastX = startX;
        lastY = startY;
    }

    public final void cancelFling() {
        if (scroller != null) {
            view.state = TouchImageState.NONE;
            if (scroller.usesLegacyScroller) {
                scroller.scroller.forceFinished(true);
            } else {
                scroller.overScroller.forceFinished(true);
            }
        }
    }

    @Override
    public final void run() {
        if (view.imageStateListener != null) {
            ImageStateListener imageStateListener = view.imageStateListener;
        }

        boolean finished;
        if (scroller.usesLegacyScroller) {
            finished = scroller.scroller.isFinished();

        } else {
            finished = scroller.overScroller.isFinished();
        }

        if (finished) {
            // Dropping the scroller ends the frame loop and makes a later cancelFling do nothing.
            scroller = null;
            return;
        }

        // Go through next scroll
        boolean scrollPerformed = false;
        if (scroller.usesLegacyScroller) {
            scrollPerformed = scroller.scroller.computeScrollOffset();
        } else {
            scrollPerformed = scroller.overScroller.computeScrollOffset();
            scrollPerformed |= scroller.overScroller.computeScrollOffset();
        }

        if (scrollPerformed) {
            int newX;
            int newY;

            if (scroller.usesLegacyScroller) {
                newX = scroller.scroller.getCurrX();
                newY = scroller.scroller.getCurrY();
            } else {
                newX = scroller.overScroller.getCurrX();
                newY = scroller.overScroller.getCurrY();
            }

            // The scroller reports absolute positions, so only the change since the last frame is
            // added with postTranslate.
            int deltaX = newX - lastX;
            int deltaY = newY - lastY;
            lastX = newX;
            lastY = newY;

            view.matrix.postTranslate(deltaX, deltaY);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);

            // Post On animation
            view.postOnAnimationCompat(this);
        }
    }
}
