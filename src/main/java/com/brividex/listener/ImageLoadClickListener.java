package com.brividex.listener;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.a.a.b.DisplayImageOptions;
import com.a.a.b.ImageLoader;
import com.a.a.b.e_2;
import com.a.a.b.a.ImageScaleType;
import com.a.a.b.a.ImageSize;
import com.brividex.model.Photo;

/**
 * Starts an image load for one photo when its view is tapped.
 */
final class ImageLoadClickListener
    implements android.view.View.OnClickListener
{
    final PhotoListAdapter adapter;
    private final ColorDrawable placeholder;
    private final Photo item;

    ImageLoadClickListener(PhotoListAdapter photolistadapter, ColorDrawable colordrawable, Photo photo)
    {
        adapter = photolistadapter;
        placeholder = colordrawable;
        item = photo;
    }

    @Override
    public final void onClick(View view)
    {
        // The same placeholder drawable goes into four of the chained calls. RGB_565 uses two
        // bytes per pixel instead of four.
        DisplayImageOptions options = (new e_2()).c().b().a().a(android.graphics.Bitmap.Config.RGB_565).a(ImageScaleType.EXACTLY_STRETCHED).b(placeholder).b(placeholder).c(placeholder).a(placeholder).f();
        // Requested target size is 400 by 400 pixels.
        ImageSize size = new ImageSize(400, 400);
        ImageLoader.a().a(item.imageUrl, size, options, new ImageLoadCallback(this));
    }
}
