package com.brividex.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.brividex.haivl.HomeMainActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows a row's progress view while its image loads, and hides it once the image is shown.
 */
final class ListItemImageListener implements ImageLoadingListener {
	final PhotoListAdapter adapter;
	private final PhotoViewHolder holder;

	ListItemImageListener(PhotoListAdapter adapter, PhotoViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		((HomeMainActivity) adapter.context).runOnUiThread(new ShowViewRunnable(this, holder));
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		holder.progressView.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	}
}
