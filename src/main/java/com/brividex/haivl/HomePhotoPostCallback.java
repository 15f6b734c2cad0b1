/*
 * Completion callback for a Facebook photo upload request that passes the response's graph object
 * and error to HomeMainActivity.showPublishResult under the photo-post title string resource.
 */
package com.brividex.haivl;

import com.facebook.Request;
import com.facebook.Response;
import com.brividex.haivlhd.R;

final class HomePhotoPostCallback implements Request.Callback {
    final HomeMainActivity activity;

    HomePhotoPostCallback(final HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(final Response response) {
        activity.showPublishResult(activity.getString(R.string.photo_post),
                response.getGraphObject(), response.getError());
    }

}
