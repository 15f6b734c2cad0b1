/*
 * Overrides the success and failure callbacks of FacebookBroadcastReceiver. Each one formats a
 * message containing the app call id and ignores the action and the data bundle.
 */
package com.brividex.haivl;

import android.os.Bundle;

import com.facebook.FacebookBroadcastReceiver;

public class HaiVLFacebookBroadcastReceiver extends FacebookBroadcastReceiver {
	@Override
	protected void onSuccessfulAppCall(String appCallId, String action,
			Bundle data) {
		String.format("Photo uploaded by call " + appCallId + " succeeded.");
	}

	@Override
	protected void onFailedAppCall(String appCallId, String action, Bundle data) {
		String.format("Photo uploaded by call " + appCallId + " failed.");
	}
}
