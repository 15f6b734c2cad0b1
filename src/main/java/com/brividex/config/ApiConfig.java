package com.brividex.config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App-wide settings. The three server addresses can each be pointed elsewhere (for example at a
 * server on this machine) with the system property named beside it.
 */
public final class ApiConfig {
	public static boolean includeNsfw = false;
	public static boolean hd = true;
	/** Last measured list scroll speed, in items per second. */
	public static double scrollSpeed = 0;
	/** true shows the list view, false the pager; loaded from SETTING_DATA/viewType. */
	public static boolean viewType = true;
	public static String userNameKey = "userName";
	public static String userIdKey = "userId";
	public static String apiBaseUrl = System.getProperty("haivl.api", "https://api.haivl.com/api/method/");
	public static String pictureBaseUrl = System.getProperty("haivl.picture", "https://graph.facebook.com/");
	public static String appsUrl = System.getProperty("haivl.apps", apiBaseUrl + "apps.list");

	/**
	 * GETs url and returns the body as UTF-8 text, or "" when the request fails.
	 */
	public static String fetchContent(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
