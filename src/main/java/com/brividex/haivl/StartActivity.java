package com.brividex.haivl;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Splash screen: SplashThread opens the home screen after splashTime ms, or at once after a touch.
 */
public class StartActivity extends Activity {
	volatile boolean isActive = true;
	int splashTime = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brividex.haivlhd.R.layout.start_activity);
		new SplashThread(this).start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			isActive = false;
		return true;
	}
}
