/*
 * Robolectric tests of CommentActivity, ViewImageActivity, PlayVideoActivity and EmojiTextView,
 * using images from TestServer. start brings up the server, initialises the ImageLoader singleton
 * once per JVM and builds an Intent carrying an image URL under imgUrl. rows builds the home
 * list's five row views, and next reads the activity the app last asked to start. emoji and strips
 * turn a view's spans or child images into plain values to compare. Tests combine these helpers
 * and wait with TestServer.waitFor for image loads.
 */
package com.brividex.haivl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brividex.TestServer;
import com.brividex.config.ApiConfig;
import com.brividex.customview.EmojiTextView;
import com.brividex.haivlhd.R;
import com.brividex.ui.BaseVerticalFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Comment screen, full image viewer, video player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScreensTest {
	/**
	 * Joins the source of every ImageSpan, in the order getSpans returns them, into a
	 * space-separated list so that emoticon parsing can be compared as words.
	 */
	static String emoji(TextView view) {
		String names = "";
		for (ImageSpan span : ((Spanned) view.getText()).getSpans(0, view.length(), ImageSpan.class))
			names += span.getSource() + " ";
		return names.trim();
	}

	static Intent start(Class<?> screen, String image) throws Exception {
		TestServer.start();
		var app = getApplication();
		// ImageLoader is one instance per process, so setup is skipped when an earlier test has
		// already done it.
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
		return new Intent(app, screen).putExtra("imgUrl", ApiConfig.pictureBaseUrl + "images/" + image);
	}

	static View[] rows() throws Exception {
		var f = (BaseVerticalFragment) TestServer.home().fragment;
		View[] rows = new View[5];
		for (int i = 0; i < 5; i++)
			rows[i] = f.photoList.getAdapter().getView(i, null, f.photoList);
		return rows;
	}

	static Intent next() {
		return shadowOf(getApplication()).getNextStartedActivity();
	}

	/**
	 * Reads the drawable height of each child ImageView, giving the sizes of the strips an image
	 * was cut into.
	 */
	static int[] strips(LinearLayout layout) {
		int[] heights = new int[layout.getChildCount()];
		for (int i = 0; i < heights.length; i++)
			heights[i] = ((ImageView) layout.getChildAt(i)).getDrawable().getIntrinsicHeight();
		return heights;
	}

	@Test
	public void commentScreenShowsCaptionImageAndPage() throws Exception {
		// The caption ":))" must render as a single laugh emoji, and commentUrl 112 selects the
		// comment page.
		var intent = start(CommentActivity.class, "112_550x400.png").putExtra("commentUrl", 112).putExtra("caption", "Hi :))");
		var tracker = EasyTracker.getInstance(getApplication());
		// The tracker's count of started activities must rise by one when the screen starts and
		// fall back when it stops.
		int started = tracker.startedActivities;
		var controller = Robolectric.buildActivity(CommentActivity.class, intent).setup();
		var a = controller.get();
		assertEquals(started + 1, tracker.startedActivities);
		assertEquals("laugh", emoji(a.titleText));
		TestServer.waitFor(() -> a.imageLayout.getChildCount() == 1);
		var web = shadowOf(a.commentWebView);
		// The comment page is built from commentUrl 112 on a fixed host, not on the local test
		// server.
		String page = "http://api.funpics.example/home/comment/112";
		assertEquals(page, web.getLastLoadedUrl());
		// A link tapped in the page is loaded in the same WebView, so the client returns true and
		// loads the link itself.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(a.commentWebView, "http://x.example/"));
		assertEquals("http://x.example/", web.getLastLoadedUrl());
		a.findViewById(R.id.btnRefresh).performClick();
		assertEquals(page, web.getLastLoadedUrl());
		// The image area starts hidden. The first tap shows it and sets the label to hideImage,
		// and the second hides it again and restores showImage.
		for (int label : new int[] { R.string.hideImage, R.string.showImage }) {
			a.viewImageButton.performClick();
			assertEquals(a.getString(label), a.viewImageButton.getText());
			assertEquals(label == R.string.hideImage, a.imageLayout.isShown());
		}
		a.findViewById(R.id.btnScreenShot).performClick();
		assertEquals(a.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
		// The file name must be Screenshot_ followed by a four-digit field and five two-digit
		// fields, and exactly one non-empty file must be written.
		var shots = Environment.getExternalStoragePublicDirectory("Pictures/ScreenShots")
				.listFiles((dir, name) -> name.matches("Screenshot_\\d{4}(-\\d\\d){5}\\.png"));
		assertEquals(1, shots.length);
		assertTrue(shots[0].length() > 0);
		controller.pause().stop();
		assertEquals(started, tracker.startedActivities);
	}

	@Test
	public void imageTapShowsItFittedToWidth() throws Exception {
		rows()[0].findViewById(R.id.imgPhoto).performClick();
		var a = Robolectric.buildActivity(ViewImageActivity.class, next()).setup().get();
		TestServer.waitFor(() -> a.imageView.getDrawable() != null);
		var fit = a.imageView.getLayoutParams();
		// The viewer fits the image to the screen width less 10 dp and keeps the 550:400 ratio;
		// for example, a width of 1000 px gives a height of 727 after integer division.
		int width = a.getScreenWidth() - a.dpToPx(10);
		assertEquals(width, fit.width);
		assertEquals(width * 400 / 550, fit.height);
	}

	@Test
	public void videoRowPlaysEmbedPage() throws Exception {
		View[] rows = rows();
		// Row 0 is a still photo with no play button. Row 3 is a video whose caption and embed URL
		// must reach the player.
		assertEquals(View.GONE, rows[0].findViewById(R.id.btnPlay).getVisibility());
		rows[3].findViewById(R.id.btnPlay).performClick();
		var a = Robolectric.buildActivity(PlayVideoActivity.class, next()).setup().get();
		assertEquals("Khi b\u1ea1n qu\u00ean mang \u00f4 \uFFFC", ((TextView) a.findViewById(R.id.txtVideoCaption)).getText().toString());
		assertEquals("https://www.youtube.com/embed/Qw9Er8Ty7Ui", shadowOf((WebView) a.findViewById(R.id.wvVideo)).getLastLoadedUrl());
	}

	@Test
	public void imagesOver4096AreCutIn1024Strips() throws Exception {
		var f = (BaseVerticalFragment) TestServer.home().fragment;
		// The hot list's first page is led by photo 105, whose image is the one the viewer must
		// cut into five strips.
		f.showHotList();
		TestServer.waitFor(() -> f.photos.size() == 5 && f.photos.get(0).photoId == 105);
		var row = f.photoList.getAdapter().getView(0, null, f.photoList).findViewById(R.id.imgPhoto);
		TestServer.waitFor(() -> ((ImageView) row).getDrawable() instanceof BitmapDrawable);
		row.performClick();
		var viewer = Robolectric.buildActivity(ViewImageActivity.class, next()).setup().get();
		// These heights sum to 5000: four full strips of 1024 and a remainder of 904, since 5000 −
		// 4×1024 = 904.
		int[] cut = { 1024, 1024, 1024, 1024, 904 };
		TestServer.waitFor(() -> viewer.imageLayout.getChildCount() == 5);
		assertArrayEquals(cut, strips(viewer.imageLayout));
		var tall = Bitmap.createBitmap(600, 5000, Bitmap.Config.ALPHA_8);
		// A bitmap exactly 4096 high is shown whole in imageView, so cutting starts only above
		// 4096.
		new ViewImageLoadListener(viewer).onLoadingComplete(null, null, Bitmap.createBitmap(600, 4096, tall.getConfig()));
		assertEquals(4096, viewer.imageView.getDrawable().getIntrinsicHeight());
		// Built with the image name "none", the comment screen is then given the 5000-high bitmap
		// directly and must cut it into the same strips.
		var comment = Robolectric.buildActivity(CommentActivity.class, start(CommentActivity.class, "none").putExtra("caption", "")).setup().get();
		new CommentImageLoadListener(comment).onLoadingComplete(null, null, tall);
		assertArrayEquals(cut, strips(comment.imageLayout));
	}

	@Test
	public void longerEmojiCodesGoFirst() {
		var view = new EmojiTextView(getApplication());
		// Overlapping codes are matched longest first, so ":))" is laugh rather than smile plus
		// ")", and ">:P" is yuck rather than ">" followed by tongue.
		view.setEmojiText(":)):):((:(>:P:P(y)");
		assertEquals("laugh smile bawling frown yuck tongue thumbsup", emoji(view));
	}
}
