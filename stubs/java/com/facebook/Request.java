package com.facebook;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.util.ArrayList;

/**
 * Part of the Facebook sign-in stand-in (see Session): graph requests answered here. The "me"
 * request answers the signed-in user; a status or photo post is kept in posts and answered with
 * a new post id. Without an open session every request answers an error.
 */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	/** Everything posted so far: a status text or a photo bitmap each. */
	public static final ArrayList<Object> posts = new ArrayList<Object>();
	private final Session session;
	private final Object post;
	private final Callback callback;

	private Request(Session session, Object post, Callback callback) {
		this.session = session;
		this.post = post;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, null, new Callback() {
			@Override
			public void onCompleted(Response response) {
				callback.onCompleted((GraphUser) response.getGraphObject(), response);
			}
		});
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(session, message, callback);
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		return new Request(session, image, callback);
	}

	/** Answers on the main thread, as the real requests do. */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(execute());
			}
		});
	}

	private Response execute() {
		if (session == null || !session.isOpened())
			return new Response(null, new FacebookRequestError("Session is not open"));
		if (post == null)
			return new Response(new MapGraphObject(session.userId, session.userName), null);
		posts.add(post);
		return new Response(new MapGraphObject(session.userId + "_" + posts.size(), null), null);
	}
}
