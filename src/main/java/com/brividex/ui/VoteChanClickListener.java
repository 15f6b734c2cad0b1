/*
 * Click handler for the chán vote button of BaseHorizontalFragment. It rewrites the shared
 * currentPhoto.voteState and then repaints both vote layouts from the new value.
 * VoteHayClickListener edits the same field, so together the two handlers keep a single vote per
 * photo. currentPhoto must be set before any tap, or the first field read throws
 * NullPointerException.
 */
package com.brividex.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.haivlhd.R;

final class VoteChanClickListener implements OnClickListener {
	final BaseHorizontalFragment fragment;

	VoteChanClickListener(BaseHorizontalFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		// voteState holds the vote: 0 none, 1 chán, 2 hay. Chán toggles 1 and 0 and moves 2 to 1.
		if (fragment.currentPhoto.voteState == 1) {
			fragment.currentPhoto.voteState = 0;
			fragment.adapter.notifyDataSetChanged();
		} else
			fragment.currentPhoto.voteState = 1;
		// Both backgrounds are set for every state, so the two buttons always match voteState.
		if (fragment.currentPhoto.voteState == 0) {
			// Example: a second chán tap takes 1 to 0, so both buttons go back to the plain style.
			fragment.voteChanLayout.setBackgroundResource(R.drawable.button_vote_style);
			fragment.voteHayLayout.setBackgroundResource(R.drawable.button_vote_style);
		} else if (fragment.currentPhoto.voteState == 1) {
			// Example: a chán tap from 2 sets 1, so chán takes the pressed style and hay is reset
			// to plain.
			fragment.voteChanLayout.setBackgroundResource(R.drawable.button_vote_pr_style);
			fragment.voteHayLayout.setBackgroundResource(R.drawable.button_vote_style);
		} else {
			fragment.voteChanLayout.setBackgroundResource(R.drawable.button_vote_style);
			fragment.voteHayLayout.setBackgroundResource(R.drawable.button_vote_pr_like_style);
		}
	}

}
