/*
 * Wraps Log so that error and debug messages share one fixed tag. Each method returns whatever
 * Log.e or Log.d returns.
 */
package com.brividex.log;

import android.util.Log;

public final class Logger{
	public static String TAG_WEBVIEW_LOADER = "LOG_WEBVIEW_LOADER";
	public static String TAG_JS_FILE_NOT_VALID = "LOG_JS_FILE_NOT_VALID";
	private static String logTag = "com.adstudio.funpics";
	
	public static int logError(String message) {
		return Log.e(logTag, message);
	}
	
	public static int logDebug(String message) {
		return Log.d(logTag, message);
	}
}
