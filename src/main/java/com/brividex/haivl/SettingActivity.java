package com.brividex.haivl;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brividex.config.ApiConfig;
import com.brividex.haivlhd.R;

/**
 * One setting: the view type of the home screen, chosen in a single-choice dialog.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	/** Index 0 is the list view, 1 the pager. */
	static String[] viewTypeOptions;
	TextView viewTypeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		viewTypeOptions = getResources().getStringArray(R.array.view_type_options);
		viewTypeText = (TextView) findViewById(R.id.txtViewType);
		viewTypeText.setText(viewTypeOptions[ApiConfig.viewType ? 0 : 1]);
		findViewById(R.id.rowViewType).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(this).setTitle(R.string.view_type)
				.setSingleChoiceItems(viewTypeOptions, ApiConfig.viewType ? 0 : 1,
						new SettingViewTypeClickListener(this))
				.setNegativeButton(R.string.cancel, new SettingCancelClickListener(this)).show();
	}
}
