/*
 * Routes purchase requests from Unity to one of three billing SDKs chosen by the SIM's provider
 * code, and reports each result back through UnityPlayer.UnitySendMessage. init builds the
 * singleton, whose constructor initializes only the SDK matching the provider. pay stores the
 * reply target and context, then posts the item code to a Handler. The handler parses the code and
 * either runs the exit flow or orders item 1 to 9 from the matching SDK. A single listener
 * receives every SDK callback and answers "1" for success and "0" for failure or cancel.
 */
package com.torvomex.unity3d.plugins;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;
import com.lorrorio.U3D_Bobble.a.UnityPlayerNativeActivity;

import java.util.HashMap;
import java.util.Map;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class PluginsForUnitedPay {
	
    /**
     * Values returned by getProviderCode; PROVIDER_UNKNOWN matches no branch in the constructor or
     * the handler, so no SDK is set up and orders get no reply.
     */
    public static final int PROVIDER_UNKNOWN =0;
    public static final int PROVIDER_CMCC = 1;
    public static final int PROVIDER_CTCC = 2;
    public static final int PROVIDER_CUCC = 3;
    private static PluginsForUnitedPay instance;
    
    /**
     * This field and runtimeScript are the UnitySendMessage object and method for replies; each
     * order overwrites them, so a callback answers whichever target the latest order named.
     */
    private String gameObject;
    private String runtimeScript;
    private UnitedPayListenerImp imp = new  UnitedPayListenerImp();
    /**
     * Handler() binds to the Looper of the thread that builds the instance, so init must run on a
     * thread with a Looper, and orders are handled there.
     */
    private UnitedPayHandler handler = new UnitedPayHandler();
    private Context context;
  
    class UnitedPayHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
	        // msg.obj is the String from pay; a non-numeric code makes parseInt throw
	        // NumberFormatException.
	        final int index = Integer.parseInt((String) msg.obj);
	        if (index == -1) {//退出游戏
	        	// The exit flow uses UnityPlayerNativeActivity.ins and sends "exit" to Unity
	        	// whatever string the response carries.
	        	DKPlatform.getInstance().bdgameExit(UnityPlayerNativeActivity.ins, new IDKSDKCallBack() {
					
					@Override
					public void onResponse(String arg0) {
						UnityPlayer.UnitySendMessage(gameObject, runtimeScript, "exit");
					}
				});
	        }
	        else {
		        // The provider is read again for each order. An index outside 1 to 9 places no
		        // order for the first two providers.
		        switch (getProviderCode(context)) {
		    		case PluginsForUnitedPay.PROVIDER_CMCC:
		    			switch (index) {
		    				case 1:
		    					// Item n uses the paycode ending in 0n, from 01 to 09.
		    					SMSPurchase.getInstance().smsOrder(context, "30000852243701", imp);
		    					break;
		    				case 2:
		    					SMSPurchase.getInstance().smsOrder(context, "30000852243702", imp);
		    					break;
		    				case 3:
		    					SMSPurchase.getInstance().smsOrder(context, "30000852243703", imp);
		    					break;
		    				case 4:
		    					SMSPurchase.getInstance().smsOrder(context, "30000852243704", imp);
		    					break;
		    				case 5:
		    					SMSPurchase.getInstance().smsOrder(context, "30000852243705", imp);
		    					break;
		    				case 6:
		    					SMSPurchase.getInstance().smsOrder(context, "30000852243706", imp);
		    					break;
		    				case 7:
		    					SMSPurchase.getInstance().smsOrder(context, "30000852243707", imp);
		    					break;
		    				case 8:
		    					SMSPurchase.getInstance().smsOrder(context, "30000852243708", imp);
		    					break;
		    				case 9:
		    					SMSPurchase.getInstance().smsOrder(context, "30000852243709", imp);
		    					break;
		    			}
		    			break;
		    		case PluginsForUnitedPay.PROVIDER_CUCC:
		    			switch (index) {
		    				case 1:
		    					// The paycode is the index zero-padded to three digits, for
		    					// example 4 becomes "004".
		    					Utils.getInstances().pay(context, "001", imp);
		    					break;
		    				case 2:
		    					Utils.getInstances().pay(context, "002", imp);
		    					break;
		    				case 3:
		    					Utils.getInstances().pay(context, "003", imp);
		    					break;
		    				case 4:
		    					Utils.getInstances().pay(context, "004", imp);
		    					break;
		    				case 5:
		    					Utils.getInstances().pay(context, "005", imp);
		    					break;
		    				case 6:
		    					Utils.getInstances().pay(context, "006", imp);
		    					break;
		    				case 7:
		    					Utils.getInstances().pay(context, "007", imp);
		    					break;
		    				case 8:
		    					Utils.getInstances().pay(context, "008", imp);
		    					break;
		    				case 9:
		    					Utils.getInstances().pay(context, "009", imp);
		    					break;
		    			}
		    			break;
		    		case PluginsForUnitedPay.PROVIDER_CTCC:
		    			// The map carries only toolsAlias: item 1 gives 5044707 and each later
		    			// item is one higher, up to 5044715. For any other index the map stays
		    			// empty but is still passed to EgamePay.pay.
		    			HashMap<String, String> m = new HashMap<String, String>();
		    			switch (index) {
		    				case 1:
		    					m.put("toolsAlias", "5044707");
		    					break;
		    				case 2:
		    					m.put("toolsAlias", "5044708");
		    					break;
		    				case 3:
		    					m.put("toolsAlias", "5044709");
		    					break;
		    				case 4:
		    					m.put("toolsAlias", "5044710");
		    					break;
		    				case 5:
		    					m.put("toolsAlias", "5044711");
		    					break;
		    				case 6:
		    					m.put("toolsAlias", "5044712");
		    					break;
		    				case 7:
		    					m.put("toolsAlias", "5044713");
		    					break;
		    				case 8:
		    					m.put("toolsAlias", "5044714");
		    					break;
		    				case 9:
		    					m.put("toolsAlias", "5044715");
		    					break;
		    			}
		    			EgamePay.pay(context, m, imp);
		    			break;
		    	}
	        }
		}
    	
    }
    
    /**
     * One instance is registered with all three SDKs, so every result goes to the current
     * gameObject and runtimeScript.
     */
    class UnitedPayListenerImp implements EgamePayListener, Utils.UnipayPayResultListener, OnSMSPurchaseListener {

		@Override
		public void payCancel(Map<String, String> paramMap) {
			UnityPlayer.UnitySendMessage(gameObject, runtimeScript, "0");
		}

		@Override
		public void payFailed(Map<String, String> paramMap, int paramInt) {
			UnityPlayer.UnitySendMessage(gameObject, runtimeScript, "0");
		}

		@Override
		public void paySuccess(Map<String, String> paramMap) {
			UnityPlayer.UnitySendMessage(gameObject, runtimeScript, "1");
		}

		@Override
		public void PayResult(String paycode, int flag, String desc) {
			// Flag 9 sends "1", flags 2 and 3 send "0", and any other flag sends nothing.
			switch (flag) {
				case 9:
					UnityPlayer.UnitySendMessage(gameObject, runtimeScript, "1");
					break;
				case 2:
				case 3:
					UnityPlayer.UnitySendMessage(gameObject, runtimeScript, "0");
					break;
				default:
					break;
			}
		}

		@Override
		public void onInitFinish(int arg0) {
		}

		@Override
		public void onBillingFinish(int code, HashMap hashmap) {
            // Codes 1001 and 1214 count as success; every other code sends "0".
            if (code == 1001 || code == 1214) {
            	UnityPlayer.UnitySendMessage(gameObject, runtimeScript, "1");
            }
            else {
            	UnityPlayer.UnitySendMessage(gameObject, runtimeScript, "0");
            }
		}
    }
    
    /**
     * The fields are set before posting because the handler reads them later, when the message is
     * dispatched.
     */
    public void order(Context context, String code, String gameObject, String runtimeScript) {
    	this.gameObject = gameObject;
        this.runtimeScript = runtimeScript;
        this.context = context;
    	Message msg = new Message();
    	msg.obj = code;
    	handler.sendMessage(msg);
    }

    public PluginsForUnitedPay(Context context) {
    	
        switch (getProviderCode(context)) {
    		case PluginsForUnitedPay.PROVIDER_CMCC: {
                // setAppInfo is called before smsInit; init completion arrives at onInitFinish,
                // which ignores it.
                SMSPurchase.getInstance().setAppInfo("YOUR_APP_ID" , "YOUR_APP_KEY", 1);
                SMSPurchase.getInstance().smsInit(context , imp);
                break;
            }
    		case PluginsForUnitedPay.PROVIDER_CUCC: {
    			Utils.getInstances().initSDK(context, 1);
    			break;
    		}
    		case PluginsForUnitedPay.PROVIDER_CTCC: {
    			EgamePay.init(context);
    			break;
    		}
        }

    }
    
    public static void init(Context context) {
    	instance = new PluginsForUnitedPay(context);
    }
    
    public static void pay(Context context, String code, String gameObject, String runtimeScript) {
    	// "exit" becomes "-1" so that the handler's parseInt accepts it and takes the exit branch.
    	if ("exit".equals(code)) {
    		code = "-1";
    	}
    	// init must be called first, or instance is null and this throws NullPointerException.
    	instance.order(context, code, gameObject, runtimeScript);
    }
    

	/**
	 * The IMSI prefix decides first; the SIM serial prefix 898600 is consulted only when the IMSI
	 * is null or matches nothing. For example, a null IMSI with serial 898600... gives
	 * PROVIDER_CMCC.
	 */
	public static int getProviderCode(Context context) {
        int providersCode = PROVIDER_UNKNOWN;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        String simSerialNumber = telephonyManager.getSimSerialNumber();

        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007"))
                providersCode = PROVIDER_CMCC;
            else if (IMSI.startsWith("46003") || IMSI.startsWith("46005") || IMSI.startsWith("46011"))
                providersCode = PROVIDER_CTCC;
            else if (IMSI.startsWith("46001") || IMSI.startsWith("46006"))
                providersCode = PROVIDER_CUCC;
        }
        if (simSerialNumber != null) {
            if (simSerialNumber.startsWith("898600")) {
                if (providersCode == PROVIDER_UNKNOWN) {
                    providersCode = PROVIDER_CMCC;
                }
            }
        }
        // PROVIDER_UNKNOWN is returned when neither value is present or no prefix matches.
        return providersCode;
    }


}
