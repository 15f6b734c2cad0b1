/*
 * When clicked, asks the shared Universal Image Loader instance to load the photo's image at 400
 * by 400 with memory and disk caching. ImageLoadCallback passes the finished bitmap on to the
 * adapter. The placeholder drawable is shown while the image loads, when the URL is empty and when
 * loading fails.
 */
package com.brividex.listener;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.brividex.model.Photo;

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
        // RGB_565 stores two bytes per pixel rather than four, which halves the memory of each
        // cached bitmap.
        DisplayImageOptions options = (new DisplayImageOptions.Builder()).cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).bitmapConfig(android.graphics.Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).showImageForEmptyUri(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder).showImageOnLoading(placeholder).build();
        ImageSize size = new ImageSize(400, 400);
        ImageLoader.getInstance().loadImage(item.imageUrl, size, options, new ImageLoadCallback(this));
    }
}
