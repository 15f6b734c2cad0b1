/*
 * Receives image-loader events for a load started by ImageLoadClickListener. Only a completed load
 * has an effect: it passes the decoded bitmap to the owning listener's adapter. Start, failure and
 * cancellation are ignored.
 */
package com.brividex.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadCallback
    implements ImageLoadingListener
{
    final ImageLoadClickListener owner;

    ImageLoadCallback(ImageLoadClickListener imageloadclicklistener)
    {
        owner = imageloadclicklistener;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view)
    {
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason)
    {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        // The adapter is reached through the owner's package-visible field, so this callback keeps
        // no adapter reference of its own.
        owner.adapter.onBitmapLoaded(bitmap);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view)
    {
    }
}
