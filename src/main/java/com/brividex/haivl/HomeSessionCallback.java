/*
 * Facebook session status callback that forwards each state change and any exception to
 * HomeMainActivity.onSessionStateChange; the session object itself is not passed on.
 */
package com.brividex.haivl;

import com.facebook.Session;
import com.facebook.SessionState;

final class HomeSessionCallback implements Session.StatusCallback {
    final HomeMainActivity activity;

    HomeSessionCallback(final HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(final Session session, final SessionState state,
            final Exception exception) {
        activity.onSessionStateChange(state, exception);
    }
}
