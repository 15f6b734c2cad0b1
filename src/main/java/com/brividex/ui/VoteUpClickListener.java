package com.brividex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.haivlhd.R;

final class VoteUpClickListener implements OnClickListener {
	final BaseHorizontalFragment fragment;

	VoteUpClickListener(BaseHorizontalFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		// currentIndex holds the vote: 0 none, 1 up, 2 down. Up toggles 1 and 0 and moves 2 to 1.
		if (fragment.currentPhoto.currentIndex == 1) {
			fragment.currentPhoto.currentIndex = 0;
			fragment.adapter.notifyDataSetChanged();
		} else
			fragment.currentPhoto.currentIndex = 1;
		// Both backgrounds are set for every state, so the two buttons always match currentIndex.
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
