/*
 * Handles the exit button of the network-error dialog that PhotoListTask shows: it dismisses the
 * dialog and finishes the task's activity.
 */
package com.brividex.network;

import android.content.DialogInterface;

final class ExitDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final PhotoListTask task;

    ExitDialogClickListener(PhotoListTask photolisttask)
    {
        task = photolisttask;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        task.activity.finish();
    }
}
