/*
 * Click handler for the hay vote button of BaseHorizontalFragment. It rewrites
 * currentPhoto.voteState and repaints the chán and hay layouts from the result, using the same
 * three-way mapping as VoteChanClickListener, so either handler leaves the buttons consistent.
 */
package com.brividex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.haivlhd.R;

final class VoteHayClickListener implements OnClickListener {
	final BaseHorizontalFragment fragment;

	VoteHayClickListener(BaseHorizontalFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		// Hay toggles 2 and 0 and moves 1 to 2.
		if (fragment.currentPhoto.voteState == 2) {
			fragment.currentPhoto.voteState = 0;
		} else
			fragment.currentPhoto.voteState = 2;
		// Any value other than 0 or 1 is drawn as a hay vote.
		if (fragment.currentPhoto.voteState == 0) {
			// Example: a second hay tap takes 2 to 0, and both buttons return to the plain style.
			fragment.voteChanLayout.setBackgroundResource(R.drawable.button_vote_style);
			fragment.voteHayLayout.setBackgroundResource(R.drawable.button_vote_style);
		} else if (fragment.currentPhoto.voteState == 1) {
			fragment.voteChanLayout.setBackgroundResource(R.drawable.button_vote_pr_style);
			fragment.voteHayLayout.setBackgroundResource(R.drawable.button_vote_style);
		} else {
			// Example: a hay tap from 1 sets 2, so chán goes plain and hay takes the pressed-like
			// style.
			fragment.voteChanLayout.setBackgroundResource(R.drawable.button_vote_style);
			fragment.voteHayLayout.setBackgroundResource(R.drawable.button_vote_pr_like_style);
		}
	}

}
