/*
 * Rebuilds the comment screen's image column from one loaded bitmap on the UI thread. run first
 * clears activity.imageLayout, then either adds the bitmap as a single ImageView or, when it is
 * taller than 4096 px, cuts it into 1024 px tall strips plus a shorter remainder and adds one
 * ImageView per piece, top to bottom. Each view is sized to the screen width minus 10 dp, with its
 * height scaled by that piece's height-to-width ratio so the strips line up without distortion.
 * Instances are created by CommentImageLoadListener and must run on the UI thread because they
 * change views.
 */
package com.brividex.haivl;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class CommentImageBitmapUpdater implements Runnable {
    /**
     * Supplies the CommentActivity whose imageLayout and sizing helpers run uses.
     */
    final CommentImageLoadListener listener;
    private final Bitmap bitmap;

    CommentImageBitmapUpdater(final CommentImageLoadListener cilListener,
            final Bitmap bitmap) {
        listener = cilListener;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Clearing first means a repeated load replaces the earlier images instead of appending
        // below them.
        listener.activity.imageLayout.removeAllViews();

        // Kiểm tra xem ảnh có vượt quá 4096pix hay chưa
        if (bitmap.getHeight() > 4096) {
            // Cắt nhỏ ảnh và tiến hành cho vào list
            int stripCount = bitmap.getHeight() / 1024;
            // Example: height 5000 gives 4 full strips, rows 0 to 4095, plus one 904 px
            // remainder.
            int stripTop = 0;
            for (int i = 0; i < stripCount; i++) {
                // Cắt bitmap
                Bitmap tmp = Bitmap.createBitmap(bitmap, 0, stripTop, bitmap.getWidth(), 1024);
                // Advances the crop window so strip i starts at row i * 1024.
                stripTop += 1024;

                // Đưa vào list
                ImageView img = new ImageView(listener.activity);
                // Example: a 1024 px strip of an 800 px wide image gives a ratio of 1.28, so with
                // a 700 px target width the view is 896 px tall.
                float r = (float) tmp.getHeight() / (float) tmp.getWidth();
                // The target width leaves 5 dp on each side, matching the margins set below.
                int w = (listener.activity.getScreenWidth() - listener.activity.dpToPx(10));
                int h = (int) (r * w);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
                // Strips get no top margin so consecutive pieces touch and read as one image.
                lp.setMargins(listener.activity.dpToPx(5), 0, listener.activity.dpToPx(5), 0);
                img.setLayoutParams(lp);
                img.setImageBitmap(tmp);
                listener.activity.imageLayout.addView(img);
            }
            // True only when the height is not a multiple of 1024; for example 5120 px gives 5
            // full strips and no remainder.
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
            ImageView img = new ImageView(listener.activity);
            float r = (float) bitmap.getHeight() / (float) bitmap.getWidth();
            int w = (listener.activity.getScreenWidth() - listener.activity.dpToPx(10));
            int h = (int) (r * w);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
            // Unlike the strips, the single view gets a 10 dp top margin.
            lp.setMargins(listener.activity.dpToPx(5), listener.activity.dpToPx(10), listener.activity.dpToPx(5), 0);
            img.setLayoutParams(lp);
            img.setImageBitmap(bitmap);
            listener.activity.imageLayout.addView(img);
        }
    }
}
