package com.brividex.listener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brividex.customview.EmojiTextView;

/**
 * The views of one list row.
 */
final class PhotoViewHolder {
	EmojiTextView caption;
	ImageView image;
	View progressView;
	ProgressBar progressBar;
	ImageView likeIcon;
	TextView likeCount;
	Button shareButton;
	Button postPhotoButton;
	Button playButton;
	View voteLayout;
	Button voteChanButton;
	Button voteHayButton;
}
