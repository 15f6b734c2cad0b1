/*
 * Completion callback for a Facebook request that forwards the response's graph object and error
 * to HomeMainActivity.showPublishResult, labelled with the title given at construction, so one
 * class serves differently named posts.
 */
package com.brividex.haivl;

import com.facebook.Request;
import com.facebook.Response;

final class HomePostCallback implements Request.Callback {
    final HomeMainActivity activity;
    private final String title;

    HomePostCallback(final HomeMainActivity activity, final String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onCompleted(final Response response) {
        activity.showPublishResult(title, response.getGraphObject(),
                response.getError());
    }
}
