package com.brividex.haivl;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class ViewImageBitmapUpdater implements Runnable {
    final ViewImageLoadListener listener;
    private final Bitmap bitmap;

    ViewImageBitmapUpdater(final ViewImageLoadListener vviListener,
            final Bitmap bitmap) {
        listener = vviListener;
        this.bitmap = bitmap;
    }

    /**
     * Images taller than 4096 px are split into 1024 px strips, one ImageView each, in
     * imageLayout; shorter ones go into the single imageView.
     */
    @Override
    public final void run() {
        // Kiểm tra xem ảnh có vượt quá 4096pix hay chưa
        if (this.bitmap.getHeight() > 4096) {
            // Đạt 4096pix thì tiến hành cắt nhỏ ra và đưa vào list
            // Xóa rỗng dữ liệu trước đó
            listener.activity.imageLayout.removeAllViews();

            // Cắt nhỏ ảnh và tiến hành cho vào list
            int stripCount = bitmap.getHeight() / 1024;
            // Example: height 5000 gives 4 full strips covering rows 0 to 4095, then one 904
            // px remainder strip.
            int stripTop = 0;
            for (int i = 0; i < stripCount; i++) {
                // Cắt bitmap
                Bitmap tmp = Bitmap.createBitmap(bitmap, 0, stripTop, bitmap.getWidth(), 1024);
                stripTop += 1024;

                // Đưa vào list
                ImageView img = new ImageView(listener.activity);
                float r = (float) tmp.getHeight() / (float) tmp.getWidth();
                // Each strip is 10 dp narrower than the screen (5 dp margin per side) and keeps
                // its aspect ratio; a 720x1024 strip at w = 1000 gives h = 1422.
                int w = (listener.activity.getScreenWidth() - listener.activity.dpToPx(10));
                int h = (int) (r * w);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
                lp.setMargins(listener.activity.dpToPx(5), 0, listener.activity.dpToPx(5), 0);
                img.setLayoutParams(lp);
                img.setImageBitmap(tmp);
                listener.activity.imageLayout.addView(img);
            }
            // Runs only when the height is not a multiple of 1024; without it the bottom rows
            // would not be shown.
            if (stripCount * 1024 < bitmap.getHeight()) {
                int restTop = stripCount * 1024;
                int restHeight = bitmap.getHeight() - restTop;

                // Cắt bitmap
                Bitmap tmp = Bitmap.createBitmap(bitmap, 0, restTop, bitmap.getWidth(), restHeight);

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
            float r = (float) bitmap.getHeight() / (float) bitmap.getWidth();
            int w = (listener.activity.getScreenWidth() - listener.activity.dpToPx(10));
            int h = (int) (r * w);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
            lp.setMargins(listener.activity.dpToPx(5), listener.activity.dpToPx(10), listener.activity.dpToPx(5), 0);
            listener.activity.imageView.setLayoutParams(lp);
            listener.activity.imageView.setImageBitmap(bitmap);
        }
    }
}
