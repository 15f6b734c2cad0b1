package com.brividex.haivl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {
    private TouchImageView view;

    @Before
    public void setUp() {
        view = new TouchImageView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(500, 250, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(bitmap);
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
    }

    private float trans(int index) {
        view.matrix.getValues(view.matrixValues);
        return view.matrixValues[index];
    }

    @Test
    public void fitsInsideViewCentred() {
        assertEquals(1f, view.currentZoom, 0f);
        assertEquals(1000f, view.getImageWidth(), 0.01f);
        assertEquals(500f, view.getImageHeight(), 0.01f);
        assertEquals(250f, trans(Matrix.MTRANS_Y), 0.01f);
    }

    @Test
    public void zoomIsClampedToLimits() {
        view.scaleImage(10, 500, 500, false);
        assertEquals(view.maxScale, view.currentZoom, 0.001f);
        view.scaleImage(0.01, 500, 500, false);
        assertEquals(view.minScale, view.currentZoom, 0.001f);
    }

    @Test
    public void stretchZoomStopsAtStretchBounds() {
        view.scaleImage(1.2, 500, 500, true);
        assertEquals(1.2f, view.currentZoom, 0.001f);
        view.scaleImage(10, 500, 500, true);
        assertEquals(1.25f * view.maxScale, view.currentZoom, 0.001f);
        view.scaleImage(0.01, 500, 500, true);
        assertEquals(0.75f * view.minScale, view.currentZoom, 0.001f);
    }

    @Test
    public void dragIsBlockedOnlyWhenContentFits() {
        assertEquals(0f, TouchImageView.fixDragTranslation(30, 1000, 800), 0f);
        assertEquals(0f, TouchImageView.fixDragTranslation(30, 1000, 1000), 0f);
        assertEquals(30f, TouchImageView.fixDragTranslation(30, 1000, 1200), 0f);
    }

    @Test
    public void fixTranslationKeepsEdgesInsideView() {
        view.scaleImage(3, 500, 500, false); // image 3000 x 1500
        view.matrix.postTranslate(5000, 5000);
        view.fixTranslation();
        assertEquals(0f, trans(Matrix.MTRANS_X), 0.01f);
        assertEquals(0f, trans(Matrix.MTRANS_Y), 0.01f);
        view.matrix.postTranslate(-9000, -9000);
        view.fixTranslation();
        assertEquals(-2000f, trans(Matrix.MTRANS_X), 0.01f);
        assertEquals(-500f, trans(Matrix.MTRANS_Y), 0.01f);
    }
}
