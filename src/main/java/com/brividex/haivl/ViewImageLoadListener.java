package com.brividex.haivl;

import android.graphics.Bitmap;
import android.view.View;

final class ViewImageLoadListener implements com.a.a.b.f.a_2 {
    final ViewImageActivity activity;

    ViewImageLoadListener(final ViewImageActivity vna) {
        activity = vna;
    }

    @Override
    public final void a() {
    }

    /**
     * Views may only be touched on the UI thread, so the loaded bitmap is handed to a Runnable
     * posted there.
     */
    @Override
    public final void a(final Bitmap bitmap) {
        // Xử lý ảnh cắt scroll
        activity.runOnUiThread(new ViewImageBitmapUpdater(this, bitmap));
    }

    // Hàm chạy khi load lỗi
    @Override
    public final void a(final String imageUri, final View view, final com.a.a.b.a.b failReason) {
    }
}
