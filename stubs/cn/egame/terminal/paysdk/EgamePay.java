// Stand-in for China Telecom's pay SDK, which is not here. It answers every order as cancelled.
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	public static void init(Context context) {
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "order " + params);
		listener.payCancel(params);
	}

}
