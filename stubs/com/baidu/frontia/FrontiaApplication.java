// Stand-in for Baidu's Frontia cloud and push SDK, which is not here: initialising it only logs.
package com.baidu.frontia;

import android.content.Context;
import android.util.Log;

public class FrontiaApplication {

	public static void initFrontiaApplication(Context context) {
		Log.i("FrontiaApplication", "initFrontiaApplication " + context.getPackageName());
	}

}
