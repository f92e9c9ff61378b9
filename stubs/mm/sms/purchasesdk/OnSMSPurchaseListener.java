// Stand-in for China Mobile's SMS purchase SDK listener, which is not here.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap hashmap);

}
