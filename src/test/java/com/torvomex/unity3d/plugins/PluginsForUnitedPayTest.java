/*
 * Drives PluginsForUnitedPay against the SDK classes under stubs and checks what they log:
 * ShadowLog collects each order under its SDK class's name and the game's messages under
 * UnityPlayer. Each test builds a fresh UnityPlayerNativeActivity as the Context, sets the SIM's
 * subscriber ID and serial through the TelephonyManager shadow, and calls init, then pay. It then
 * idles the main looper so queued work has run before the log is read.
 */
package com.torvomex.unity3d.plugins;

import static com.torvomex.unity3d.plugins.PluginsForUnitedPay.PROVIDER_CMCC;
import static com.torvomex.unity3d.plugins.PluginsForUnitedPay.PROVIDER_CTCC;
import static com.torvomex.unity3d.plugins.PluginsForUnitedPay.PROVIDER_CUCC;
import static com.torvomex.unity3d.plugins.PluginsForUnitedPay.PROVIDER_UNKNOWN;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lorrorio.U3D_Bobble.a.UnityPlayerNativeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginsForUnitedPayTest {

	private Context game;

	@Before
	public void startGame() {
		// Built before every test, so UnityPlayerNativeActivity.ins points at this instance.
		game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
	}

	private void sim(String imsi, String serial) {
		TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// Null for either value means the SIM reports none.
		shadowOf(telephony).setSubscriberId(imsi);
		shadowOf(telephony).setSimSerialNumber(serial);
	}

	/** What the log holds under one tag: the orders that a billing SDK got, or the game's messages. */
	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		// Holds every message logged with exactly this tag since the last ShadowLog.clear(),
		// oldest first.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private void pay(String code) {
		PluginsForUnitedPay.pay(game, code, "Shop", "OnPay");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void payOrdersTheThirdItemFromTheSimsProvider() {
		// Each row holds a subscriber ID, the tag of the SDK expected to get the order, and the
		// order line it should log for item 3.
		String[][] cases = {
				{"460001234567890", "SMSPurchase", "order 30000852243703"},
				{"460011234567890", "Utils", "order 003"},
				{"460031234567890", "EgamePay", "order {toolsAlias=5044709}"}};
		for (String[] sim : cases) {
			// Cleared for every row; otherwise earlier rows' lines would stay in the lists being
			// compared.
			ShadowLog.clear();
			sim(sim[0], null);
			// init runs again after each SIM change; every SDK here answers unpaid, failed or
			// cancelled, so the game gets "0" each time.
			PluginsForUnitedPay.init(game);
			pay("3");
			assertEquals(Arrays.asList(sim[2]), logged(sim[1]));
			assertEquals(Arrays.asList("Shop.OnPay(\"0\")"), logged("UnityPlayer"));
		}

		ShadowLog.clear();
		// A subscriber ID that matches no listed prefix: no SDK logs an order and the game gets no
		// message at all.
		sim("310260000000000", null);
		PluginsForUnitedPay.init(game);
		pay("3");
		assertEquals(0, logged("SMSPurchase").size() + logged("Utils").size() + logged("EgamePay").size());
		assertEquals(0, logged("UnityPlayer").size());
	}

	@Test
	public void exitSendsExitToTheGame() {
		PluginsForUnitedPay.init(game);
		pay("exit");
		assertEquals(Arrays.asList("Shop.OnPay(\"exit\")"), logged("UnityPlayer"));
	}

	@Test
	public void providerComesFromTheImsiPrefixThenTheSimSerial() {
		// Parallel arrays where prefixes[i] should give providers[i]: three CMCC, three CTCC, two
		// CUCC, then one UNKNOWN; the prefix is the assertion's message, so a failure names it.
		String[] prefixes = {"46000", "46002", "46007", "46003", "46005", "46011", "46001", "46006", "31026"};
		int[] providers = {PROVIDER_CMCC, PROVIDER_CMCC, PROVIDER_CMCC, PROVIDER_CTCC, PROVIDER_CTCC,
				PROVIDER_CTCC, PROVIDER_CUCC, PROVIDER_CUCC, PROVIDER_UNKNOWN};
		for (int i = 0; i < prefixes.length; i++) {
			sim(prefixes[i] + "1234567890", null);
			assertEquals(prefixes[i], providers[i], PluginsForUnitedPay.getProviderCode(game));
		}
		// With no subscriber ID the serial decides; when both are set, the subscriber ID wins, so
		// the next case gives CUCC.
		sim(null, "89860012345678901234");
		assertEquals(PROVIDER_CMCC, PluginsForUnitedPay.getProviderCode(game));
		sim("460011234567890", "89860012345678901234");
		assertEquals(PROVIDER_CUCC, PluginsForUnitedPay.getProviderCode(game));
		// A serial that differs from the one above only in its sixth digit gives UNKNOWN, and so
		// does a SIM with neither value.
		sim(null, "89860112345678901234");
		assertEquals(PROVIDER_UNKNOWN, PluginsForUnitedPay.getProviderCode(game));
		sim(null, null);
		assertEquals(PROVIDER_UNKNOWN, PluginsForUnitedPay.getProviderCode(game));
	}

	@Test
	public void listenerTurnsEachSdksAnswerIntoOneOrZero() {
		PluginsForUnitedPay plugin = new PluginsForUnitedPay(game);
		// Called first, with code "0" and no SIM set, which getProviderCode reports as
		// PROVIDER_UNKNOWN.
		plugin.order(game, "0", "Shop", "OnPay");
		// An inner class, so it needs the plugin instance; it takes the answers of all three SDK
		// listener types, fed here by hand.
		PluginsForUnitedPay.UnitedPayListenerImp listener = plugin.new UnitedPayListenerImp();
		listener.PayResult("003", 9, "");
		listener.PayResult("003", 2, "");
		listener.PayResult("003", 3, "");
		listener.PayResult("003", 5, "");
		listener.onBillingFinish(1001, new HashMap());
		listener.onBillingFinish(1214, new HashMap());
		listener.onBillingFinish(1002, new HashMap());
		listener.paySuccess(new HashMap<String, String>());
		listener.payFailed(new HashMap<String, String>(), 1);
		listener.payCancel(new HashMap<String, String>());
		List<String> sent = new ArrayList<String>();
		// Strips the Shop.OnPay("…") wrapper so that only the sent values are compared, in call
		// order.
		for (String message : logged("UnityPlayer")) {
			sent.add(message.replace("Shop.OnPay(\"", "").replace("\")", ""));
		}
		assertEquals(Arrays.asList("1", "0", "0", "1", "1", "0", "1", "0", "0"), sent);
	}

}
