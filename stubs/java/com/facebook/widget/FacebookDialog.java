package com.facebook.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookBroadcastReceiver;

/**
 * Part of the Facebook sign-in stand-in (see com.facebook.Session). No Facebook app is installed
 * here, so no dialog is ever presented; an activity result that names a call is still handed to
 * the callback.
 */
public class FacebookDialog {
	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class PendingCall {
		public final String callId;
		public final int requestCode;

		PendingCall(String callId, int requestCode) {
			this.callId = callId;
			this.requestCode = requestCode;
		}
	}

	/**
	 * Returns false for a result that names no call; otherwise reports it as done or failed.
	 */
	public static boolean handleActivityResult(Context context, int requestCode, Intent data,
			Callback callback) {
		String callId = data == null ? null : data.getStringExtra(FacebookBroadcastReceiver.EXTRA_CALL_ID);
		if (callId == null)
			return false;
		PendingCall call = new PendingCall(callId, requestCode);
		String error = data.getStringExtra(FacebookBroadcastReceiver.EXTRA_ERROR);
		if (error == null)
			callback.onComplete(call, data.getExtras());
		else
			callback.onError(call, new Exception(error), data.getExtras());
		return true;
	}
}
