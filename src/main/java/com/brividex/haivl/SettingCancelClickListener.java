/*
 * Dialog button listener for the settings screen that cancels the dialog it belongs to; the stored
 * activity reference is not used.
 */
package com.brividex.haivl;

import android.content.DialogInterface;

final class SettingCancelClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingCancelClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
