package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the analytics service's activity tracker: it sends nothing and only counts the
 * activities that are started and not yet stopped.
 */
public final class EasyTracker {
	private static EasyTracker instance;
	public int startedActivities;

	public static EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	/** An activity started. */
	public void activityStart(Activity activity) {
		startedActivities++;
	}

	/** An activity stopped. */
	public void activityStop(Activity activity) {
		startedActivities--;
	}
}
