package com.brividex.haivl;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.brividex.customview.EmojiTextView;
import com.brividex.haivlhd.R;

/**
 * Shows a video's caption and plays it from its embed page.
 */
public class PlayVideoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video_activity);
		((EmojiTextView) findViewById(R.id.txtVideoCaption)).setEmojiText(getIntent().getStringExtra("caption"));
		WebView videoView = (WebView) findViewById(R.id.wvVideo);
		videoView.getSettings().setJavaScriptEnabled(true);
		videoView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("youtubeId"));
	}
}
