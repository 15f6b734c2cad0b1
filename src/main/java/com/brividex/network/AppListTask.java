/*
 * Fetches a JSON array of recommended apps from the given URL on a background thread. The parsed
 * list is handed to RecommendAppsActivity.setApps on the UI thread. Each array element must carry
 * thumbnail, link, appName and info strings. The success flag is written in doInBackground and
 * read in onPostExecute, which AsyncTask runs after doInBackground returns.
 */
package com.brividex.network;

import android.os.AsyncTask;

import com.brividex.config.ApiConfig;
import com.brividex.haivl.RecommendAppsActivity;
import com.brividex.model.AppItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppListTask extends AsyncTask
{

    RecommendAppsActivity activity;
    boolean success;
    String url;

    public AppListTask(RecommendAppsActivity activity, String url)
    {
        success = true;
        this.activity = activity;
        this.url = url;
    }

    private ArrayList<AppItem> loadApps()
    {
        ArrayList<AppItem> apps = new ArrayList<AppItem>();
        String json = ApiConfig.fetchContent(url);
        try
        {
            JSONArray jsonarray = new JSONArray(json);
            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String thumbnail = jsonobject.getString("thumbnail");
                String link = jsonobject.getString("link");
                String appName = jsonobject.getString("appName");
                String info = jsonobject.getString("info");
                apps.add(new AppItem(thumbnail, link, appName, info));
            }

        }
        catch (Exception exception)
        {
            // A parse error or a missing key ends the loop, and the list keeps the items read
            // before it. For example, a bad fourth element leaves three apps and success false.
            success = false;
            exception.printStackTrace();
        }
        return apps;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return loadApps();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ArrayList arraylist = (ArrayList)obj;
        super.onPostExecute(arraylist);
        activity.setApps(success, arraylist);
    }
}
