/*
 * Launches the main screen and checks its buttons, its status image, the action bar's about and
 * settings actions, and how activate and deactivate depend on the WiimoteController package and on
 * Bluetooth. launch sets the shadow Bluetooth adapter's state and then starts the activity from
 * the package's launcher intent. status reads the resource id of the status image, which is grey
 * while the service is stopped and plain while it runs. LocalServiceTest reuses
 * installWiimoteController and WC.
 */
package com.elrinex.apps.android.MusicWiiMote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicWiiMoteActivityTest {
	/**
	 * Package name of the WiimoteController app, also used as its market id and as the package of
	 * the service to bind.
	 */
	static final String WC = "com.ccpcreations.android.WiiUseAndroid";
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Registers a package with nothing but its name; tests that skip this call see the controller
	 * app as missing.
	 */
	static void installWiimoteController() {
		PackageInfo info = new PackageInfo();
		info.packageName = WC;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private MusicWiiMoteActivity launch(boolean bluetoothOn) {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MusicWiiMoteActivity.class, launcher).setup().get();
	}

	private static int status(Activity a) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so the tests
		// compare ids rather than images.
		return shadowOf(((ImageView) a.findViewById(R.id.wompIW)).getDrawable()).getCreatedFromResId();
	}

	private void assertServiceStarted(Activity a) {
		assertEquals(LocalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Starting the service also switches the status image to the running drawable at once.
		assertEquals(R.drawable.android, status(a));
	}

	@Test
	public void launcherOpensMainScreenWithGreyStatus() {
		MusicWiiMoteActivity a = launch(true);
		assertEquals("Activate Music Controls", ((Button) a.findViewById(R.id.connectBtn)).getText().toString());
		assertEquals("Deactivate Music Controls", ((Button) a.findViewById(R.id.disconnectBtn)).getText().toString());
		assertEquals("Help", ((Button) a.findViewById(R.id.helpBtn)).getText().toString());
		assertEquals(R.drawable.android_grey, status(a));
	}

	@Test
	public void statusIsGreenWhileServiceRuns() {
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, LocalService.class);
		// Lists LocalService as a running service before launch, so the screen shows the running
		// status from the start.
		shadowOf((ActivityManager) app.getSystemService(Activity.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		assertEquals(R.drawable.android, status(launch(true)));
	}

	@Test
	public void aboutShowsLicenceText() {
		// These tests reach the about action as the action bar's child at index 2 and the settings
		// action at index 3, so the order in which the bar's views are added matters.
		MusicWiiMoteActivity a = launch(true);
		((ActionBar) a.findViewById(R.id.actionbar)).getChildAt(2).performClick();
		TextView text = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The dialog must show the whole license asset, which begins with the app's name.
		assertEquals(a.readAsset("license_musicwiimote").toString(), text.getText().toString());
		assertTrue(text.getText().toString().startsWith("Music WiiMote"));
	}

	@Test
	public void settingsActionOpensPreferences() {
		MusicWiiMoteActivity a = launch(true);
		((ActionBar) a.findViewById(R.id.actionbar)).getChildAt(3).performClick();
		assertEquals(PreHoneyPreferencesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void activateWithoutWiimoteControllerOffersMarket() {
		MusicWiiMoteActivity a = launch(true);
		a.findViewById(R.id.connectBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("WiimoteController app missing or old", shadowOf(dialog).getTitle().toString());
		// The negative answer shows a toast and opens no market page.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Application required in order to function", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.connectBtn).performClick();
		// Tapping activate again shows a new dialog; its positive button opens the market page for
		// WC.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=" + WC, shadowOf(a).getNextStartedActivity().getDataString());
		// Neither answer starts the service while the controller app is missing.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void activateWithBluetoothOffAsksToEnableIt() {
		installWiimoteController();
		MusicWiiMoteActivity a = launch(false);
		a.findViewById(R.id.connectBtn).performClick();
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
		// receiveResult delivers the original request to onActivityResult; a cancelled result
		// gives a toast and starts no service.
		shadowOf(a).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals("Bluetooth needs to be enabled.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());

		// The same request answered OK starts the service.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
		assertServiceStarted(a);
	}

	@Test
	public void activateStartsService() {
		installWiimoteController();
		MusicWiiMoteActivity a = launch(true);
		a.findViewById(R.id.connectBtn).performClick();
		assertServiceStarted(a);
	}

	@Test
	public void deactivateStopsService() {
		installWiimoteController();
		MusicWiiMoteActivity a = launch(true);
		a.findViewById(R.id.connectBtn).performClick();
		a.findViewById(R.id.disconnectBtn).performClick();
		// Deactivate stops LocalService and turns the status image grey again.
		assertEquals(LocalService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.android_grey, status(a));
	}
}
