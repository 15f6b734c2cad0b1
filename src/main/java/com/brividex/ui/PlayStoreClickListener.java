/*
 * When the clip layout shown for video photos is tapped, opens a fixed store page for a clip app
 * in a viewer the system chooses; the selected photo is not used.
 */
package com.brividex.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

final class PlayStoreClickListener implements OnClickListener {
	final BaseHorizontalFragment fragment;

	PlayStoreClickListener(BaseHorizontalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri
				.parse("https://play.google.com/store/apps/details?id=com.appvl.cliphot&hl=vi");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		fragment.startActivity(intent);
	}

}
