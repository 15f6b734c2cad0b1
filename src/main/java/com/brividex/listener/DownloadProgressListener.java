package com.brividex.listener;

import com.brividex.haivl.HomeMainActivity;

/**
 * Turns byte progress into a percentage and posts it to the UI thread.
 */
final class DownloadProgressListener
    implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener
{
    final PhotoListAdapter adapter;
    private final PhotoViewHolder holder;

    DownloadProgressListener(PhotoListAdapter photolistadapter, PhotoViewHolder photoviewholder)
    {
        adapter = photolistadapter;
        holder = photoviewholder;
    }

    @Override
    public final void onProgressUpdate(String imageUri, android.view.View view, int current, int total)
    {
        // For example, 250 of 1000 gives 25. If total is 0, the float division yields Infinity,
        // which casts to Integer.MAX_VALUE, or NaN when current is also 0, which casts to 0. Views
        // may only be changed on the UI thread, so the update goes through runOnUiThread.
        ((HomeMainActivity)adapter.context).runOnUiThread(new ProgressUpdateRunnable(this, (int)(current * 100F / total), holder));
    }
}
