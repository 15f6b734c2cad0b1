/*
 * Keeps the horizontal fragment's controls in step with the pager. On each page selection it
 * records currentPhoto and sets the counts, like icon, vote button styles and clip or download
 * control from that photo. It also asks the adapter for more photos when a page is dragged far
 * enough.
 */
package com.brividex.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brividex.haivlhd.R;
import com.brividex.log.Logger;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final BaseHorizontalFragment fragment;

	PhotoPageChangeListener(BaseHorizontalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Fires on every scroll callback while the offset is at least 300 pixels, so one drag can
		// call loadMore many times; at 299 it is not called.
		if (positionOffsetPixels >= 300 && fragment.adapter != null)
			fragment.adapter.loadMore();
	}

	@Override
	public final void onPageSelected(int position) {
		Logger.logDebug("PageSelected: " + position);
		// Positions past the end of photos leave currentPhoto and the controls unchanged.
		if (fragment.photos != null && position < fragment.photos.size()) {
			fragment.currentPhoto = fragment.photos.get(position);
			fragment.likeCountView.setText("" + fragment.currentPhoto.likes);
			fragment.commentCountView.setText(""
					+ fragment.currentPhoto.comments);
			if (fragment.currentPhoto.isMarked == true)
				fragment.likeButton.setImageResource(R.drawable.like_icon_red);
			else
				fragment.likeButton.setImageResource(R.drawable.like_icon);
			if (fragment.listType == "vote") {
				// voteState 0 shows both buttons plain, 1 highlights the chan button, and any
				// other value highlights the hay button.
				if (fragment.currentPhoto.voteState == 0) {
					fragment.voteChanLayout.setBackgroundResource(R.drawable.button_vote_style);
					fragment.voteHayLayout.setBackgroundResource(R.drawable.button_vote_style);
				} else if (fragment.currentPhoto.voteState == 1) {
					fragment.voteChanLayout.setBackgroundResource(R.drawable.button_vote_pr_style);
					fragment.voteHayLayout.setBackgroundResource(R.drawable.button_vote_style);
				} else {
					fragment.voteChanLayout.setBackgroundResource(R.drawable.button_vote_style);
					fragment.voteHayLayout.setBackgroundResource(R.drawable.button_vote_pr_like_style);
				}
			}
			if (fragment.currentPhoto.isVideo) {
				fragment.clipLayout.setVisibility(View.VISIBLE);
				fragment.downloadButton.setVisibility(View.GONE);
			} else {
				fragment.clipLayout.setVisibility(View.GONE);
				fragment.downloadButton.setVisibility(View.VISIBLE);
			}

		}
	}
}
