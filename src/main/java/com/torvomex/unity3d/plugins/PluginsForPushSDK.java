/*
 * Static hooks for a push service; only removeAll does work, resetting and saving LogoActivity's
 * tag and finishing and clearing its stored activity.
 */
package com.torvomex.unity3d.plugins;

public class PluginsForPushSDK {
	
	public static void init() {
		
	}
	
	public static void addTask(String msg, String title, String desc, long mills) {
		
	}
	
	public static void removeAll() {
		if (LogoActivity.activity != null) {
			LogoActivity.tag = 0;
			LogoActivity.saveTag();
			LogoActivity.activity.finish();
			LogoActivity.activity = null;
		}
	}
	
	public static void clearNotification() {
		
	}
	
	public static void sleep(long mills) {
		
	}
	
	public static void wakeup() {
		
	}

}
