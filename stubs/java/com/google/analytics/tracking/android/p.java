package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the analytics service's activity tracker: it sends nothing and only counts the
 * activities that are started and not yet stopped.
 */
public final class p {
	private static p instance;
	public int startedActivities;

	public static p a(Context context) {
		if (instance == null)
			instance = new p();
		return instance;
	}

	/** An activity started. */
	public void a(Activity activity) {
		startedActivities++;
	}

	/** An activity stopped. */
	public void a() {
		startedActivities--;
	}
}
