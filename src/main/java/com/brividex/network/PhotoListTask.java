/*
 * Loads a page of photos in the background and delivers them to the PagedFragment that started the
 * task. The fragment constructor registers the task as the fragment's lastTask. onPostExecute acts
 * only while that is still this task, so the result of a task replaced by a newer one is dropped.
 * A null result opens a non-cancelable error dialog whose buttons finish the activity or reload
 * the fragment.
 */
package com.brividex.network;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.brividex.haivl.HomeMainActivity;
import com.brividex.haivl.NewContentActivity;
import com.brividex.log.Logger;
import com.brividex.model.Photo;
import com.brividex.ui.PagedFragment;

import java.util.ArrayList;

public final class PhotoListTask extends AsyncTask
{

    int page;
    String sort;
    String type;
    HomeMainActivity activity;
    NewContentActivity newContentActivity;
    private boolean success;
    PagedFragment fragment;
    private String label;

    public PhotoListTask(NewContentActivity newContentActivity, String label)
    {
        success = true;
        this.newContentActivity = newContentActivity;
        this.label = label;
    }

    public PhotoListTask(PagedFragment fragment, int page, String sort, String type)
    {
        success = true;
        this.page = page;
        this.sort = sort;
        this.type = type;
        this.fragment = fragment;
        fragment.lastTask = this;
        // The fragment must be hosted by HomeMainActivity, or this cast throws ClassCastException.
        activity = (HomeMainActivity)fragment.getActivity();
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return Photo.fetchPhotos(page, sort, type);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ArrayList arraylist = (ArrayList)obj;
        super.onPostExecute(arraylist);
        // A task built with the NewContentActivity constructor has no fragment, so onPostExecute
        // does nothing with its result.
        if (fragment != null && fragment.lastTask == this)
        {
            if (arraylist == null)
            {
                Logger.logError("Can't load photos");
                Resources resources = activity.getResources();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(resources.getString(com.brividex.haivlhd.R.string.network_err));
                builder.setMessage(resources.getString(com.brividex.haivlhd.R.string.network_msg)).setCancelable(false).setPositiveButton(resources.getString(com.brividex.haivlhd.R.string.exitYes), new ExitDialogClickListener(this)).setNegativeButton(resources.getString(com.brividex.haivlhd.R.string.retry_text), new RetryDialogClickListener(this));
                builder.create().show();
            } else
            {
                fragment.onPhotosLoaded(success, arraylist);
            }
        }
    }
}
