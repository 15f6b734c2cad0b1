package com.brividex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.TestServer;
import com.brividex.config.ApiConfig;
import com.brividex.haivl.HomeMainActivity;
import com.brividex.haivlhd.R;
import com.brividex.model.Photo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The home screen in list view: pages, lists, refresh, load errors, likes and votes. */
@RunWith(RobolectricTestRunner.class)
public class ListViewTest {
	private static ArrayList<Integer> ids(PagedFragment fragment) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (Photo photo : fragment.photos)
			ids.add(photo.photoId);
		return ids;
	}

	private static View row(BaseVerticalFragment fragment, int index) {
		return fragment.adapter.getView(index, null, fragment.photoList);
	}

	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scrollingAppendsPagesPausesImagesAndHidesActionBar() throws Exception {
		HomeMainActivity home = TestServer.home();
		BaseVerticalFragment fragment = (BaseVerticalFragment) home.fragment;
		ListView list = fragment.photoList;
		assertEquals(1, list.getFooterViewsCount());
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		AtomicBoolean paused = ReflectionHelpers.getField(
				ReflectionHelpers.getField(ImageLoader.getInstance(), "engine"), "paused");

		list.setSelection(3);
		TestServer.waitFor(() -> !home.actionBar.isShowing());
		listener.onScroll(list, 4, 2, 6);
		listener.onScroll(list, 5, 1, 6);
		assertTrue(paused.get());
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertFalse(paused.get());
		TestServer.waitFor(() -> fragment.photos.size() == 10);
		assertEquals(2, fragment.page);
		assertEquals(Arrays.asList(107, 106, 105, 104, 103), ids(fragment).subList(5, 10));
		list.setSelection(0);
		TestServer.waitFor(() -> home.actionBar.isShowing());

		fragment.loadNextPage();
		TestServer.waitFor(() -> fragment.photos.size() == 12);
		assertEquals(3, fragment.page);
	}

	@Test
	public void drawerSwitchesListsAndRefreshReloads() throws Exception {
		HomeMainActivity home = TestServer.home();
		BaseVerticalFragment fragment = (BaseVerticalFragment) home.fragment;
		ListView menu = (ListView) home.findViewById(R.id.lvMenu);
		menu.performItemClick(null, 3, 3);
		menu.performItemClick(null, 1, 1);
		TestServer.waitFor(() -> fragment.photos.size() == 5);
		assertEquals(Arrays.asList(105, 107, 102, 109, 104), ids(fragment));
		assertEquals(View.VISIBLE, row(fragment, 3).findViewById(R.id.btnPlay).getVisibility());
		assertEquals(View.GONE, row(fragment, 0).findViewById(R.id.llRowVote).getVisibility());

		menu.performItemClick(null, 2, 2);
		TestServer.waitFor(() -> fragment.photos.size() == 5);
		assertEquals("random", fragment.sortOrder);

		menu.performItemClick(null, 3, 3);
		TestServer.waitFor(() -> fragment.photos.size() == 5);
		assertEquals(Arrays.asList(112, 111, 110, 108, 106), ids(fragment));
		View voteRow = row(fragment, 0);
		assertEquals(View.VISIBLE, voteRow.findViewById(R.id.llRowVote).getVisibility());
		click(voteRow.findViewById(R.id.btnRowVoteChan));
		assertEquals(1, fragment.photos.get(0).voteState);
		voteRow = row(fragment, 0);
		assertEquals(R.drawable.button_vote_pr_style, shadowOf(voteRow.findViewById(R.id.btnRowVoteChan)
				.getBackground()).getCreatedFromResId());
		click(voteRow.findViewById(R.id.btnRowVoteHay));
		assertEquals(2, fragment.photos.get(0).voteState);
		click(voteRow.findViewById(R.id.btnRowVoteHay));
		assertEquals(0, fragment.photos.get(0).voteState);

		menu.performItemClick(null, 0, 0);
		TestServer.waitFor(() -> fragment.photos.size() == 5);
		assertEquals(112, fragment.photos.get(0).photoId);
		home.onOptionsItemSelected(new RoboMenuItem(1));
		assertEquals(0, fragment.photos.size());
		TestServer.waitFor(() -> fragment.photos.size() == 5);
	}

	@Test
	public void failedLoadOffersExitAndRetry() throws Exception {
		HomeMainActivity home = TestServer.home();
		BaseVerticalFragment fragment = (BaseVerticalFragment) home.fragment;
		TestServer.stop();
		home.onOptionsItemSelected(new RoboMenuItem(1));
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.network_err), shadowOf(dialog).getTitle());
		assertEquals(home.getString(R.string.network_msg), shadowOf(dialog).getMessage());

		TestServer.start();
		click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		TestServer.waitFor(() -> fragment.photos.size() == 5);
		assertFalse(home.isFinishing());

		TestServer.stop();
		home.onOptionsItemSelected(new RoboMenuItem(1));
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(home.isFinishing());
		TestServer.start();
	}

	@Test
	public void likeTogglesMarkCountAndIcon() throws Exception {
		BaseVerticalFragment fragment = (BaseVerticalFragment) TestServer.home().fragment;
		Photo photo = fragment.photos.get(0);
		int likes = photo.likes;
		click(row(fragment, 0).findViewById(R.id.imgLike));
		View row = row(fragment, 0);
		assertTrue(photo.isMarked);
		assertEquals("" + (likes + 1), ((TextView) row.findViewById(R.id.txtLikes)).getText().toString());
		assertEquals(R.drawable.like_icon_red, shadowOf(((android.widget.ImageView) row.findViewById(R.id.imgLike))
				.getDrawable()).getCreatedFromResId());
		click(row.findViewById(R.id.imgLike));
		assertFalse(photo.isMarked);
		assertEquals(likes, photo.likes);
		assertEquals(R.drawable.like_icon, shadowOf(((android.widget.ImageView) row(fragment, 0)
				.findViewById(R.id.imgLike)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		HomeMainActivity home = TestServer.home();
		home.onBackPressed();
		assertFalse(home.isFinishing());
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(home.isFinishing());
	}

	@Test
	public void photoPagesParseStrictly() throws Exception {
		TestServer.start();
		assertEquals(0, Photo.fetchPhotos(4, "new", "normal").size());
		ApiConfig.apiBaseUrl = TestServer.serve("{\"Photos\":[{\"Id\":1,\"Caption\":\"x\"}]}");
		assertNull(Photo.fetchPhotos(1, "new", "normal"));
		TestServer.start();
	}
}
