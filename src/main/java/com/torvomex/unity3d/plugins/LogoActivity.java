/*
 * The splash publishes itself in the static activity, and saveTag writes the static tag under key
 * tag to the private preferences file LogoActivity.
 */
package com.torvomex.unity3d.plugins;

import android.app.Activity;
import android.os.Bundle;

/**
 * The splash screen's activity. LogoView and PluginsForPushSDK reach it through activity, which is
 * set before the LogoView is built.
 */
public class LogoActivity extends Activity {

	public static LogoActivity activity;
	public static int tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		new LogoView().show();
	}

	/**
	 * Keeps tag in the app's SharedPreferences.
	 */
	public static void saveTag() {
		// Needs activity to be non-null; commit writes at once, so the value can be read right
		// after.
		activity.getSharedPreferences("LogoActivity", MODE_PRIVATE).edit().putInt("tag", tag).commit();
	}

}
