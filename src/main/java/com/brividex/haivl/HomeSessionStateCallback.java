/*
 * Facebook session status callback that, whenever the session is open, requests the current user's
 * profile in the background; HomeUserFetchCallback receives the result and reaches the activity
 * through this object's activity field.
 */
package com.brividex.haivl;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

final class HomeSessionStateCallback implements Session.StatusCallback {
    final HomeMainActivity activity;

    HomeSessionStateCallback(final HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(final Session session, final SessionState state,
            final Exception exception) {
        // Session thay đổi trạng thái
        if (session.isOpened()) {
            // Tạo callback nhận kết quả
            Request newMeRequest = Request.newMeRequest(session,
                    new HomeUserFetchCallback(this));
            // executeAsync returns at once; the result arrives later in HomeUserFetchCallback.
            newMeRequest.executeAsync(); // Chạy bất đồng bộ
        }
    }
}
