package com.brividex.haivl;

import android.graphics.Bitmap;
import android.view.View;

final class CommentImageLoadListener implements com.a.a.b.f.a_2 {
    final CommentActivity activity;

    CommentImageLoadListener(final CommentActivity activity) {
        this.activity = activity;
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

        activity.runOnUiThread(new CommentImageBitmapUpdater(this, bitmap));
    }

    // Hàm chạy khi load lỗi
    @Override
    public final void a(final String uri, final View view, final com.a.a.b.a.b reason) {
    }
}
