/*
 * Switches the photo at position between voteState 2 and 0 and redraws the list. Together with
 * ToggleStateOneClickListener, it keeps at most one of the two states set.
 */
package com.brividex.listener;

import android.view.View;

final class ToggleStateTwoClickListener
    implements android.view.View.OnClickListener
{
    final PhotoListAdapter adapter;
    private final int position;

    ToggleStateTwoClickListener(PhotoListAdapter photolistadapter, int i)
    {
        adapter = photolistadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        // A value of 1 from the other toggle is replaced by 2 rather than cleared.
        if (adapter.photos.get(position).voteState == 2)
        {
            adapter.photos.get(position).voteState = 0;
            adapter.notifyDataSetChanged();
        } else
        {
            adapter.photos.get(position).voteState = 2;
            adapter.notifyDataSetChanged();
        }
    }
}
