/*
 * Dialog button listener that closes HomeMainActivity by calling finish, whichever button was
 * pressed, because which is never checked.
 */
package com.brividex.haivl;

import android.content.DialogInterface;

final class HomeFinishClickListener implements DialogInterface.OnClickListener {
    final HomeMainActivity activity;

    HomeFinishClickListener(final HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
