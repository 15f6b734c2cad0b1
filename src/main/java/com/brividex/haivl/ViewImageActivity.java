package com.brividex.haivl;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.brividex.haivlhd.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Shows the full-size image whose URL comes in the "imgUrl" extra.
 */
public class ViewImageActivity extends Activity {
	TouchImageView imageView;
	/**
	 * Holds the 1024 px strips of images taller than 4096 px.
	 */
	LinearLayout imageLayout;

	public final int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/** Rounds to the nearest pixel, as CommentActivity does. */
	public final int dpToPx(final int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_image_activity);
		imageView = (TouchImageView) findViewById(R.id.imgView);
		imageLayout = (LinearLayout) findViewById(R.id.llImageStrips);
		String imgUrl = getIntent().getStringExtra("imgUrl");
		// Full size: images taller than 4096 px reach ViewImageBitmapUpdater whole, to be cut in strips.
		// A target size of its own keeps the memory cache from handing over a row's reduced copy.
		ImageLoader.getInstance().loadImage(imgUrl, new ImageSize(Integer.MAX_VALUE, Integer.MAX_VALUE),
				new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.NONE).build(),
				new ViewImageLoadListener(this));
	}
}
