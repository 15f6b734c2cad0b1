/*
 * Image loading listener for the user's profile picture in the home screen's header. When the
 * picture arrives it is shown in the given ImageView, the TextView gets the current user's name,
 * and HomeMainActivity is notified with the bitmap. Start, failure and cancel events do nothing,
 * so on failure both views keep their previous content.
 */
package com.brividex.haivl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HomeProfileImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final HomeMainActivity activity;
    private final TextView textView;
    private final ImageView imageView;

    HomeProfileImageListener(final HomeMainActivity activity, final ImageView imageView, final TextView textView) {
        this.activity = activity;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final void onLoadingStarted(final String imageUri, final View view) {
    }

    // Lấy được ảnh
    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        imageView.setImageBitmap(loadedImage);
        // Reads activity.currentUser when loading completes, so the user must already be stored by
        // then.
        textView.setText(activity.currentUser.getName());
        activity.onProfileImageLoaded(loadedImage);
    }

    // Không lấy được ảnh
    @Override
    public final void onLoadingFailed(final String imageUri, final View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(final String imageUri, final View view) {
    }
}
