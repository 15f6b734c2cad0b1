/*
 * Robolectric tests of Facebook sign-in, status sharing and photo posting from the rows of the
 * home screen's vertical list. The facebook.user system property decides what a sign-in yields.
 * Unset keeps the session closed, and "id:name" signs in that user; signOut clears the property
 * after each test. New posts are found in the static Request.posts list, whose size before a click
 * gives the index of the new entry and the post id shown in the result dialog.
 */
package com.brividex.haivl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.TestServer;
import com.brividex.config.ApiConfig;
import com.brividex.haivlhd.R;
import com.brividex.model.Photo;
import com.brividex.ui.BaseVerticalFragment;
import com.facebook.FacebookBroadcastReceiver;
import com.facebook.Request;
import com.facebook.Session;

import java.net.URL;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Facebook sign-in, sharing and photo posts from the home screen, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h640dp")
public class FacebookTest {
	HomeMainActivity home;
	BaseVerticalFragment fragment;

	@Before
	public void openHome() throws Exception {
		home = TestServer.home();
		fragment = (BaseVerticalFragment) home.fragment;
		// Row views exist only after the list lays out, and click reaches row 0 through
		// getChildAt.
		TestServer.waitFor(() -> fragment.photoList.getChildCount() > 1);
	}

	@After
	public void signOut() {
		System.clearProperty("facebook.user");
	}

	void signIn(String user) {
		if (user == null)
			System.clearProperty("facebook.user");
		else
			System.setProperty("facebook.user", user);
		ListView menu = (ListView) home.findViewById(R.id.lvMenu);
		// Item 6 of the drawer menu starts sign-in. Idling the looper lets the session callback
		// update the header before the caller asserts.
		menu.performItemClick(menu.getChildAt(6), 6, 6);
		shadowOf(Looper.getMainLooper()).idle();
	}

	int click(int id) throws Exception {
		// Returns the list size from before the click, which is the index the new post gets.
		// waitFor blocks until that post arrives or 20 seconds pass.
		int posted = Request.posts.size();
		fragment.photoList.getChildAt(0).findViewById(id).performClick();
		TestServer.waitFor(() -> Request.posts.size() > posted);
		return posted;
	}

	void assertDialog(int title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the most recent AlertDialog is examined, so each check must directly follow the
		// post it verifies.
		assertEquals(home.getString(title), shadowOf(dialog).getTitle());
		assertEquals(message, shadowOf(dialog).getMessage());
	}

	@Test
	public void drawerSignInFillsHeaderOnlyForNamedUser() throws Exception {
		TextView name = (TextView) home.findViewById(R.id.txtUserName);
		ImageView picture = (ImageView) home.findViewById(R.id.imgProfile);
		CharSequence before = name.getText();
		signIn(null);
		// A failed sign-in must leave the header name, the hidden picture and the stored user name
		// exactly as they were.
		assertFalse(Session.getActiveSession().isOpened());
		assertEquals(before, name.getText());
		assertEquals(View.GONE, picture.getVisibility());
		assertNull(home.preferences.getString(ApiConfig.userNameKey, null));

		signIn("42:Lan Anh");
		TestServer.waitFor(() -> picture.getVisibility() == View.VISIBLE);
		assertEquals("Lan Anh", name.getText().toString());
		assertEquals("Lan Anh", home.preferences.getString(ApiConfig.userNameKey, null));
		assertEquals("42", home.preferences.getString(ApiConfig.userIdKey, null));
		// The header picture must match the server's 42/picture image, compared by its top-left
		// pixel.
		Bitmap served = BitmapFactory.decodeStream(new URL(ApiConfig.pictureBaseUrl + "42/picture").openStream());
		assertEquals(served.getPixel(0, 0), ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void shareSignsInFirstWhenSignedOut() throws Exception {
		signIn(null);
		// The closed session from the failed sign-in is kept to prove that sharing opens a new
		// one.
		Session failed = Session.getActiveSession();
		System.setProperty("facebook.user", "42:Lan Anh");
		int posted = click(R.id.btnShare);
		Session session = Session.getActiveSession();
		assertNotSame(failed, session);
		Photo photo = fragment.photos.get(0);
		assertEquals(photo.caption + "\n" + photo.imageUrl, Request.posts.get(posted));
		// Post ids are the user id, an underscore and the new list size. For example, with posted
		// 0 the dialog names 42_1.
		assertDialog(R.string.status_post, home.getString(R.string.post_done, "42_" + (posted + 1)));

		posted = click(R.id.btnShare);
		// A second share reuses the session that is already open instead of signing in again.
		assertSame(session, Session.getActiveSession());
		assertEquals(posted + 1, Request.posts.size());
		assertDialog(R.string.status_post, home.getString(R.string.post_done, "42_" + (posted + 1)));
	}

	@Test
	public void postPhotoSendsRowImage() throws Exception {
		signIn("42:Lan Anh");
		int posted = click(R.id.btnPostPhoto);
		Bitmap sent = (Bitmap) Request.posts.get(posted);
		// The Bitmap sent for row 0 must be 550 by 400 pixels.
		assertEquals(Arrays.asList(550, 400), Arrays.asList(sent.getWidth(), sent.getHeight()));
		assertDialog(R.string.photo_post, home.getString(R.string.post_done, "42_" + (posted + 1)));
	}

	@Test
	public void failedPostShowsErrorMessage() {
		signIn(null);
		// An upload with a closed session and a null bitmap must reach HomePhotoPostCallback as an
		// error, which is shown in the photo-post dialog.
		Request.newUploadPhotoRequest(Session.getActiveSession(), null, new HomePhotoPostCallback(home))
				.executeAsync();
		shadowOf(Looper.getMainLooper()).idle();
		assertDialog(R.string.photo_post, "Session is not open");
	}

	@Test
	public void activityResultsReachStandInAndReceiverIsRegistered() {
		Intent done = new Intent().putExtra(FacebookBroadcastReceiver.EXTRA_CALL_ID, "c1");
		// Request code 1 with a call id and no error is logged as success. The same Intent with
		// EXTRA_ERROR is logged as an Exception carrying that text.
		shadowOf(home).callOnActivityResult(1, Activity.RESULT_OK, done);
		Intent failed = new Intent(done).putExtra(FacebookBroadcastReceiver.EXTRA_ERROR, "Denied");
		shadowOf(home).callOnActivityResult(1, Activity.RESULT_OK, failed);
		assertEquals(Arrays.asList("HelloFacebook: Success!", "HelloFacebook: Error: java.lang.Exception: Denied"),
				ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m.startsWith("HelloFacebook"))
						.collect(Collectors.toList()));
		// The manifest must register HaiVLFacebookBroadcastReceiver for this action in the app's
		// package, as the first match.
		Intent result = new Intent("com.facebook.platform.AppCallResultBroadcast").setPackage(home.getPackageName());
		assertEquals(HaiVLFacebookBroadcastReceiver.class.getName(),
				home.getPackageManager().queryBroadcastReceivers(result, 0).get(0).activityInfo.name);
	}
}
