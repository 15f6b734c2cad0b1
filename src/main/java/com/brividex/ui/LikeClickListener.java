/*
 * Toggles the like mark on the selected photo, changes its like count by one, and updates the
 * count text and like icon to match. For example, 5 unmarked becomes 6 marked, and a second tap
 * returns it to 5.
 */
package com.brividex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.haivlhd.R;

final class LikeClickListener implements OnClickListener {
	final BaseHorizontalFragment fragment;

	LikeClickListener(BaseHorizontalFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		if (fragment.currentPhoto != null) {
			if (fragment.currentPhoto.isMarked == false) {
				fragment.currentPhoto.isMarked = true;
				fragment.currentPhoto.likes++;
				fragment.likeCountView.setText("" + fragment.currentPhoto.likes);
				fragment.likeButton.setImageResource(R.drawable.like_icon_red);
			} else {
				fragment.currentPhoto.isMarked = false;
				fragment.currentPhoto.likes--;
				fragment.likeCountView.setText("" + fragment.currentPhoto.likes);
				fragment.likeButton.setImageResource(R.drawable.like_icon);
			}
		}
	}
}
