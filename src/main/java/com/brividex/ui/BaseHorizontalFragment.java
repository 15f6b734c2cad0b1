/*
 * Shows photos one per page in a swipeable pager, with like, comment, share, vote and clip
 * controls below that follow the selected page. Each list change sets page, sortOrder and
 * listType, empties photos, drops the adapter and starts a PhotoListTask, whose reply comes back
 * through onPhotosLoaded. A null adapter marks the first reply of a list: that reply becomes
 * photos, a new adapter is built and page 0 is selected, while later replies are appended.
 * PhotoPageChangeListener keeps currentPhoto and the controls in step with the page, and the click
 * listeners act on currentPhoto.
 */
package com.brividex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.haivl.HomeMainActivity;
import com.brividex.haivlhd.R;
import com.brividex.listener.PhotoPagerAdapter;
import com.brividex.log.Logger;
import com.brividex.model.Photo;
import com.brividex.network.PhotoListTask;

import java.util.ArrayList;

import uk.co.senab.photoview.sample.HackyViewPager;

public class BaseHorizontalFragment extends PagedFragment {

	/**
	 * Set only by PhotoPageChangeListener.onPageSelected; it stays null until a page is selected,
	 * and until then the click listeners do nothing.
	 */
	Photo currentPhoto;
	public TextView likeCountView;
	public TextView commentCountView;
	public ImageView likeButton;
	public ImageView commentButton;
	public ImageView downloadButton;
	public RelativeLayout clipLayout;
	public ImageView shareFbButton;
	public LinearLayout voteChanLayout;
	public LinearLayout voteHayLayout;
	public LinearLayout voteLayout;

	private HackyViewPager photoPager;
	private PhotoPageChangeListener pageChangeListener;
	/**
	 * Null between a list change and its first reply; onPhotosLoaded uses this to choose between
	 * building a new adapter and appending.
	 */
	PhotoPagerAdapter adapter;
	
	@Override
	public final void refresh() {
		if (adapter != null) {
			this.photos.clear();
			adapter.notifyDataSetChanged();
			adapter = null;
			new PhotoListTask(this, page, sortOrder, listType).execute();
		}
	}

	/**
	 * position must be a valid index into photos and the adapter must exist, or this throws.
	 */
	public final void removePhoto(int position) {
		this.photos.remove(position);
		adapter.setPhotos(this.photos);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onPhotosLoaded(boolean isSucceeded, ArrayList<Photo> items) {
		// A failed load leaves the list and adapter as they are.
		if (!isSucceeded)
			return;

		if (this.adapter != null) {
			for (Photo p : items)
				this.photos.add(p);
			adapter.setPhotos(this.photos);
			adapter.notifyDataSetChanged();
		} else {
			this.photos = items;
			adapter = new PhotoPagerAdapter(this,
					(HomeMainActivity) getActivity(), items, listType);
			photoPager.setAdapter(adapter);
			photoPager.setCurrentItem(0);
			// The pager does not report page 0 as selected when it already stood there, so page
			// 0's controls (counts, like mark, vote and clip) are filled here the same way.
			pageChangeListener.onPageSelected(0);
		}
	}

	public final void loadNextPage() {
		// The adapter is kept, so onPhotosLoaded appends the next page to the pager.
		this.page++;
		Logger.logDebug("Page " + this.page);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	public final void showVoteList() {
		// Starts the vote list at page 1; sortOrder is kept from the previous list.
		this.page = 1;
		this.listType = "vote";
		if (photos != null) {
			photos.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			adapter = null;
		}
		// Only the vote list shows the vote buttons; the other lists hide them.
		voteLayout.setVisibility(View.VISIBLE);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	public final void showNewList() {
		this.page = 1;
		this.listType = "normal";
		this.sortOrder = "new";
		if (photos != null) {
			photos.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			adapter = null;
		}
		voteLayout.setVisibility(View.GONE);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	public final void showHotList() {
		this.page = 1;
		this.sortOrder = "hot";
		this.listType = "normal";
		if (photos != null) {
			photos.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			adapter = null;
		}
		voteLayout.setVisibility(View.GONE);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	public final void showRandomList() {
		this.page = 1;
		this.sortOrder = "random";
		this.listType = "normal";
		if (photos != null) {
			photos.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			adapter = null;
		}
		voteLayout.setVisibility(View.GONE);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.horizontal_fragment_layout, container, false);

		this.likeCountView = (TextView) v.findViewById(R.id.txtLikeNumber);
		this.commentCountView = (TextView) v
				.findViewById(R.id.txtCommentNumber);
		this.likeButton = (ImageView) v.findViewById(R.id.imgLikePost);
		this.commentButton = (ImageView) v.findViewById(R.id.imgComment);
		this.downloadButton = (ImageView) v.findViewById(R.id.imgDownload);
		this.clipLayout = (RelativeLayout) v.findViewById(R.id.clip_layout);
		this.shareFbButton = (ImageView) v.findViewById(R.id.imgShareFb);
		this.voteChanLayout = (LinearLayout) v.findViewById(R.id.llVoteChan);
		this.voteHayLayout = (LinearLayout) v.findViewById(R.id.btnVoteHay);
		this.voteLayout = (LinearLayout) v.findViewById(R.id.llVote);

		// Requests the first page with whatever page, sortOrder and listType hold, by default page
		// 1 of the new, normal list.
		new PhotoListTask(this, page, sortOrder, listType).execute();

		this.likeButton.setOnClickListener(new LikeClickListener(this));

		this.clipLayout.setOnClickListener(new PlayStoreClickListener(this));

		this.commentButton.setOnClickListener(new CommentClickListener(this));
		this.shareFbButton.setOnClickListener(new ShareClickListener(this));

		if (listType != "vote") {
			voteLayout.setVisibility(View.GONE);
		}

		this.voteChanLayout.setOnClickListener(new VoteChanClickListener(this));

		this.voteHayLayout.setOnClickListener(new VoteHayClickListener(this));

		photoPager = (HackyViewPager) v.findViewById(R.id.pager);
		pageChangeListener = new PhotoPageChangeListener(this);
		photoPager.setOnPageChangeListener(pageChangeListener);
		return v;
	}
}
