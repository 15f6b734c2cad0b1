/*
 * Toggles the like mark of one photo in the adapter's list. Marking adds one to its like count and
 * turns the icon red, unmarking subtracts one, and the list is redrawn afterwards.
 */
package com.brividex.listener;

import android.view.View;

import com.brividex.haivlhd.R;
import com.brividex.model.Photo;

final class LikeClickListener
    implements android.view.View.OnClickListener
{
    final PhotoListAdapter adapter;
    private final Photo item;
    private final int position;
    private final PhotoViewHolder holder;

    LikeClickListener(PhotoListAdapter photolistadapter, Photo photo, int i, PhotoViewHolder photoviewholder)
    {
        adapter = photolistadapter;
        item = photo;
        position = i;
        holder = photoviewholder;
    }

    @Override
    public final void onClick(View view)
    {
        // The test reads the captured item, but the writes go to the list entry at position, so
        // both must refer to the same photo.
        if (!item.isMarked)
        {
            adapter.photos.get(position).isMarked = true;
            adapter.photos.get(position).likes = adapter.photos.get(position).likes + 1;
            holder.likeIcon.setImageResource(R.drawable.like_icon_red);
        } else
        {
            adapter.photos.get(position).isMarked = false;
            adapter.photos.get(position).likes = adapter.photos.get(position).likes - 1;
        }
        adapter.notifyDataSetChanged();
    }
}
