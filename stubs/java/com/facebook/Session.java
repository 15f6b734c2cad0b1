package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the Facebook sign-in service's session, under the SDK 3 names the app uses. No
 * service is reached: opening signs in only when the system property "facebook.user" names a user
 * as "id:Name"; without it, opening fails.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;
	private final ArrayList<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.OPENING;
	final String userId;
	final String userName;

	private Session(String user) {
		int colon = user == null ? -1 : user.indexOf(':');
		userId = colon < 0 ? null : user.substring(0, colon);
		userName = colon < 0 ? null : user.substring(colon + 1);
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * Makes a new session the active one and opens it; as with the real service, the outcome
	 * reaches the callbacks later, on the main thread.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			StatusCallback callback) {
		final Session session = new Session(System.getProperty("facebook.user"));
		activeSession = session;
		session.addCallback(callback);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				session.finishOpening();
			}
		});
		return session;
	}

	private void finishOpening() {
		Exception error = null;
		if (userId != null) {
			state = SessionState.OPENED;
		} else {
			state = SessionState.CLOSED_LOGIN_FAILED;
			error = new Exception("No user signed in");
		}
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
			callback.call(this, state, error);
	}

	public void addCallback(StatusCallback callback) {
		callbacks.add(callback);
	}

	public boolean isOpened() {
		return state.isOpened();
	}
}
