package com.brividex.listener;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brividex.customview.EmojiTextView;
import com.brividex.haivl.HomeMainActivity;
import com.brividex.haivlhd.R;
import com.brividex.model.Photo;
import com.brividex.ui.BaseHorizontalFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One page per photo: its caption and image; a tap on the image opens it full size.
 */
public final class PhotoPagerAdapter extends PagerAdapter {
	private final BaseHorizontalFragment fragment;
	private final HomeMainActivity activity;
	private ArrayList<Photo> photos;
	/** Highest page built so far, and the list size for which the next page was asked. */
	private int lastBuiltPage = -1;
	private int requestedAtSize = -1;

	public PhotoPagerAdapter(BaseHorizontalFragment fragment, HomeMainActivity activity,
			ArrayList<Photo> photos, String listType) {
		this.fragment = fragment;
		this.activity = activity;
		this.photos = photos;
	}

	public final void setPhotos(ArrayList<Photo> photos) {
		this.photos = photos;
	}

	/**
	 * Asks for the next page once the last loaded page is built, once for each list size, so the
	 * many scroll frames of one swipe make one request.
	 */
	public final void loadMore() {
		if (lastBuiltPage >= photos.size() - 1 && requestedAtSize != photos.size()) {
			requestedAtSize = photos.size();
			fragment.loadNextPage();
		}
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(activity).inflate(R.layout.photo_page_item, container, false);
		Photo photo = photos.get(position);
		((EmojiTextView) page.findViewById(R.id.txtPageCaption)).setEmojiText(photo.caption);
		ImageView image = (ImageView) page.findViewById(R.id.imgPagePhoto);
		ImageLoader.getInstance().displayImage(photo.imageUrl, image);
		image.setOnClickListener(new ViewImageClickListener(activity, photo.imageUrl));
		container.addView(page);
		lastBuiltPage = Math.max(lastBuiltPage, position);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
