package com.brividex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.haivlhd.R;

final class VoteDownClickListener implements OnClickListener {
	final BaseHorizontalFragment fragment;

	VoteDownClickListener(BaseHorizontalFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		// Down toggles 2 and 0 and moves 1 to 2.
		if (fragment.currentPhoto.currentIndex == 2) {
			fragment.currentPhoto.currentIndex = 0;
		} else
			fragment.currentPhoto.currentIndex = 2;
		// Any value other than 0 or 1 is drawn as a down vote.
		if (fragment.currentPhoto.currentIndex == 0) {
			fragment.voteUpLayout.setBackgroundResource(R.drawable.button_vote_style);
			fragment.voteDownLayout.setBackgroundResource(R.drawable.button_vote_style);
		} else if (fragment.currentPhoto.currentIndex == 1) {
			fragment.voteUpLayout.setBackgroundResource(R.drawable.button_vote_pr_style);
			fragment.voteDownLayout.setBackgroundResource(R.drawable.button_vote_style);
		} else {
			fragment.voteUpLayout.setBackgroundResource(R.drawable.button_vote_style);
			fragment.voteDownLayout.setBackgroundResource(R.drawable.button_vote_pr_like_style);
		}
	}

}
