package com.brividex.haivl;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links of the comment page inside the same WebView.
 */
final class CommentWebViewClient extends WebViewClient {
	final CommentActivity activity;

	CommentWebViewClient(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
