package com.brividex.network;

import android.os.AsyncTask;

import com.brividex.config.ApiConfig;
import com.brividex.haivl.RecommendAppsActivity;
import com.brividex.model.AppItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads a JSON array of recommended apps and passes the list and a success flag to the
 * activity.
 */
public final class AppListTask extends AsyncTask
{

    RecommendAppsActivity activity;
    boolean success;
    String url;

    public AppListTask(RecommendAppsActivity recommendappsactivity, String s)
    {
        success = true;
        activity = recommendappsactivity;
        url = s;
    }

    private ArrayList loadApps()
    {
        Object obj = new ArrayList();
        String s = ApiConfig.fetchContent(url);
        try
        {
            // Each entry needs thumbnail, link, appName and info. A missing key or malformed JSON
            // throws and sets success to false.
            JSONArray jsonarray = new JSONArray(s);
            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String s1 = jsonobject.getString("thumbnail");
                String s2 = jsonobject.getString("link");
                String s3 = jsonobject.getString("appName");
                String s4 = jsonobject.getString("info");
                ((ArrayList) (obj)).add(new AppItem(s1, s2, s3, s4));
            }

        }
        catch (Exception exception)
        {
            // Entries parsed before the error stay in the list, so a partial list can reach the
            // activity.
            success = false;
            exception.printStackTrace();
        }
        return ((ArrayList) (obj));
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return loadApps();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ArrayList arraylist = (ArrayList)obj;
        super.onPostExecute(arraylist);
        // setApps always receives a list, which is empty or partial on failure.
        activity.setApps(success, arraylist);
    }
}
