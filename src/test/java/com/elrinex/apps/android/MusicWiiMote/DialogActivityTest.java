/*
 * Drives DialogActivity with a "dialog" extra that names the question to show, taps one button on
 * the alert it opens, and checks what follows: an activity started, a toast shown or LocalService
 * stopped. The answer helper sets up the activity, clicks the chosen button on the latest alert
 * dialog and drains the main looper so posted work runs. It then requires the activity to be
 * finishing, so every answer also checks that the dialog closes its activity.
 */
package com.elrinex.apps.android.MusicWiiMote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private DialogActivity answer(String dialog, int button) {
		Intent i = new Intent(app, DialogActivity.class).putExtra("dialog", dialog);
		DialogActivity a = Robolectric.buildActivity(DialogActivity.class, i).setup().get();
		// The latest alert dialog is the one this activity just showed, so when a second answer
		// runs in the same test it reads the new activity's dialog, not the first one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
		return a;
	}

	private void assertServiceStopped() {
		// getNextStoppedService takes one queued stop off the queue, so each call here needs its
		// own stop.
		assertEquals(LocalService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void noWiimotesYesConnectsAndNoStops() {
		Intent connect = shadowOf(answer("NOWIIMOTES", DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
		assertEquals("com.ccpcreations.android.WiiUseAndroid.WITHOUTIME", connect.getAction());
		assertEquals("com.ccpcreations.android.WiiUseAndroid.WiiController", connect.getComponent().getClassName());

		answer("NOWIIMOTES", DialogInterface.BUTTON_NEGATIVE);
		assertServiceStopped();
	}

	@Test
	public void oldControllerYesOpensMarketAndNoStops() {
		Intent market = shadowOf(answer("NOOROLDWIIMOTECONTROLLERAPP", DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
		assertEquals("market://details?id=com.ccpcreations.android.WiiUseAndroid", market.getDataString());

		answer("NOOROLDWIIMOTECONTROLLERAPP", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Application required in order to function", ShadowToast.getTextOfLatestToast());
		assertServiceStopped();
	}

	@Test
	public void unknownDialogFinishes() {
		Intent i = new Intent(app, DialogActivity.class).putExtra("dialog", "SOMETHING");
		// Only create() runs, so an unknown dialog name must leave the activity finishing already
		// during onCreate.
		assertTrue(Robolectric.buildActivity(DialogActivity.class, i).create().get().isFinishing());
	}
}
