/*
 * Shows photos in a scrolling list with a footer row and loads further pages as the user reaches
 * the bottom. Each list change resets page to 1, sets sortOrder and listType, and replaces photos
 * and the adapter with fresh ones before starting a PhotoListTask. Replies come back to
 * onPhotosLoaded, which clears loading and posts an AddPhotosRunnable to the UI thread to append
 * them. VerticalScrollListener reads atBottom, loading and page to decide when to fetch the next
 * page, and it hides or shows the action bar while scrolling.
 */
package com.brividex.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brividex.haivl.HomeMainActivity;
import com.brividex.haivlhd.R;
import com.brividex.listener.PhotoListAdapter;
import com.brividex.model.Photo;
import com.brividex.network.PhotoListTask;

import java.util.ArrayList;

public class BaseVerticalFragment extends PagedFragment {
	public ListView photoList;
	public View footerView;
	public PhotoListAdapter adapter;
	/**
	 * Set by VerticalScrollListener on every scroll. When it is true and scrolling stops, the next
	 * page is requested, unless the one before is still loading.
	 */
	public boolean atBottom = false;
	boolean loading = false;
	float touchX = 0, touchY = 0;

	/**
	 * Set in onAttach. onCreateView, onPhotosLoaded and VerticalScrollListener depend on it, so
	 * they need the fragment attached first.
	 */
	HomeMainActivity activity;

	@Override
	public final void refresh() {
		// A fresh list and adapter replace the old ones but page is kept, so after the reply only
		// that one page is listed.
		this.photos = new ArrayList<Photo>();
		this.adapter = new PhotoListAdapter((HomeMainActivity) getActivity(),
				photos, listType);
		this.photoList.setAdapter(adapter);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	@Override
	public final void onPhotosLoaded(boolean isSucceeded, ArrayList<Photo> items) {
		// Cleared before the success check so that a failed request does not stop
		// VerticalScrollListener from asking for the next page.
		loading = false;
		if (!isSucceeded)
			return;
		// Appending and notifying the adapter run on the UI thread, because the adapter drives the
		// ListView.
		activity.runOnUiThread(new AddPhotosRunnable(this, items));
	}

	public final void loadNextPage() {
		// page grows here without the loading guard that VerticalScrollListener applies.
		this.page++;
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	public final void showVoteList() {
		this.page = 1;
		this.listType = "vote";
		this.photos = new ArrayList<Photo>();
		this.adapter = new PhotoListAdapter((HomeMainActivity) getActivity(),
				photos, listType);
		this.photoList.setAdapter(adapter);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	public final void showNewList() {
		this.page = 1;
		this.sortOrder = "new";
		this.listType = "normal";
		this.photos = new ArrayList<Photo>();
		this.adapter = new PhotoListAdapter((HomeMainActivity) getActivity(),
				photos, listType);
		this.photoList.setAdapter(adapter);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	public final void showHotList() {
		this.page = 1;
		this.sortOrder = "hot";
		this.listType = "normal";
		this.photos = new ArrayList<Photo>();
		this.adapter = new PhotoListAdapter((HomeMainActivity) getActivity(),
				photos, listType);
		this.photoList.setAdapter(adapter);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	public final void showRandomList() {
		this.page = 1;
		this.sortOrder = "random";
		this.listType = "normal";
		this.photos = new ArrayList<Photo>();
		this.adapter = new PhotoListAdapter((HomeMainActivity) getActivity(),
				photos, listType);
		this.photoList.setAdapter(adapter);
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (HomeMainActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.vertical_fragment_layout, container, false);
		photoList = (ListView) v.findViewById(R.id.lvPhotos);
		LayoutInflater infl = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = infl.inflate(
				getResources().getIdentifier("footerlistview", "layout",
						activity.getPackageName()), null, false);
		// The footer sits after the last photo row, so it is included in the totalCount that
		// VerticalScrollListener sees.
		photoList.addFooterView(footerView);
		photoList.setFooterDividersEnabled(false);
		adapter = new PhotoListAdapter(activity, photos, listType);
		photoList.setAdapter(adapter);
		new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoader.getInstance(), true, true);
		photoList.setScrollingCacheEnabled(false);
		photoList.setOnScrollListener(new VerticalScrollListener(this));

		return v;
	}
}
