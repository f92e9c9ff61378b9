// Stand-in for the Unity engine's UnityPlayer, which is not here: UnitySendMessage logs what the
// game's script would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	/**
	 * Only logs here; Unity calls the named GameObject's method.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + "(\"" + message + "\")");
	}

}
