/*
 * Drawer toggle for the home screen that records whether the navigation drawer is open in
 * HomeMainActivity.isDrawerOpen. It gives ActionBarDrawerToggle the menu icon and R.string.empty
 * for both the open and close descriptions, and ignores slide progress.
 */
package com.brividex.haivl;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.brividex.haivlhd.R;

final class HomeDrawerToggle extends ActionBarDrawerToggle {
    final HomeMainActivity activity;

    HomeDrawerToggle(final HomeMainActivity activity,
            final Activity hostActivity,
            final DrawerLayout drawerLayout) {
        super(hostActivity, drawerLayout, R.drawable.main_menu_icon, R.string.empty, R.string.empty);
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(final View drawerView) {
        activity.isDrawerOpen = false;
    }

    @Override
    public final void onDrawerOpened(final View drawerView) {
        activity.isDrawerOpen = true;
    }

    /**
     * Not calling super means the base toggle's per-slide icon update is skipped.
     */
    @Override
    public final void onDrawerSlide(final View drawerView,
            final float slideOffset) {
    }
}
