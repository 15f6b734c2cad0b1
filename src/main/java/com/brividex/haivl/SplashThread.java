/*
 * Background thread that holds the splash screen for activity.splashTime milliseconds, counting
 * 100 ms steps only while activity.isActive is true, then starts HomeMainActivity and finishes the
 * start activity.
 */
package com.brividex.haivl;

import android.content.Intent;

final class SplashThread extends Thread {
    final StartActivity activity;

    SplashThread(final StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            int waited = 0;
            // The wait also ends as soon as isActive becomes false.
            while (activity.isActive && waited < activity.splashTime) {
                sleep(100);
                if (activity.isActive) {
                    waited += 100;
                }
            }
        } catch (final InterruptedException e) {
        } finally {
            // Inside finally, so the home screen is launched even when the sleep is interrupted.
            Intent mainApp = new Intent(activity, HomeMainActivity.class);
            activity.startActivity(mainApp);
            activity.finish();
        }
    }
}
