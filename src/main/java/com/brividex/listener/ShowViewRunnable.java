/*
 * Keeps the listener passed in and the holder to act on. run must execute on the UI thread because
 * it changes a view.
 */
package com.brividex.listener;

import android.view.View;

/**
 * Posted runnable that makes the holder's progress view visible.
 */
final class ShowViewRunnable implements Runnable
{
    final ListItemImageListener owner;
    private final PhotoViewHolder holder;

    ShowViewRunnable(ListItemImageListener listener, PhotoViewHolder photoviewholder)
    {
        owner = listener;
        holder = photoviewholder;
    }

    @Override
    public final void run()
    {
        holder.progressView.setVisibility(View.VISIBLE);
    }
}
