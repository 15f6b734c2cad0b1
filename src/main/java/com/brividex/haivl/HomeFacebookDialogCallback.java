/*
 * Callback for a Facebook share dialog that only logs the outcome at debug level through Logger: a
 * fixed success message on completion, or the exception's text on error. Neither path changes
 * HomeMainActivity.
 */
package com.brividex.haivl;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.brividex.log.Logger;

final class HomeFacebookDialogCallback implements FacebookDialog.Callback {
    final HomeMainActivity activity;

    HomeFacebookDialogCallback(final HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final FacebookDialog.PendingCall pendingCall, final Bundle bundle) {
        Logger.logDebug("HelloFacebook: " + "Success!");
    }

    @Override
    public final void onError(final FacebookDialog.PendingCall pendingCall, final Exception exception,
            final Bundle bundle) {
        Logger.logDebug("HelloFacebook: " + String.format("Error: %s", exception.toString()));
    }
}
