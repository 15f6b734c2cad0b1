/*
 * Robolectric tests of RecommendAppsActivity, the new-photos notification receiver and
 * NewContentActivity, all run against TestServer. Each test reaches its screen the way the app
 * does, or builds it directly, and waits with TestServer.waitFor before asserting. The failure
 * test swaps ApiConfig.appsUrl and stops the shared server, then restores both at its end so later
 * tests see the normal setup.
 */
package com.brividex.haivl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.TestServer;
import com.brividex.config.ApiConfig;
import com.brividex.haivlhd.R;
import com.brividex.network.PhotoListTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recommended apps, the new-photos notification and the bare new-content screen. */
@RunWith(RobolectricTestRunner.class)
public class AppsAndNotificationTest {
	/**
	 * Item 5 of the drawer menu launches the apps screen. The captured Intent is replayed into a
	 * new activity, because Robolectric records the start but does not perform it.
	 */
	private static RecommendAppsActivity openApps() throws Exception {
		HomeMainActivity home = TestServer.home();
		((ListView) home.findViewById(R.id.lvMenu)).performItemClick(null, 5, 5);
		Intent intent = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(RecommendAppsActivity.class, intent).setup().get();
	}

	@Test
	public void recommendedAppsListAndOpenTheirLinks() throws Exception {
		RecommendAppsActivity apps = openApps();
		// A non-null adapter is taken as the sign that the app list load has ended.
		TestServer.waitFor(() -> apps.appList.getAdapter() != null);
		assertEquals(3, apps.appList.getAdapter().getCount());
		assertEquals(View.GONE, apps.statusText.getVisibility());
		View row = apps.appList.getAdapter().getView(0, null, apps.appList);
		assertTrue(((TextView) row.findViewById(R.id.txtAppName)).getText().length() > 0);
		assertTrue(((TextView) row.findViewById(R.id.txtAppInfo)).getText().length() > 0);
		apps.appList.performItemClick(row, 0, 0);
		Intent open = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertTrue(open.getDataString().startsWith("https://"));
	}

	@Test
	public void failedAppLoadsSaySoAndKeepEntriesReadBefore() throws Exception {
		TestServer.home();
		String appsUrl = ApiConfig.appsUrl;
		// The served array holds one complete entry and one with only appName. One row plus the
		// failure message is expected, so the complete entry read before the bad one is kept.
		ApiConfig.appsUrl = TestServer.serve("[{\"thumbnail\":\"t\",\"link\":\"https://a\",\"appName\":\"A\","
				+ "\"info\":\"i\"},{\"appName\":\"B\"}]");
		RecommendAppsActivity apps = Robolectric.buildActivity(RecommendAppsActivity.class).setup().get();
		TestServer.waitFor(() -> apps.appList.getAdapter() != null);
		assertEquals(1, apps.appList.getAdapter().getCount());
		assertEquals(View.VISIBLE, apps.statusText.getVisibility());
		assertEquals(apps.getString(R.string.apps_failed), apps.statusText.getText().toString());

		ApiConfig.appsUrl = appsUrl;
		TestServer.stop();
		// With the server stopped the load cannot connect, which must give zero rows with the
		// status text still visible.
		RecommendAppsActivity offline = Robolectric.buildActivity(RecommendAppsActivity.class).setup().get();
		TestServer.waitFor(() -> offline.appList.getAdapter() != null);
		assertEquals(0, offline.appList.getAdapter().getCount());
		assertEquals(View.VISIBLE, offline.statusText.getVisibility());
		// Restarts on the saved port so the tests that follow find the server again.
		TestServer.start();
	}

	@Test
	public void broadcastPostsNotificationThatOpensHome() {
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent(context, HaiVLNotificationBroadcastReciever.class));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver posts under id 1. The icon, the title and auto-cancel are checked, and
		// tapping the notification must lead to HomeMainActivity.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals(R.drawable.notifyicon, notification.getSmallIcon().getResId());
		assertEquals("Có 69 ảnh mới", shadowOf(notification).getContentTitle());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(HomeMainActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void newContentScreenHostsItsTask() throws Exception {
		TestServer.start();
		NewContentActivity screen = Robolectric.buildActivity(NewContentActivity.class).setup().get();
		// Only checks that a PhotoListTask hosted by this screen reaches FINISHED without
		// throwing.
		PhotoListTask task = new PhotoListTask(screen, "new");
		task.execute();
		TestServer.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
	}
}
