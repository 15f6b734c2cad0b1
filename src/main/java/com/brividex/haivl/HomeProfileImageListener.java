package com.brividex.haivl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HomeProfileImageListener implements com.a.a.b.f.a_2 {
    final HomeMainActivity activity;
    private final TextView textView;
    private final ImageView imageView;

    HomeProfileImageListener(final HomeMainActivity activity, final ImageView imageView, final TextView textView) {
        this.activity = activity;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final void a() {
    }

    // Lấy được ảnh
    @Override
    public final void a(final Bitmap loadedImage) {
        imageView.setImageBitmap(loadedImage);
        textView.setText(activity.currentUser.getName());
        // The activity is told only after both views show the new image and name.
        activity.onProfileImageLoaded(loadedImage);
    }

    // Không lấy được ảnh
    @Override
    public final void a(final String imageUri, final View view, final com.a.a.b.a.b failReason) {
    }
}
