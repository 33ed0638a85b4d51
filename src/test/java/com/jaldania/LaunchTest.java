/*
 * Starts whichever activity the package's launch intent names and runs the main looper until idle.
 * It then checks three things: that the game activity stored itself in dfwio.main, that Huawei pay
 * initialised, and that an interstitial was shown, seen as a "show" entry under the Ads log tag.
 */
package com.jaldania;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import dfw.ifast.dfwface;
import dfw.ifast.dfwio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherStartsTheGameAndShowsTheAd() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> game = Robolectric.buildActivity(launcher, launch).setup();
		// Idling runs work posted to the main thread, such as the ad stub's delivery of a loaded
		// ad, before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertSame(game.get(), dfwio.main);
		assertTrue(dfwface.inihuaweiok);
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.contains("show")));
		game.pause().stop().destroy();
	}
}
