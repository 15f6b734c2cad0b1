/*
 * Picks the scroller FlingAnimation uses: a Scroller before Gingerbread, an OverScroller
 * otherwise. Only one of the two fields is set, and usesLegacyScroller tells callers which one.
 */
package com.brividex.haivl;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

final class ScrollerHolder {
    final TouchImageView view;
    Scroller scroller;
    OverScroller overScroller;
    boolean usesLegacyScroller;

    @SuppressWarnings("deprecation")
    public ScrollerHolder(final TouchImageView view, final Context context) {
        this.view = view;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            usesLegacyScroller = true;
            scroller = new Scroller(context);
        } else {
            usesLegacyScroller = false;
            overScroller = new OverScroller(context);
        }
    }
}
