/*
 * Ties one Photo to the adapter that drew it so that a tap can reach the activity. The adapter's
 * context must be a HomeMainActivity, or the cast in onClick throws ClassCastException.
 */
package com.brividex.listener;

import android.view.View;

import com.brividex.haivl.HomeMainActivity;
import com.brividex.model.Photo;

/**
 * On tap, hands this photo's caption and image URL to the host activity's sharePost.
 */
final class SharePostClickListener
    implements android.view.View.OnClickListener
{
    final PhotoListAdapter adapter;
    private final Photo item;

    SharePostClickListener(PhotoListAdapter photolistadapter, Photo photo)
    {
        adapter = photolistadapter;
        item = photo;
    }

    @Override
    public final void onClick(View view)
    {
        ((HomeMainActivity)adapter.context).sharePost(item.caption, item.imageUrl);
    }
}
