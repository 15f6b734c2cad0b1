/*
 * Appends a loaded page of photos to a vertical fragment's list and then tells its adapter to
 * redraw; onPhotosLoaded posts it to the UI thread.
 */
package com.brividex.ui;

import com.brividex.model.Photo;

import java.util.ArrayList;

final class AddPhotosRunnable implements Runnable {
	final BaseVerticalFragment fragment;

	private final ArrayList<Photo> items;

	AddPhotosRunnable(BaseVerticalFragment fragment, ArrayList<Photo> items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public final void run() {
		for (int i = 0; i < this.items.size(); i++) {
			fragment.photos.add(this.items.get(i));
		}
		fragment.adapter.notifyDataSetChanged();

	}
}
