package com.brividex.haivl;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class CommentImageBitmapUpdater implements Runnable {
    final CommentImageLoadListener listener;
    private final Bitmap bitmap;

    CommentImageBitmapUpdater(final CommentImageLoadListener cilListener,
            final Bitmap bitmap) {
        listener = cilListener;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Cleared in both branches, so a repeated delivery replaces the earlier views instead of
        // stacking below them.
        listener.activity.imageLayout.removeAllViews();

        // Kiểm tra xem ảnh có vượt quá 4096pix hay chưa
        if (bitmap.getHeight() > 4096) {
            // Cắt nhỏ ảnh và tiến hành cho vào list
            int sl = bitmap.getHeight() / 1024;
            // Example: height 5000 gives sl = 4 full strips, rows 0 to 4095, plus one 904 px
            // remainder.
            int yy = 0;
            for (int i = 0; i < sl; i++) {
                // Cắt bitmap
                Bitmap tmp = Bitmap.createBitmap(bitmap, 0, yy, bitmap.getWidth(), 1024);
                yy += 1024;

                // Đưa vào list
                ImageView img = new ImageView(listener.activity);
                float r = (float) tmp.getHeight() / (float) tmp.getWidth();
                int w = (listener.activity.getScreenWidth() - listener.activity.dpToPx(10));
                int h = (int) (r * w);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
                lp.setMargins(listener.activity.dpToPx(5), 0, listener.activity.dpToPx(5), 0);
                img.setLayoutParams(lp);
                img.setImageBitmap(tmp);
                listener.activity.imageLayout.addView(img);
            }
            // Needed whenever the height is not a multiple of 1024, or the last rows would be
            // lost.
            if (sl * 1024 < bitmap.getHeight()) {
                int a = sl * 1024;
                int b = bitmap.getHeight() - a;

                // Cắt bitmap
                Bitmap tmp = Bitmap.createBitmap(bitmap, 0, a, bitmap.getWidth(), b);

                // Đưa vào list
                ImageView img = new ImageView(listener.activity);
                float r = (float) tmp.getHeight() / (float) tmp.getWidth();
                int w = (listener.activity.getScreenWidth() - listener.activity.dpToPx(10));
                int h = (int) (r * w);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
                lp.setMargins(listener.activity.dpToPx(5), 0, listener.activity.dpToPx(5), 0);
                img.setLayoutParams(lp);
                img.setImageBitmap(tmp);
                listener.activity.imageLayout.addView(img);
            }
        } else {
            // Không đạt 4096pix thì set cho imageView bình thường
            ImageView img = new ImageView(listener.activity);
            float r = (float) bitmap.getHeight() / (float) bitmap.getWidth();
            int w = (listener.activity.getScreenWidth() - listener.activity.dpToPx(10));
            int h = (int) (r * w);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
            lp.setMargins(listener.activity.dpToPx(5), listener.activity.dpToPx(10), listener.activity.dpToPx(5), 0);
            img.setLayoutParams(lp);
            img.setImageBitmap(bitmap);
            listener.activity.imageLayout.addView(img);
        }
    }
}
