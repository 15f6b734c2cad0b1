package com.brividex.haivl;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView with pinch and double-tap zoom, drag and fling. currentZoom 1 is the drawable fitted
 * inside the view.
 */
public class TouchImageView extends ImageView {
    TouchImageState state;
    Context context;
    Matrix matrix;
    float[] matrixValues;
    float currentZoom = 1;
    float minScale = 1;
    float maxScale = 3;
    int viewWidth;
    int viewHeight;
    // Drawable size once fitted to the view, at currentZoom 1.
    private float matchViewWidth;
    private float matchViewHeight;
    FlingAnimation fling;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    View.OnTouchListener userTouchListener;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    ImageStateListener imageStateListener;

    public TouchImageView(final Context context) {
        super(context);
        setup(context);
    }

    public TouchImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public TouchImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(final Context context) {
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this));
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
        matrix = new Matrix();
        matrixValues = new float[9];
        setScaleType(ScaleType.MATRIX);
        state = TouchImageState.NONE;
        super.setOnTouchListener(new TouchImageTouchListener(this));
    }

    // The built-in listener stays installed; it forwards events to the user's one.
    @Override
    public void setOnTouchListener(final View.OnTouchListener l) {
        userTouchListener = l;
    }

    public void setOnDoubleTapListener(final GestureDetector.OnDoubleTapListener l) {
        doubleTapListener = l;
    }

    // setImageBitmap also ends here.
    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-fitted only when the size changes, so a later layout pass keeps the zoom.
        if (viewWidth != getMeasuredWidth() || viewHeight != getMeasuredHeight()) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            fitImageToView();
        }
    }

    // Scales the drawable to fit inside the view, centred, and resets the zoom.
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        // viewWidth is also 0 while the super constructor runs, before setup.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        matchViewWidth = scale * drawable.getIntrinsicWidth();
        matchViewHeight = scale * drawable.getIntrinsicHeight();
        currentZoom = 1;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - matchViewWidth) / 2, (viewHeight - matchViewHeight) / 2);
        setImageMatrix(matrix);
    }

    float getImageWidth() {
        return matchViewWidth * currentZoom;
    }

    float getImageHeight() {
        return matchViewHeight * currentZoom;
    }

    void fixTranslation() {
        matrix.getValues(matrixValues);
        matrixValues[Matrix.MTRANS_X] = fixTranslation(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        matrixValues[Matrix.MTRANS_Y] = fixTranslation(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        matrix.setValues(matrixValues);
    }

    // Content smaller than the view is centred; larger content keeps its edges outside the view.
    private static float fixTranslation(final float trans, final float viewSize, final float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2;
        }
        return Math.max(viewSize - contentSize, Math.min(0, trans));
    }

    // fixTranslation already centres an axis where the image is smaller than the view.
    void fixScaleTranslation() {
        fixTranslation();
    }

    static float fixDragTranslation(final float delta, final float viewSize, final float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    void scaleImage(final double deltaScale, final float focusX, final float focusY,
            final boolean stretchImageToSuper) {
        // Stretching lets a pinch pass the limits; TouchImageScaleListener animates back.
        float lowerScale = stretchImageToSuper ? 0.75f * minScale : minScale;
        float upperScale = stretchImageToSuper ? 1.25f * maxScale : maxScale;
        float origZoom = currentZoom;
        currentZoom = Math.max(lowerScale, Math.min(upperScale, (float) (currentZoom * deltaScale)));
        float delta = currentZoom / origZoom;
        matrix.postScale(delta, delta, focusX, focusY);
        fixScaleTranslation();
    }

    PointF touchToBitmapPoint(final float x, final float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    PointF bitmapToTouchPoint(final float bx, final float by) {
        float[] point = {bx, by};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    void postOnAnimationCompat(final Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(action);
        } else {
            postDelayed(action, 1000 / 60);
        }
    }
}
