/*
 * Runs LocalService against a wiimote service object that it binds to, and presses and releases
 * Wii remote buttons through that object. Each test then checks the media key broadcasts, volume
 * changes, started activities, toasts and notification that follow. setUp makes every sound source
 * loadable, counts each MediaPlayer created in sounds and marks the WiimoteController package
 * installed. start builds a fresh wiimote object with an API version and a connected count,
 * registers it as the binder for the WiimoteController public service, creates LocalService and
 * drains the main looper. Each test writes its button settings to shared preferences before it
 * calls start.
 */
package com.elrinex.apps.android.MusicWiiMote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.ccpcreations.android.WiiUseAndroid.WiiControllerPublicServiceStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest {
	/**
	 * Button codes passed to the service's callbacks; the tests tie A to play/pause, UP/DOWN to
	 * next/previous, B, PLUS and MINUS to volume, HOME to mute, and ONE and TWO to launching a
	 * choice.
	 */
	private static final int A = 0, B = 1, UP = 2, DOWN = 3, LEFT = 4, RIGHT = 5, PLUS = 6, MINUS = 7, ONE = 8, TWO = 9, HOME = 10;
	private final Application app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	private WiiControllerPublicServiceStandIn wiimotes;
	/**
	 * Counts the MediaPlayer instances created since setUp, so a test can see whether a press
	 * played a sound.
	 */
	private int sounds;

	@Before
	public void setUp() {
		// the host: sound files that play, WiimoteController installed
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds++);
		MusicWiiMoteActivityTest.installWiimoteController();
	}

	private ServiceController<LocalService> start(int apiVersion, int connected) {
		// Each call builds a new object, so callbacks registered by an earlier service in the same
		// test stay on the old object and get no further presses.
		wiimotes = new WiiControllerPublicServiceStandIn(apiVersion, connected);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(MusicWiiMoteActivityTest.WC, "WiiControllerPublicService"), wiimotes);
		ServiceController<LocalService> service = Robolectric.buildService(LocalService.class).create();
		// Runs the queued bind and connection work so it has finished before the test's first
		// press.
		ShadowLooper.idleMainLooper();
		return service;
	}

	/**
	 * Sends a full press and release of wiimote 0, so handlers that act on a tap and handlers that
	 * act while a button is held both see a complete press.
	 */
	private void click(int button) throws Exception {
		wiimotes.pressButton(0, button);
		wiimotes.releaseButton(0, button);
	}

	/** The media keys broadcast since the last call, as "down:code"/"up:code". */
	private List<String> mediaKeys() {
		List<String> keys = new ArrayList<String>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			KeyEvent e = i.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			// Every broadcast is read as a media key event with no filter on action, so each
			// broadcast intent must carry an EXTRA_KEY_EVENT.
			keys.add((e.getAction() == KeyEvent.ACTION_DOWN ? "down:" : "up:") + e.getKeyCode());
		}
		// Clearing the list makes each call return only the keys sent since the previous call,
		// which lets a test check one button at a time.
		shadowOf(app).clearBroadcastIntents();
		return keys;
	}

	/**
	 * The expected keys for one tapped media key: press(85) gives ["down:85", "up:85"].
	 */
	private static List<String> press(int key) {
		List<String> keys = new ArrayList<String>();
		keys.add("down:" + key);
		keys.add("up:" + key);
		return keys;
	}

	private void awaitVolume(int volume) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about five seconds, because held buttons change the
		// volume over time rather than at once; the final assert reports the last value if it
		// never matched.
		for (int i = 0; i < 500 && audio.getStreamVolume(AudioManager.STREAM_MUSIC) != volume; i++) {
			Thread.sleep(10);
		}
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	private static void settings(String file, String key, String value) {
		// commit() writes synchronously, so the value is in place before start; the named files
		// are the ones the settings screen writes.
		RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private static void buttonType(String key, String type) {
		// The button type lists live in the default preferences, apart from the named files; "1"
		// picks an app and "2" a Pandora station.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, type).commit();
	}

	@Test
	public void tooOldControllerAsksForUpdate() {
		// API version 0 fails the service's version check, so it reports an old controller and
		// opens the NOOROLDWIIMOTECONTROLLERAPP dialog.
		start(0, 1);
		assertEquals("Failed. Please update the WiimoteController app!", ShadowToast.getTextOfLatestToast());
		Intent dialog = shadowOf(app).getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
		assertEquals("NOOROLDWIIMOTECONTROLLERAPP", dialog.getStringExtra("dialog"));
	}

	@Test
	public void noWiimoteConnectedShowsNotificationAndAsksToConnect() {
		// With zero wiimotes connected the service still runs in the foreground with an ongoing
		// notification, and then asks the user to connect one.
		LocalService service = start(1, 0).get();
		Notification n = shadowOf(service).getLastForegroundNotification();
		assertEquals("Music Controls Active", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("NOWIIMOTES", shadowOf(app).getNextStartedActivity().getStringExtra("dialog"));
	}

	@Test
	public void connectedWiimotesAreCounted() {
		start(1, 2);
		assertEquals("Connected to 2 wiimotes.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void destroyUnregistersUnbindsAndClearsNotification() throws Exception {
		ServiceController<LocalService> service = start(1, 1);
		// After destroy, a press must reach no handler and send no key, which shows the callback
		// was unregistered.
		service.destroy();
		click(A);
		assertTrue(mediaKeys().isEmpty());
		// Exactly one unbound connection, matching the single bind made by start.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void aPlaysAndPausesWithSound() throws Exception {
		start(1, 1);
		click(A);
		assertEquals(press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), mediaKeys());
		assertEquals(1, sounds);
	}

	@Test
	public void upAndDownChangeTrack() throws Exception {
		start(1, 1);
		click(UP);
		assertEquals(press(KeyEvent.KEYCODE_MEDIA_NEXT), mediaKeys());
		click(DOWN);
		assertEquals(press(KeyEvent.KEYCODE_MEDIA_PREVIOUS), mediaKeys());
		click(LEFT);
		// LEFT and RIGHT send nothing while the DPAD preference is off.
		click(RIGHT);
		assertTrue(mediaKeys().isEmpty());
	}

	@Test
	public void dpadModeAndSoundSettings() throws Exception {
		// checkboxPrefDPAD moves next/previous from UP/DOWN to RIGHT/LEFT, and checkboxPrefSound
		// set to false stops A from creating a player.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("checkboxPrefDPAD", true).putBoolean("checkboxPrefSound", false).commit();
		start(1, 1);
		click(UP);
		click(DOWN);
		assertTrue(mediaKeys().isEmpty());
		click(RIGHT);
		assertEquals(press(KeyEvent.KEYCODE_MEDIA_NEXT), mediaKeys());
		click(LEFT);
		assertEquals(press(KeyEvent.KEYCODE_MEDIA_PREVIOUS), mediaKeys());
		click(A);
		assertEquals(0, sounds);
	}

	@Test
	public void bHeldHalvesTheVolume() throws Exception {
		start(1, 1);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		wiimotes.pressButton(0, B);
		// Holding B halves the volume, from 10 to 5, and releasing it restores the earlier level.
		awaitVolume(5);
		wiimotes.releaseButton(0, B);
		awaitVolume(10);
	}

	@Test
	public void plusAndMinusHeldChangeTheVolume() throws Exception {
		start(1, 1);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		wiimotes.pressButton(0, PLUS);
		// Holding PLUS raises the volume step by step up to the stream maximum; awaitVolume waits
		// for it to get there.
		awaitVolume(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		wiimotes.releaseButton(0, PLUS);
		wiimotes.pressButton(0, MINUS);
		awaitVolume(1); // the host's lowest step
		wiimotes.releaseButton(0, MINUS);
	}

	@Test
	public void homeMutesThenRestores() throws Exception {
		start(1, 1);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		click(HOME);
		// HOME toggles without any wait: the first tap mutes to 0 and keeps 7, and the second tap
		// sets 7 back.
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		click(HOME);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void buttonOnePressedTwiceStartsChosenApp() throws Exception {
		buttonType("itemList", "1");
		settings("myCustomSharedPrefs3", "button1Enabled", "true");
		Intent player = new Intent(Intent.ACTION_MAIN).setClassName("com.example.player", "com.example.player.Main");
		// The chosen app is stored as the Intent's toURI() string in a separate file from the
		// enabled flag.
		settings("myCustomSharedPrefs", "button1Intent", player.toURI());
		start(1, 1);
		click(ONE);
		// A single press starts nothing; the second press within the window first broadcasts
		// MEDIA_STOP and then starts the app.
		assertNull(shadowOf(app).getNextStartedActivity());
		click(ONE);
		assertEquals(press(KeyEvent.KEYCODE_MEDIA_STOP), mediaKeys());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.player.Main", started.getComponent().getClassName());
		// The started intent carries FLAG_ACTIVITY_NEW_TASK and no other flag, which Android
		// requires for an activity started from a context that is not an activity.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
	}

	@Test
	public void buttonTwoPressedTwiceStartsPandoraStation() throws Exception {
		buttonType("itemList2", "2");
		settings("myCustomSharedPrefs4", "button2Enabled", "true");
		Uri station = Uri.parse("content://com.pandora.provider/stations/T1");
		// The station is written in the format that getIntentUri produces, the same way the
		// settings screen stores it.
		settings("myCustomSharedPrefs6", "pandadata2", PreHoneyPreferencesActivity.getIntentUri(new Intent(Intent.ACTION_VIEW, station)));
		start(1, 1);
		click(TWO);
		click(TWO);
		assertEquals(press(KeyEvent.KEYCODE_MEDIA_STOP), mediaKeys());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(station, started.getData());
	}

	@Test
	public void unsetOrBrokenChoicesStartNothing() throws Exception {
		// With checkActivities on, startActivity throws ActivityNotFoundException for an intent
		// that no installed activity handles, instead of recording it.
		shadowOf(app).checkActivities(true); // the host starts only what resolves
		buttonType("itemList", "1"); // no app picked yet
		settings("myCustomSharedPrefs3", "button1Enabled", "true");
		buttonType("itemList2", "1");
		settings("myCustomSharedPrefs4", "button2Enabled", "true");
		// This value does not parse as an intent URI; presses of button 2 must neither start
		// anything nor broadcast a key.
		settings("myCustomSharedPrefs2", "button2Intent", "#Intent;broken");
		start(1, 1);
		click(ONE);
		click(ONE);
		click(TWO);
		click(TWO);
		buttonType("itemList", "2");
		settings("myCustomSharedPrefs5", "pandadata", "intent:#Intent;broken");
		// A second service is started with button 1 switched to Pandora and a station value that
		// does not parse; its presses go to the new wiimote object.
		start(1, 1);
		click(ONE);
		click(ONE);
		assertNull(shadowOf(app).getNextStartedActivity());
		// None of the failed launches broadcast MEDIA_STOP.
		assertTrue(mediaKeys().isEmpty());
	}

	@Test
	public void secondPressCountsOnlyInsideWindowAndWhenEnabled() throws Exception {
		buttonType("itemList", "1");
		settings("myCustomSharedPrefs3", "button1Enabled", "true");
		settings("myCustomSharedPrefs", "button1Intent", new Intent(Intent.ACTION_MAIN).setClassName("a.b", "a.b.C").toURI());
		buttonType("itemList2", "1");
		settings("myCustomSharedPrefs4", "button2Enabled", "false");
		start(1, 1);
		// Button 2 is disabled, so two presses start nothing and the started queue stays empty for
		// the button 1 checks.
		click(TWO);
		click(TWO);
		click(ONE);
		// A 3.1 s gap falls outside the window, so the next press counts as a first press again;
		// the press after it, inside the window, launches the app.
		Thread.sleep(3100);
		click(ONE);
		assertNull(shadowOf(app).getNextStartedActivity());
		click(ONE);
		assertEquals("a.b.C", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void allWiimotesDisconnectedStopsService() throws Exception {
		LocalService service = start(1, 1).get();
		// disconnectAll sets the count to 0 and calls wiimotesDisconnected on each callback;
		// idling lets the service's reaction run.
		wiimotes.disconnectAll();
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertEquals("All WiiMotes disconnected. Stopping Service.", ShadowToast.getTextOfLatestToast());
		// Once the service has stopped itself, A must no longer send play/pause.
		click(A);
		assertFalse(mediaKeys().contains("down:" + KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
	}
}
