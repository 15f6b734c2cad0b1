/*
 * Handles the retry button of PhotoListTask's network-error dialog by dismissing the dialog and
 * asking the task's fragment to reload.
 */
package com.brividex.network;

import android.content.DialogInterface;

final class RetryDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final PhotoListTask task;

    RetryDialogClickListener(PhotoListTask photolisttask)
    {
        task = photolisttask;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        task.fragment.reload();
    }
}
