package com.brividex.ui;

import android.support.v4.app.Fragment;

import com.brividex.model.Photo;
import com.brividex.network.PhotoListTask;

import java.util.ArrayList;

/**
 * Shared paging state: page starts at 1, and sortOrder and listType go with every list request.
 */
public abstract class PagedFragment extends Fragment {
	public int page = 1;
	public String sortOrder = "new";
	public String listType = "normal";
	public ArrayList<Photo> photos = new ArrayList<Photo>();
	/**
	 * The newest request. PhotoListTask hands on only its results, so a reply for a list that
	 * was left while it loaded is dropped.
	 */
	public PhotoListTask lastTask;

	public abstract void refresh();

	public abstract void onPhotosLoaded(boolean isSucceeded, ArrayList<Photo> items);

	public abstract void showNewList();

	public abstract void showHotList();

	public abstract void showRandomList();

	public abstract void showVoteList();

	/**
	 * Requests the current page again, as after a failed load.
	 */
	public final void reload() {
		new PhotoListTask(this, page, sortOrder, listType).execute();
	}

}
