package com.brividex.haivl;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

// Hàm lắng nghe sự kiện touch (trong quá trình touch)
// Xử lý scroll
final class TouchImageTouchListener implements View.OnTouchListener {
    final TouchImageView view;
    private PointF lastTouch;

    TouchImageTouchListener(final TouchImageView view) {
        this.view = view;
        lastTouch = new PointF();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Khai báo các giá trị touch
        view.scaleDetector.onTouchEvent(event);
        view.gestureDetector.onTouchEvent(event);
        PointF currentTouch = new PointF(event.getX(), event.getY());

        // In ZOOM or ANIMATE_ZOOM drag is skipped, but the matrix is still applied below.
        if (view.state == TouchImageState.NONE
                || view.state == TouchImageState.DRAG
                || view.state == TouchImageState.FLING) {
            switch (event.getAction()) {
                // điểm tiếp xúc đầu tiên của 1 ngón tay với màn hình
                case MotionEvent.ACTION_DOWN: {
                    lastTouch.set(currentTouch);

                    // A new touch stops a running fling so the finger takes over at once.
                    if (view.fling != null) {
                        view.fling.cancelFling();
                    }

                    view.state = TouchImageState.DRAG;
                    break;
                }

                // một ngón tay không còn chạm vào màn hình cũng như khi kết thúc 1 sự kiện
                case MotionEvent.ACTION_UP:
                // Lifting any one pointer ends the drag state.
                case MotionEvent.ACTION_POINTER_UP: {
                    view.state = TouchImageState.NONE;
                    break;
                }

                // ngón tay di chuyển theo 1 hướng trên màn hình
                case MotionEvent.ACTION_MOVE: {
                    if (view.state == TouchImageState.DRAG) {
                        float deltaX = currentTouch.x - lastTouch.x;
                        float deltaY = currentTouch.y - lastTouch.y;
                        // The drag delta passes through fixDragTranslation with the view and image
                        // size on each axis before it is applied.
                        float fixTransX = TouchImageView.fixDragTranslation(
                                deltaX, view.viewWidth, view.getImageWidth());
                        float fixTransY = TouchImageView.fixDragTranslation(
                                deltaY, view.viewHeight, view.getImageHeight());
                        view.matrix.postTranslate(fixTransX, fixTransY);
                        view.fixTranslation();
                        // lastTouch moves only while dragging, so each move applies just the
                        // distance since the last event.
                        lastTouch.set(currentTouch.x, currentTouch.y);
                    }
                    break;
                }
            }
        }

        view.setImageMatrix(view.matrix);

        // thực hiện OnTouch
        if (view.userTouchListener != null) {
            view.userTouchListener.onTouch(v, event);
        }

        if (view.imageStateListener != null) {
            ImageStateListener imageStateListener = view.imageStateListener;
        }

        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }
}
