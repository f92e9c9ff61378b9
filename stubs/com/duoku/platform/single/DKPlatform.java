// Stand-in for the game platform's SDK, which is not here: its exit dialog answers at once, as a
// player who confirms.
package com.duoku.platform.single;

import android.app.Activity;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

public class DKPlatform {

	private static final DKPlatform INSTANCE = new DKPlatform();

	public static DKPlatform getInstance() {
		return INSTANCE;
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
		Log.i("DKPlatform", "exit dialog over " + activity + ": confirmed");
		callback.onResponse("exit");
	}

}
