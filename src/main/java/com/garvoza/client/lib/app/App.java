/*
 * Initialises ARouter and a private preferences file, which getPreferences returns statically and
 * which is null until onCreate runs. The phone defaults are written only when their key is absent,
 * so a stored number survives restarts.
 */
package com.garvoza.client.lib.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.R;

public class App extends Application {
	private static SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		ARouter.init(this);
		preferences = getSharedPreferences("app", MODE_PRIVATE);
		if (!preferences.contains("hot line phone")) preferences.edit().putString("hot line phone", getString(R.string.hot_line_phone)).apply();
		if (!preferences.contains("emergency phone")) preferences.edit().putString("emergency phone", getString(R.string.emergency_phone)).apply();
	}

	public static SharedPreferences getPreferences() {
		return preferences;
	}
}
