// Stand-in for China Mobile's SMS purchase SDK, which is not here. It sends no SMS and answers every
// order as unpaid.
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class SMSPurchase {

	/** Any code but the two that the game counts as paid. */
	private static final int UNPAID = 0;
	private static final SMSPurchase INSTANCE = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		Log.i("SMSPurchase", "order " + paycode);
		listener.onBillingFinish(UNPAID, new HashMap<String, String>());
	}

}
