package com.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Part of the Facebook sign-in stand-in (see Session): receives the result of a call made through
 * the Facebook app, named by its call id and action, and reports whether it succeeded.
 */
public class FacebookBroadcastReceiver extends BroadcastReceiver {
	public static final String EXTRA_CALL_ID = "com.facebook.platform.protocol.CALL_ID";
	public static final String EXTRA_ACTION = "com.facebook.platform.protocol.PROTOCOL_ACTION";
	public static final String EXTRA_ERROR = "com.facebook.platform.status.ERROR_TYPE";

	@Override
	public void onReceive(Context context, Intent intent) {
		String callId = intent.getStringExtra(EXTRA_CALL_ID);
		String action = intent.getStringExtra(EXTRA_ACTION);
		if (callId == null || action == null)
			return;
		if (intent.hasExtra(EXTRA_ERROR))
			onFailedAppCall(callId, action, intent.getExtras());
		else
			onSuccessfulAppCall(callId, action, intent.getExtras());
	}

	protected void onSuccessfulAppCall(String appCallId, String action, Bundle data) {
	}

	protected void onFailedAppCall(String appCallId, String action, Bundle data) {
	}
}
