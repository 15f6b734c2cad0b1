/*
 * Immutable holder for one recommended-app entry: four strings, set once in the constructor and
 * read directly.
 */
package com.brividex.model;

public final class AppItem {
	public final String thumbnail;
	public final String link;
	public final String appName;
	public final String info;

	public AppItem(String thumbnail, String link, String appName, String info) {
		this.thumbnail = thumbnail;
		this.link = link;
		this.appName = appName;
		this.info = info;
	}
}
