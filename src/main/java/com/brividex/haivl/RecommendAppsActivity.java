package com.brividex.haivl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.config.ApiConfig;
import com.brividex.haivlhd.R;
import com.brividex.model.AppItem;
import com.brividex.network.AppListTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Lists the recommended apps; a tap opens the app's link.
 */
public class RecommendAppsActivity extends Activity implements AdapterView.OnItemClickListener {
	ListView appList;
	TextView statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_apps_activity);
		appList = (ListView) findViewById(R.id.lvApps);
		statusText = (TextView) findViewById(R.id.txtAppsStatus);
		appList.setOnItemClickListener(this);
		new AppListTask(this, ApiConfig.appsUrl).execute();
	}

	/**
	 * Shows the apps that were read, and says so when the load failed.
	 */
	public final void setApps(boolean success, ArrayList<AppItem> apps) {
		statusText.setVisibility(success ? View.GONE : View.VISIBLE);
		statusText.setText(R.string.apps_failed);
		appList.setAdapter(new ArrayAdapter<AppItem>(this, R.layout.app_item, apps) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.app_item, parent, false);
				AppItem app = getItem(position);
				((TextView) row.findViewById(R.id.txtAppName)).setText(app.appName);
				((TextView) row.findViewById(R.id.txtAppInfo)).setText(app.info);
				ImageLoader.getInstance().displayImage(app.thumbnail,
						(ImageView) row.findViewById(R.id.imgAppThumb));
				return row;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppItem app = (AppItem) parent.getItemAtPosition(position);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link)));
	}
}
