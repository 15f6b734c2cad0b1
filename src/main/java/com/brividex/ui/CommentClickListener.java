/*
 * Opens CommentActivity for the photo now selected in the horizontal pager and passes its id,
 * caption and image URL as extras, with the id under the key commentUrl. Does nothing before any
 * page has been selected.
 */
package com.brividex.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.haivl.CommentActivity;

final class CommentClickListener implements OnClickListener {
	final BaseHorizontalFragment fragment;

	CommentClickListener(BaseHorizontalFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		if (fragment.currentPhoto != null) {
			Intent intent = new Intent(
					fragment.getActivity(),
					CommentActivity.class);
			intent.putExtra("commentUrl", fragment.currentPhoto.photoId);
			intent.putExtra("caption", fragment.currentPhoto.caption);
			intent.putExtra("imgUrl", fragment.currentPhoto.imageUrl);
			fragment.getActivity()
					.startActivity(intent);
		}
	}
}
