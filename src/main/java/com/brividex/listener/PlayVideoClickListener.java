/*
 * Opens PlayVideoActivity for the clicked photo, passing its youtubeId and caption fields as
 * extras under the keys youtubeId and caption.
 */
package com.brividex.listener;

import android.content.Intent;
import android.view.View;

import com.brividex.haivl.PlayVideoActivity;
import com.brividex.model.Photo;

final class PlayVideoClickListener
    implements android.view.View.OnClickListener
{
    final PhotoListAdapter adapter;
    private final Photo item;

    PlayVideoClickListener(PhotoListAdapter photolistadapter, Photo photo)
    {
        adapter = photolistadapter;
        item = photo;
    }

    @Override
    public final void onClick(View view)
    {
        // The adapter's context both builds the intent and launches the activity.
        Intent intent = new Intent(adapter.context, PlayVideoActivity.class);
        intent.putExtra("youtubeId", item.youtubeId);
        intent.putExtra("caption", item.caption);
        adapter.context.startActivity(intent);
    }
}
