/*
 * Each instance captures one context and one image URL when it is built. onClick starts
 * ViewImageActivity with that URL under the "imgUrl" extra, the same key that
 * ImageScreensTest.start puts on its own Intents.
 */
package com.brividex.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brividex.haivl.ViewImageActivity;

/**
 * Opens a photo's image full size.
 */
final class ViewImageClickListener implements View.OnClickListener {
	private final Context context;
	private final String imageUrl;

	ViewImageClickListener(Context context, String imageUrl) {
		this.context = context;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onClick(View view) {
		context.startActivity(new Intent(context, ViewImageActivity.class).putExtra("imgUrl", imageUrl));
	}
}
