package com.brividex.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brividex.customview.EmojiTextView;
import com.brividex.haivl.HomeMainActivity;
import com.brividex.haivlhd.R;
import com.brividex.model.Photo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the list view: caption, image, like, share, photo post, play for videos, and in the
 * vote list the two vote buttons.
 */
public final class PhotoListAdapter extends BaseAdapter {
	Context context;
	ArrayList<Photo> photos;
	private final String listType;
	/** Download progress is reported only for images that go through the disk cache. */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).build();

	public PhotoListAdapter(HomeMainActivity activity, ArrayList<Photo> photos, String listType) {
		this.context = activity;
		this.photos = photos;
		this.listType = listType;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return photos.get(position).photoId;
	}

	/**
	 * A photo loaded for posting goes to Facebook through the home screen.
	 */
	public final void onBitmapLoaded(Bitmap bitmap) {
		((HomeMainActivity) context).postPhoto(bitmap);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_list_item, parent, false);
			holder = new PhotoViewHolder();
			holder.caption = (EmojiTextView) convertView.findViewById(R.id.txtCaption);
			holder.image = (ImageView) convertView.findViewById(R.id.imgPhoto);
			holder.progressView = convertView.findViewById(R.id.llProgress);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pbDownload);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.imgLike);
			holder.likeCount = (TextView) convertView.findViewById(R.id.txtLikes);
			holder.shareButton = (Button) convertView.findViewById(R.id.btnShare);
			holder.postPhotoButton = (Button) convertView.findViewById(R.id.btnPostPhoto);
			holder.playButton = (Button) convertView.findViewById(R.id.btnPlay);
			holder.voteLayout = convertView.findViewById(R.id.llRowVote);
			holder.voteChanButton = (Button) convertView.findViewById(R.id.btnRowVoteChan);
			holder.voteHayButton = (Button) convertView.findViewById(R.id.btnRowVoteHay);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		Photo photo = photos.get(position);
		holder.caption.setEmojiText(photo.caption);
		ImageLoader.getInstance().displayImage(photo.imageUrl, holder.image, options,
				new ListItemImageListener(this, holder), new DownloadProgressListener(this, holder));
		holder.image.setOnClickListener(new ViewImageClickListener(context, photo.imageUrl));
		holder.likeIcon.setImageResource(photo.isMarked ? R.drawable.like_icon_red : R.drawable.like_icon);
		holder.likeCount.setText("" + photo.likes);
		holder.likeIcon.setOnClickListener(new LikeClickListener(this, photo, position, holder));
		holder.shareButton.setOnClickListener(new SharePostClickListener(this, photo));
		holder.postPhotoButton.setOnClickListener(
				new ImageLoadClickListener(this, new ColorDrawable(Color.WHITE), photo));
		holder.playButton.setVisibility(photo.isVideo ? View.VISIBLE : View.GONE);
		holder.playButton.setOnClickListener(new PlayVideoClickListener(this, photo));
		holder.voteLayout.setVisibility("vote".equals(listType) ? View.VISIBLE : View.GONE);
		holder.voteChanButton.setOnClickListener(new ToggleStateOneClickListener(this, position));
		holder.voteHayButton.setOnClickListener(new ToggleStateTwoClickListener(this, position));
		// 0 no vote, 1 chán, 2 hay, drawn as the pager's vote bar draws them.
		holder.voteChanButton.setBackgroundResource(photo.voteState == 1
				? R.drawable.button_vote_pr_style : R.drawable.button_vote_style);
		holder.voteHayButton.setBackgroundResource(photo.voteState == 2
				? R.drawable.button_vote_pr_like_style : R.drawable.button_vote_style);
		return convertView;
	}
}
