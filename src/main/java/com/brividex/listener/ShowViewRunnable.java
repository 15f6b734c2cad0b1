package com.brividex.listener;

import android.view.View;

/**
 * Posted runnable that makes the holder's progress view visible.
 */
final class ShowViewRunnable implements Runnable
{
    final ListItemView owner;
    private final PhotoViewHolder holder;

    ShowViewRunnable(ListItemView listitemview, PhotoViewHolder photoviewholder)
    {
        owner = listitemview;
        holder = photoviewholder;
    }

    @Override
    public final void run()
    {
        holder.progressView.setVisibility(View.VISIBLE);
    }
}
