// Stand-in for China Unicom's pay SDK, which is not here. It answers every order as failed.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {

	private static final int FAILED = 2;
	private static final Utils INSTANCE = new Utils();

	public interface UnipayPayResultListener {

		void PayResult(String paycode, int flag, String desc);

	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void initSDK(Context context, int mode) {
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		Log.i("Utils", "order " + paycode);
		listener.PayResult(paycode, FAILED, "unpaid");
	}

}
