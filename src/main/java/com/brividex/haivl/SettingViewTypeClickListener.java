/*
 * Handles a choice in the settings screen's view-type dialog: it shows the chosen label, saves the
 * choice as the boolean viewType in the SETTING_DATA preferences, copies it to ApiConfig.viewType,
 * then dismisses the dialog.
 */
package com.brividex.haivl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.brividex.config.ApiConfig;

final class SettingViewTypeClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingViewTypeClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.viewTypeText.setText(SettingActivity.viewTypeOptions[which]);
        // Index 0 maps to true and every other index to false, so the order of
        // SettingActivity.viewTypeOptions decides what each option means.
        if (which == 0) {
            SharedPreferences pre = activity.getSharedPreferences("SETTING_DATA", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pre.edit();
            edit.putBoolean("viewType", true);
            // commit writes synchronously, so the stored value is saved before the static copy
            // changes.
            edit.commit();
            ApiConfig.viewType = true;
        } else {
            SharedPreferences pre = activity.getSharedPreferences("SETTING_DATA", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pre.edit();
            edit.putBoolean("viewType", false);
            edit.commit();
            ApiConfig.viewType = false;
        }
        dialog.dismiss();
    }
}
