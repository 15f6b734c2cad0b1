/*
 * Watches the vertical photo list's scrolling to pace image loading, hide or show the action bar,
 * and fetch the next page. onScroll sets the fragment's atBottom flag, pauses the image loader
 * during fast scrolls and steers the action bar. onScrollStateChanged resumes the loader once
 * scrolling settles and, on a stop at the bottom with no request pending, sets loading and asks
 * for the next page.
 */
package com.brividex.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brividex.config.ApiConfig;
import com.brividex.network.PhotoListTask;

final class VerticalScrollListener implements OnScrollListener {

	private double scrollSpeed; // elements/second
	private int lastFirstVisible;
	private long lastScrollTime;
	final BaseVerticalFragment fragment;
	private int lastTopPosition;

	VerticalScrollListener(BaseVerticalFragment fragment) {
		this.fragment = fragment;
		lastFirstVisible = 0;
		lastTopPosition = 0;
		lastScrollTime = 0;
		scrollSpeed = 0;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleCount,
			int totalCount) {
		// Counts as at the bottom one row early: with 20 rows, first visible 15 and 4 visible, 19
		// >= 19 gives true.
		this.fragment.atBottom = totalCount > 0
				&& (visibleCount + firstVisibleItem) >= (totalCount - 1);

		if (lastFirstVisible != firstVisibleItem) { // scroll happened

			long now = System.currentTimeMillis();
			long elapsed = now - lastScrollTime; // ms
			// Speed is rows per second, from the time since the first visible row last changed.
			// 250 ms gives 4 and pauses loading, while 500 ms gives 2 and does not. The first
			// change is measured from time zero, so its speed is near zero.
			double speed = (1.0 / elapsed) * 1000;
			lastFirstVisible = firstVisibleItem;
			lastScrollTime = now;
			scrollSpeed = speed;
			ApiConfig.scrollSpeed = speed;
			if (scrollSpeed >= 3)
				ImageLoader.getInstance().pause();
		}
		if (view.getId() == fragment.photoList.getId()) {
			final int currentFirstVisibleItem = fragment.photoList
					.getFirstVisiblePosition();

			// hide the action bar while scrolling down, show it while scrolling up
			if (currentFirstVisibleItem > lastTopPosition) {
				fragment.activity.actionBar.hide();
			} else if (currentFirstVisibleItem < lastTopPosition) {
				fragment.activity.actionBar.show();
			}

			lastTopPosition = currentFirstVisibleItem;
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != OnScrollListener.SCROLL_STATE_FLING
				&& scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
			ImageLoader.getInstance().resume();

		// A stop at the bottom raises page and requests it, unless the page asked for before has
		// not returned yet.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& fragment.atBottom && !fragment.loading) {
			fragment.loading = true;
			fragment.page++;
			new PhotoListTask(fragment, fragment.page, fragment.sortOrder,
					fragment.listType).execute();
		}
	}
}
