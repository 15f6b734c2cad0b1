package com.brividex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.haivl.HomeMainActivity;

final class ShareClickListener implements OnClickListener {
	final BaseHorizontalFragment fragment;

	ShareClickListener(BaseHorizontalFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Shares the caption and image of the selected photo, if a photo is selected.
	 */
	public final void onClick(View v) {
		if (fragment.currentPhoto != null)
			((HomeMainActivity) fragment.getActivity()).sharePost(
					fragment.currentPhoto.caption, fragment.currentPhoto.imageUrl);
	}
}
