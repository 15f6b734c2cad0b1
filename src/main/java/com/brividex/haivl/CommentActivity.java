/*
 * Shows one post's emoticon caption, loads its image through the shared ImageLoader and loads its
 * comment page in a WebView, with refresh, image-toggle and screenshot buttons. onCreate reads the
 * post id, caption and image URL from the launching intent and wires every view. onClick later
 * reuses those fields, so the same id builds both the first and the refreshed comment URL. A
 * screenshot captures the comment layout into a PNG under the public Pictures folder.
 */
package com.brividex.haivl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brividex.customview.EmojiTextView;
import com.brividex.haivlhd.R;
import com.brividex.log.Logger;
import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentActivity extends Activity implements View.OnClickListener {
	WebView commentWebView;
	EmojiTextView titleText;
	/**
	 * Numeric post id appended to the comment page URL. It stays 0 if the intent carries no
	 * extras.
	 */
	int commentUrl;
	String caption;
	String imgUrl;
	ImageView refreshButton;
	Button viewImageButton;
	LinearLayout imageLayout;
	/**
	 * True means the next toggle click shows the image and sets this to false. False means the
	 * next click hides the image.
	 */
	boolean imageVisible = true;

	public final int getScreenWidth() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 1.5
	 * gives 4.5 + 0.5 = 5.0, so 5; without the 0.5 the result would be 4.
	 */
	public final int dpToPx(final int dp) {
		final float scale = getResources().getDisplayMetrics().density;
		int pixels = (int) (dp * scale + 0.5);
		return pixels;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnRefresh:
			// Reloads the same URL that onCreate first loaded, fetching the comments again.
			commentWebView
					.loadUrl("http://api.funpics.example/home/comment/" + commentUrl);
			break;
		case R.id.btnViewImage:
			if (imageVisible) {
				imageLayout.setVisibility(View.VISIBLE);
				viewImageButton.setText(R.string.hideImage);
				imageVisible = false;
			} else {
				imageLayout.setVisibility(View.GONE);
				viewImageButton.setText(R.string.showImage);
				imageVisible = true;
			}
			break;
		case R.id.btnScreenShot:
			String path = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES).toString()
					+ "/ScreenShots";

			File imageDirectory = new File(path);
			boolean result = true;
			if (!imageDirectory.exists()) {
				// mkdir creates only the last folder. If the Pictures folder itself is missing,
				// this returns false and the click does nothing.
				result = imageDirectory.mkdir();
			}
			if (result) {
				View screenShotLayout = findViewById(R.id.commentLayout);
				screenShotLayout.setDrawingCacheEnabled(true);
				// Copies the cached bitmap so that the pixels no longer depend on the cache, which
				// is turned off on the next line.
				Bitmap bitmap = Bitmap.createBitmap(screenShotLayout
						.getDrawingCache());
				screenShotLayout.setDrawingCacheEnabled(false);
				String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
						.format(new Date());
				// File names carry the time only to the second. Two captures within one second
				// write the same file, and the second overwrites the first.
				File imageFile = new File(path + "/Screenshot_" + timeStamp
						+ ".png");
				try {
					OutputStream outputStream = new FileOutputStream(imageFile);
					try {
						// PNG is lossless, so the quality value 90 has no effect on the output.
						bitmap.compress(Bitmap.CompressFormat.PNG, 90,
								outputStream);
						outputStream.flush();
					} finally {
						outputStream.close();
					}
					Toast toast = Toast.makeText(this, R.string.saved, 1000);
					toast.show();
				} catch (FileNotFoundException e) {
					Logger.logError("FileNotFoundException");
					e.printStackTrace();
				} catch (IOException e) {
					Logger.logError("IOException");
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_activity_layout);
		try {
			// If the intent has no extras, the exception is caught and the three fields keep their
			// defaults, 0 and null.
			Bundle bundle = this.getIntent().getExtras();
			commentUrl = bundle.getInt("commentUrl");
			caption = bundle.getString("caption");
			imgUrl = bundle.getString("imgUrl");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Button screenShotButton = (Button) findViewById(R.id.btnScreenShot);
		viewImageButton = (Button) findViewById(R.id.btnViewImage);
		imageLayout = (LinearLayout) findViewById(R.id.llImage);
		refreshButton = (ImageView) findViewById(R.id.btnRefresh);
		titleText = (EmojiTextView) findViewById(R.id.txtTitle);
		titleText.setEmojiText(caption);
		
		//load image tu server
		ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(colorDrawable)
				.showImageForEmptyUri(colorDrawable)
				.showImageOnFail(colorDrawable)
				.showImageOnLoading(colorDrawable)
				.considerExifParams(true).build();
		com.nostra13.universalimageloader.core.assist.ImageSize imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(400, 400);
		// The image is only fetched here, with 400 by 400 as the target size. The two listeners
		// built with this activity receive the result and the progress.
		ImageLoader.getInstance().loadImage(imgUrl, imageSize, options, new CommentImageLoadListener(this), 
				new CommentProgressListener(this));
		
		commentWebView = (WebView) findViewById(R.id.wvListComment);
		// Clearing the cache makes the first load fetch the comment page fresh.
		commentWebView.clearCache(true);
		commentWebView.getSettings().setJavaScriptEnabled(true);
		commentWebView.getSettings().setLoadWithOverviewMode(true);
		commentWebView.getSettings().setUseWideViewPort(true);
		commentWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		commentWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		commentWebView.getSettings().setBuiltInZoomControls(false);
		commentWebView.loadUrl("http://api.funpics.example/home/comment/" + commentUrl);
		commentWebView.setWebViewClient(new CommentWebViewClient(this));

		//bat su kien
		refreshButton.setOnClickListener(this);
		viewImageButton.setOnClickListener(this);
		screenShotButton.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics tracks this screen while it is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
