/*
 * Receives image loading events for the full image screen and posts a ViewImageBitmapUpdater with
 * the loaded bitmap to the UI thread, where ViewImageActivity shows it. Start, failure and cancel
 * events are ignored, so nothing changes when a load fails.
 */
package com.brividex.haivl;

import android.graphics.Bitmap;
import android.view.View;

final class ViewImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ViewImageActivity activity;

    ViewImageLoadListener(final ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(final String imageUri, final View view) {
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        // Xử lý ảnh cắt scroll
        activity.runOnUiThread(new ViewImageBitmapUpdater(this, bitmap));
    }

    // Hàm chạy khi load lỗi
    @Override
    public final void onLoadingFailed(final String imageUri, final View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(final String imageUri, final View view) {
    }
}
