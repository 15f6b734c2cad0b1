/*
 * End-to-end Robolectric tests that start from StartActivity, as the launcher does. launch starts
 * the shared TestServer, waits for the splash to finish, checks that the next Intent targets
 * HomeMainActivity and builds that activity from it. The first test shortens splashTime to time
 * the wait. The second makes splashTime very long so that only a touch ends the splash, then
 * checks the first page of photos, prints its captions and saves a picture of the home window.
 */
package com.brividex.haivl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brividex.TestServer;
import com.brividex.haivlhd.R;
import com.brividex.ui.BaseVerticalFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program as a user starts it: the launcher's splash, then the home screen's first page. It
 * prints the captions on the screen and writes its picture to target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h640dp")
public class StartAppTest {
	static HomeMainActivity launch(StartActivity splash) throws Exception {
		TestServer.start();
		// waitFor idles the main looper so that the splash's finish can run, and it fails after 20
		// seconds.
		TestServer.waitFor(() -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(HomeMainActivity.class, next).setup().get();
	}

	@Test
	public void splashWaitsItsTimeThenOpensHome() throws Exception {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
		// A 300 ms wait keeps the timing check below meaningful without slowing the test much.
		controller.get().splashTime = 300;
		long started = System.currentTimeMillis();
		launch(controller.setup().get());
		assertTrue(System.currentTimeMillis() - started >= 300);
	}

	@Test
	public void launcherShowsFirstPageOfNewPhotos() throws Exception {
		// Download progress shows only for images not cached by earlier tests.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
		StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
		// 60 seconds is far beyond waitFor's 20-second limit, so launch can succeed only if the
		// touch below ends the splash.
		splash.splashTime = 60000;
		long now = SystemClock.uptimeMillis();
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		HomeMainActivity home = launch(splash);

		BaseVerticalFragment fragment = (BaseVerticalFragment) home.fragment;
		TestServer.waitFor(() -> fragment.photos.size() == 5);
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < 5; i++)
			ids.add(fragment.photos.get(i).photoId);
		// The first page of the new list runs from photo 112 down to 108.
		assertEquals(Arrays.asList(112, 111, 110, 109, 108), ids);

		ListView list = fragment.photoList;
		// Row 0's progress area is hidden once its image has loaded, and its bar must then read
		// 100.
		TestServer.waitFor(() -> list.getChildCount() > 1
				&& list.getChildAt(0).findViewById(R.id.llProgress).getVisibility() == View.GONE);
		assertEquals(100, ((ProgressBar) list.getChildAt(0).findViewById(R.id.pbDownload)).getProgress());
		for (int i = 0; i < 5; i++) {
			// Rows are built fresh from the adapter so that all five captions print, not only the
			// rows laid out on screen.
			View row = fragment.adapter.getView(i, null, list);
			System.out.println("Caption: " + ((TextView) row.findViewById(R.id.txtCaption)).getText());
		}
		View screen = home.getWindow().getDecorView();
		// The decor view is drawn at its laid-out size into an ARGB bitmap and saved as PNG, a
		// lossless format that ignores the quality value of 100.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// Creates target/screens when it is missing. An existing directory is fine, and the result
		// is not checked.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
