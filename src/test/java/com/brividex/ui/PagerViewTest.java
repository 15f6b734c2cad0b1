package com.brividex.ui;

import static com.brividex.TestServer.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.brividex.TestServer;
import com.brividex.config.ApiConfig;
import com.brividex.haivl.*;
import com.brividex.haivlhd.R;
import com.brividex.haivlhd.R.id;
import com.facebook.*;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;

/** The home screen's pager view, its controls and its setting. */
@RunWith(RobolectricTestRunner.class)
public class PagerViewTest {
	HomeMainActivity home;
	BaseHorizontalFragment fragment;
	ViewPager pager;

	@Before
	public void setUp() {
		prefs().edit().putBoolean("viewType", false).commit();
	}

	@After
	public void reset() {
		ApiConfig.viewType = true;
		prefs().edit().clear().commit();
		System.clearProperty("facebook.user");
	}

	void start(boolean pagerView) throws Exception {
		TestServer.start();
		home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
		if (!pagerView)
			return;
		fragment = (BaseHorizontalFragment) home.getSupportFragmentManager().findFragmentById(id.content_frame);
		pager = home.findViewById(id.pager);
		waitFor(() -> fragment.adapter != null);
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SETTING_DATA", 0);
	}

	void select(int n) {
		pager.setCurrentItem(n, false);
		idle();
	}

	void menu(int pos, Integer... ids) throws Exception {
		drawer(pos);
		waitFor(() -> fragment.adapter != null && (ids.length == 0 || ids().equals(asList(ids))));
	}

	void drawer(int pos) {
		((ListView) view(id.lvMenu)).performItemClick(null, pos, pos);
	}

	List<Integer> ids() {
		return fragment.photos.stream().map(p -> p.photoId).toList();
	}

	View view(int res) {
		return home.findViewById(res);
	}

	void click(int res) {
		view(res).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int res) {
		return "" + ((TextView) view(res)).getText();
	}

	void shown(int res, boolean on) {
		assertEquals(on ? View.VISIBLE : View.GONE, view(res).getVisibility());
	}

	void vote(int index, int chan, int hay) {
		assertEquals(asList(index, chan, hay), asList(fragment.currentPhoto.voteState,
				shadowOf(view(id.llVoteChan).getBackground()).getCreatedFromResId(),
				shadowOf(view(id.btnVoteHay).getBackground()).getCreatedFromResId()));
	}

	@Test
	public void settingChoosesPager() throws Exception {
		prefs().edit().clear().commit();
		start(false);
		drawer(4);
		var settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		var options = settings.getResources().getStringArray(R.array.view_type_options);
		TextView type = settings.findViewById(id.txtViewType);
		View row = settings.findViewById(id.rowViewType);
		assertEquals(options[0], "" + type.getText());
		row.performClick();
		var dialog = (AlertDialog) getLatestAlertDialog();
		assertArrayEquals(options, shadowOf(dialog).getItems());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(options[0], "" + type.getText());
		assertTrue(ApiConfig.viewType);
		row.performClick();
		shadowOf(getLatestAlertDialog()).clickOnItem(1);
		assertEquals(options[1], "" + type.getText());
		assertFalse(ApiConfig.viewType || prefs().getBoolean("viewType", true));
		start(true);
	}

	@Test
	public void pagesShowPhotosAndCounts() throws Exception {
		start(true);
		select(4);
		var p = fragment.photos.get(4);
		assertEquals(p.likes + " " + p.comments, text(id.txtLikeNumber) + " " + text(id.txtCommentNumber));
		View page = pager.getChildAt(pager.getChildAt(0).getLeft() == pager.getScrollX() ? 0 : 1);
		assertEquals(p.caption, "" + ((TextView) page.findViewById(id.txtPageCaption)).getText());
		new com.brividex.customview.EmojiTextView(home).setEmojiText("<img src=\"none\"/>:)");
		waitFor(() -> ((ImageView) page.findViewById(id.imgPagePhoto)).getDrawable() != null);
	}

	@Test
	public void swipeToLastPageLoadsNextOnce() throws Exception {
		start(true);
		select(3);
		pager.beginFakeDrag();
		for (int i = 0; i < 64; i++)
			pager.fakeDragBy(-5);
		pager.endFakeDrag();
		assertEquals(2, fragment.page);
		waitFor(() -> fragment.photos.size() == 10);
		assertEquals(asList(107, 106, 105, 104, 103), ids().subList(5, 10));
		assertEquals(10, pager.getAdapter().getCount());
	}

	@Test
	public void controlsActOnSelectedPhoto() throws Exception {
		TestServer.start();
		TestServer.stop();
		home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
		click(id.imgShareFb);
		start(true);
		select(1);
		var p = fragment.photos.get(1);
		click(id.imgLikePost);
		assertEquals("191", text(id.txtLikeNumber));
		assertEquals(R.drawable.like_icon_red, shadowOf(((ImageView) view(id.imgLikePost)).getDrawable()).getCreatedFromResId());
		click(id.imgLikePost);
		assertEquals("190", text(id.txtLikeNumber));
		click(id.imgComment);
		var c = shadowOf(home).getNextStartedActivity();
		assertEquals(asList(CommentActivity.class.getName(), 111, p.caption, p.imageUrl), asList(
				c.getComponent().getClassName(), c.getIntExtra("commentUrl", 0), c.getStringExtra("caption"), c.getStringExtra("imgUrl")));
		Request.posts.clear();
		click(id.imgShareFb);
		assertTrue(Request.posts.isEmpty());
		System.setProperty("facebook.user", "7:An");
		click(id.imgShareFb);
		waitFor(() -> Request.posts.size() == 1);
		assertEquals(p.caption + "\n" + p.imageUrl, Request.posts.get(0));
		select(3);
		shown(id.clip_layout, true);
		click(id.clip_layout);
		assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
	}

	@Test
	public void voteButtonsFollowVoteState() throws Exception {
		start(true);
		menu(3, 112, 111, 110, 108, 106);
		shown(id.llVote, true);
		int none = R.drawable.button_vote_style, chan = R.drawable.button_vote_pr_style, hay = R.drawable.button_vote_pr_like_style;
		click(id.llVoteChan);
		vote(1, chan, none);
		click(id.llVoteChan);
		vote(0, none, none);
		click(id.btnVoteHay);
		vote(2, none, hay);
		select(1);
		vote(0, none, none);
		select(0);
		vote(2, none, hay);
		click(id.btnVoteHay);
		vote(0, none, none);
	}

	@Test
	public void drawerListsAndRefresh() throws Exception {
		start(true);
		select(3);
		menu(3, 112, 111, 110, 108, 106);
		shown(id.clip_layout, false);
		drawer(3);
		menu(1, 105, 107, 102, 109, 104);
		shown(id.llVote, false);
		assertEquals("560", text(id.txtLikeNumber));
		menu(2);
		assertEquals("random", fragment.sortOrder);
		menu(0, 112, 111, 110, 109, 108);
		click(id.imgLikePost);
		assertEquals("73", text(id.txtLikeNumber));
		home.onOptionsItemSelected(new RoboMenuItem(1));
		waitFor(() -> fragment.adapter != null);
		assertEquals("72", text(id.txtLikeNumber));
	}
}
