/*
 * Sets a holder's progress bar to a percentage handed over by DownloadProgressListener.
 */
package com.brividex.listener;

final class ProgressUpdateRunnable
    implements Runnable
{
    final DownloadProgressListener owner;
    private final int percent;
    private final PhotoViewHolder holder;

    ProgressUpdateRunnable(DownloadProgressListener downloadprogresslistener, int i, PhotoViewHolder photoviewholder)
    {
        owner = downloadprogresslistener;
        percent = i;
        holder = photoviewholder;
    }

    @Override
    public final void run()
    {
        // Values of 5 or less leave the bar as it is, so 3 changes nothing while 6 sets the bar to
        // 6.
        if (percent > 5)
            holder.progressBar.setProgress(percent);
    }
}
