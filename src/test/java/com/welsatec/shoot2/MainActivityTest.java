/*
 * Checks what the app does for each game request sent through JniProxy.GameRequest: messages
 * logged under tag g, activities started, dialogs shown and the activity finishing. The stubs read
 * their settings from system properties, which each test sets as needed and which are cleared
 * afterwards.
 */
package com.welsatec.shoot2;

import static com.welsatec.shoot2.App.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welsatec.game.Shoot2;
import com.welsatec.util.JniProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * System properties are process-wide, so the share switch and channel would leak into later
	 * tests without this.
	 */
	@After
	public void clearSettings() {
		System.clearProperty("zeus.switch.share");
		System.clearProperty("zeus.channel");
	}

	@Test
	public void startRegistersBridgeAndForwardsLifecycle() {
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		// Request 25 returns true, which also shows a listener is registered once setup has run.
		assertTrue(JniProxy.GameRequest(25));
		app.pause().stop().restart().start().resume();
		// Setup resumes once and the pause, stop, restart, start, resume chain resumes again, so
		// two onResume= messages show each resume reached the game while the other steps send
		// nothing.
		assertEquals(Arrays.asList("onResume=", "onResume="), sent());
	}

	@Test
	public void gameStartSendsSwitchesVersionAndDay() throws Exception {
		System.setProperty("zeus.switch.share", "true");
		System.setProperty("zeus.channel", "test");
		App.start();
		JniProxy.GameRequest(10);
		String day = "GetDay=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// With the share switch on, IfShare=on, while unset switches read off; Publish_channel
		// echoes zeus.channel and VersionCode is the manifest's version name. Each key, including
		// the trailing space in "IfShowRemovead ", is matched exactly as sent.
		assertTrue(App.sentWithDay().containsAll(Arrays.asList("GameTest=off", "Frame=off", "GameCheat=off",
				"GameIAP=off", "IfShare=on", "IfShowRemovead =off", "IfMoreGame=off",
				"Publish_channel=test", "VersionCode=1.0", day)));
	}

	@Test
	public void rateOpensStorePage() {
		MainActivity activity = App.start();
		JniProxy.GameRequest(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The store link is built from the package name, here com.welsatec.shoot2.
		assertEquals(Uri.parse("market://details?id=com.welsatec.shoot2"), intent.getData());
	}

	@Test
	public void marketVisitIsRewardedOnReturn() {
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		JniProxy.GameRequest(5);
		assertEquals("market", shadowOf(app.get()).getNextStartedActivity().getScheme());
		// Request 5 opens the store, but Market= is only sent on the next resume, when the player
		// comes back.
		assertFalse(sent().contains("Market="));
		app.pause().resume();
		assertTrue(sent().contains("Market="));
	}

	@Test
	public void shareOffersTheSharedImage() {
		MainActivity activity = App.start();
		JniProxy.GameRequest(6);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser wraps the real send intent, which carries the image type and a stream uri
		// for share.jpg in the external files folder.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(new File(activity.getExternalFilesDir(null), "share.jpg").getPath(),
				((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void documentsAndMoreGamesAreShown() {
		App.start();
		// Requests 7, 8, 9 and 2 each show one dialog, four in all.
		for (int request : new int[] {7, 8, 9, 2}) {
			JniProxy.GameRequest(request);
		}
		assertEquals(4, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void exitFinishesActivity() {
		MainActivity activity = App.start();
		JniProxy.GameRequest(0);
		// Drains the main looper first, so a finish done through posted work is seen as well.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hideNativeClosesAdAndOtherCodesDoNothing() {
		MainActivity activity = App.start();
		// Request 27 closes the native ad; 20, 11 and -1 also return true, and none of the four
		// sends a message or starts an activity.
		for (int request : new int[] {27, 20, 11, -1}) {
			assertTrue(JniProxy.GameRequest(request));
		}
		List<ShadowLog.LogItem> closed = ShadowLog.getLogsForTag("AresAdSdk");
		assertEquals("closeAd NATIVE", closed.get(0).msg);
		assertEquals(Arrays.asList("onResume="), sent());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void versionNameComesFromManifest() {
		assertEquals("1.0", Shoot2.getAppVersionName(App.start()));
		// A null context gives Unknown rather than a failure.
		assertEquals("Unknown", Shoot2.getAppVersionName(null));
	}
}
