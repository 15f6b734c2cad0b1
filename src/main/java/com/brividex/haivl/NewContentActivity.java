package com.brividex.haivl;

import android.app.Activity;

public class NewContentActivity extends Activity {
}
