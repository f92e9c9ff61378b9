/*
 * Checks the splash under Robolectric: launching it puts a LogoView first in the content frame and
 * starts the game's activity, and PluginsForPushSDK.removeAll finishes it, clears
 * LogoActivity.activity and stores a tag, then leaves tag alone on a second call. Both tests wait
 * for the next activity through launch, which polls the shadow for at most 60 steps of 100 ms.
 */
package com.torvomex.unity3d.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.lorrorio.U3D_Bobble.a.PPLApplication;
import com.lorrorio.U3D_Bobble.a.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	/** Launches the splash and waits, 6 s at most, for the activity that it starts. */
	private static Intent launch(LogoActivity logo) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 60 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(logo).getNextStartedActivity();
		}
		// Null when nothing was started in time.
		return next;
	}

	@Test
	public void launchShowsTheLogoThenStartsTheGame() throws InterruptedException {
		assertTrue(RuntimeEnvironment.getApplication() instanceof PPLApplication);
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Child 0 of android.R.id.content is the view the activity set as its content.
		assertTrue(((ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0) instanceof LogoView);
		assertEquals(UnityPlayerNativeActivity.class.getName(), launch(logo).getComponent().getClassName());
	}

	@Test
	public void removeAllEndsTheSplashOnce() throws InterruptedException {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Waits for the game's activity to start before ending the splash, the same order as in
		// StartGame.
		launch(logo);
		LogoActivity.tag = 5;
		PluginsForPushSDK.removeAll();
		assertTrue(logo.isFinishing());
		assertNull(LogoActivity.activity);
		// Expects 0 to be stored, not the 5 set above; -1 would mean nothing was written.
		assertEquals(0, logo.getSharedPreferences("LogoActivity", Context.MODE_PRIVATE).getInt("tag", -1));

		LogoActivity.tag = 7;
		PluginsForPushSDK.removeAll();
		// Expects the second removeAll to leave tag at 7.
		assertEquals(7, LogoActivity.tag);
	}

}
