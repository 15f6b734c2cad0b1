package com.brividex.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.f.a_2;

/**
 * Forwards a loaded bitmap to the adapter of the listener that started the load.
 */
final class ImageLoadCallback
    implements a_2
{
    final ImageLoadClickListener owner;

    ImageLoadCallback(ImageLoadClickListener imageloadclicklistener)
    {
        owner = imageloadclicklistener;
    }

    /**
     * Left empty, so the adapter hears nothing from this call or the next one.
     */
    @Override
    public final void a()
    {
    }

    @Override
    public final void a(String s, View view, com.a.a.b.a.b failReason)
    {
    }

    @Override
    public final void a(Bitmap bitmap)
    {
        owner.adapter.onBitmapLoaded(bitmap);
    }
}
