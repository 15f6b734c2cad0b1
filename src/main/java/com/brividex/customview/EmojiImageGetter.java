package com.brividex.customview;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmojiImageGetter implements Html.ImageGetter {
	final EmojiTextView view;

	EmojiImageGetter(EmojiTextView emojiTextView) {
		view = emojiTextView;
	}

	/**
	 * The src value is looked up as a drawable name in the app package, and bounds are 1.25 times
	 * intrinsic size, e.g. 32x32 becomes 40x40. A name that is no app drawable gives null, so
	 * fromHtml shows its default image.
	 */
	@Override
	public Drawable getDrawable(String source) {
		int id = view.getResources().getIdentifier(source, "drawable",
				view.context.getPackageName());
		if (id == 0)
			return null;
		Drawable drawable = view.getResources().getDrawable(id);
		drawable.setBounds(0, 0, (int) (1.25D * drawable
				.getIntrinsicWidth()), (int) (1.25D * drawable
				.getIntrinsicHeight()));
		return drawable;
	}
}
