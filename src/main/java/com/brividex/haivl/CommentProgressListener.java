/*
 * Progress callback for comment image loads; it keeps a reference to the activity, but
 * onProgressUpdate does nothing with the counts.
 */
package com.brividex.haivl;

final class CommentProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
    final CommentActivity activity;

    CommentProgressListener(final CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressUpdate(final String imageUri, final android.view.View view, final int current, final int total) {
    }
}
