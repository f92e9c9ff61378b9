// The start: plays the phone's part (the app, the splash, the game's activity) and the part of the
// game's Unity scripts (the plug-in calls) under Robolectric, and prints Android's log. It is the
// host's part only and asserts nothing. Run as README.md says, for instance
// mvn -q test -Dtest=StartGame -Dimsi=460001234567890 -Dcodes=3,exit
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lorrorio.U3D_Bobble.a.UnityPlayerNativeActivity;
import com.torvomex.unity3d.plugins.LogoActivity;
import com.torvomex.unity3d.plugins.PluginsForPushSDK;
import com.torvomex.unity3d.plugins.PluginsForUnitedPay;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric, so the manifest's Application, the activities and shadowOf all work in a
 * plain JVM; all input comes from system properties: imsi, simSerial, gameObject, method and
 * codes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@BeforeClass
	public static void printLog() {
		// Read when Robolectric sets up Android's log, so the Application's own lines show too.
		System.setProperty("robolectric.logging", "stdout");
	}

	@Test
	public void start() throws InterruptedException {
		// The runner has already built the manifest's Application before the test method starts,
		// so this line names the class it chose.
		Log.i("StartGame", "Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		// setup() takes the splash through create, start and resume, so its onCreate has already
		// shown the LogoView.
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		Intent next = null;
		// Checks every 100 ms until the splash has started its next activity; the loop has no
		// bound, so the run waits for as long as that takes.
		while (next == null) {
			Thread.sleep(100);
			next = shadowOf(logo).getNextStartedActivity();
		}
		Log.i("StartGame", "the splash started " + next.getComponent().getClassName());
		// Builds the game's activity from the splash's own Intent; its onCreate sets
		// UnityPlayerNativeActivity.ins, which the next line reads, so this order is required.
		Robolectric.buildActivity(UnityPlayerNativeActivity.class, next).setup();

		Context context = UnityPlayerNativeActivity.ins;
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing imsi or simSerial property passes null, so the SIM reports no value for it.
		shadowOf(telephony).setSubscriberId(System.getProperty("imsi"));
		shadowOf(telephony).setSimSerialNumber(System.getProperty("simSerial"));
		String gameObject = System.getProperty("gameObject", "Shop");
		String method = System.getProperty("method", "OnPayResult");

		// init runs after the SIM values are set, the same order the tests use.
		PluginsForUnitedPay.init(context);
		// With the default "3,exit", item 3 is paid first and then exit is sent; codes are not
		// trimmed, so "3, exit" passes " exit".
		for (String code : System.getProperty("codes", "3,exit").split(",")) {
			Log.i("StartGame", "pay(\"" + code + "\")");
			PluginsForUnitedPay.pay(context, code, gameObject, method);
			// Runs whatever is queued on the main looper, so each code's answers are logged before
			// the next code is paid.
			shadowOf(Looper.getMainLooper()).idle();
		}
		PluginsForPushSDK.removeAll();
		// Shows -1 when nothing is stored under tag.
		Log.i("StartGame", "LogoActivity finished: " + logo.isFinishing() + ", stored tag "
				+ logo.getSharedPreferences("LogoActivity", Context.MODE_PRIVATE).getInt("tag", -1));
	}

}
