/*
 * Exercises the settings screen that binds Wii remote buttons 1 and 2 to an app or a Pandora
 * station. Choosing a button type updates the summaries, enables the pick entry and stores an
 * enabled flag as a string. Picking starts a chooser for a result, and that result is stored as an
 * intent URI in named shared preference files. choose calls the list's change listener before
 * setValue, the order a real choice takes, and pick polls because the chooser starts in the
 * background. A screen opened afterwards reads the stored choices back into its summaries.
 */
package com.elrinex.apps.android.MusicWiiMote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.pandora.android.StationProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreHoneyPreferencesActivityTest {

	private static PreHoneyPreferencesActivity open() {
		return Robolectric.setupActivity(PreHoneyPreferencesActivity.class);
	}

	/** The user chooses a type in the list: the listener runs, then the list stores the value. */
	private static void choose(PreHoneyPreferencesActivity a, String list, String type) {
		ListPreference preference = (ListPreference) a.findPreference(list);
		// The listener has to accept the value by returning true, or a real list would not store
		// it.
		assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, type));
		preference.setValue(type);
	}

	/** Taps a pick entry and waits for the picker that it starts in the background. */
	private static IntentForResult pick(PreHoneyPreferencesActivity a, String entry) throws InterruptedException {
		Preference preference = a.findPreference(entry);
		// Calls the click listener directly instead of clicking the list row.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		IntentForResult started = null;
		// Polls up to 500 times at 10 ms, about five seconds, for the startActivityForResult call
		// to show up.
		for (int i = 0; i < 500 && started == null; i++) {
			Thread.sleep(10);
			started = shadowOf(a).getNextStartedActivityForResult();
		}
		// Null if nothing started in time; the caller would then fail on picker.intent.
		return started;
	}

	private static String stored(String file, String key) {
		// Null when the key was never written.
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	@Test
	public void choosingButtonTypesSetsSummariesAndPickEntries() {
		PreHoneyPreferencesActivity a = open();
		// With nothing stored, the type reads Disabled and the pick entry is off.
		assertEquals("Disabled", a.findPreference("itemList").getSummary());
		assertFalse(a.findPreference("customPref").isEnabled());

		choose(a, "itemList", "1");
		assertEquals("Application", a.findPreference("itemList").getSummary());
		// The summary shows only its prefix until something is picked.
		assertEquals("App: ", a.findPreference("customPref").getSummary());
		assertTrue(a.findPreference("customPref").isEnabled());
		assertEquals("true", stored("myCustomSharedPrefs3", "button1Enabled"));

		choose(a, "itemList2", "2");
		assertEquals("Pandora", a.findPreference("itemList2").getSummary());
		assertEquals("Station: ", a.findPreference("customPref2").getSummary());
		assertEquals("true", stored("myCustomSharedPrefs4", "button2Enabled"));

		choose(a, "itemList", "0");
		assertEquals("Disabled", a.findPreference("itemList").getSummary());
		assertFalse(a.findPreference("customPref").isEnabled());
		// Choosing "0" writes the string "false" rather than removing the key.
		assertEquals("false", stored("myCustomSharedPrefs3", "button1Enabled"));
	}

	@Test
	public void pickingAnAppStoresIt() throws Exception {
		PreHoneyPreferencesActivity a = open();
		choose(a, "itemList", "1");
		IntentForResult picker = pick(a, "customPref");
		assertEquals(Intent.ACTION_PICK_ACTIVITY, picker.intent.getAction());
		Intent player = new Intent(Intent.ACTION_MAIN).setClassName("com.example.player", "com.example.player.Main");
		// The picked intent is stored as its toURI() string under button1Intent.
		shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, player);
		assertEquals(player.toURI(), stored("myCustomSharedPrefs", "button1Intent"));

		// A freshly opened screen shows the package of the stored app, not its class.
		assertEquals("App: com.example.player", open().findPreference("customPref").getSummary());
	}

	@Test
	public void pickResultAfterRecreateIsStored() throws Exception {
		ActivityController<PreHoneyPreferencesActivity> settings = Robolectric.buildActivity(PreHoneyPreferencesActivity.class).setup();
		choose(settings.get(), "itemList", "1");
		IntentForResult picker = pick(settings.get(), "customPref");
		settings.recreate(); // the device is rotated while the picker is open
		Intent player = new Intent(Intent.ACTION_MAIN).setClassName("com.example.player", "com.example.player.Main");
		// The stored value shows that the new instance, created after recreate, handles the pick
		// result.
		shadowOf(settings.get()).receiveResult(picker.intent, Activity.RESULT_OK, player);
		assertEquals(player.toURI(), stored("myCustomSharedPrefs", "button1Intent"));
	}

	@Test
	public void pickingAPandoraStationStoresIt() throws Exception {
		// Registers the station provider under the Pandora authority and inserts one station,
		// which gets id 1 and token T1.
		StationProviderStandIn pandora = Robolectric.setupContentProvider(StationProviderStandIn.class, "com.pandora.provider");
		ContentValues station = new ContentValues();
		station.put("stationName", "Rock Radio");
		station.put("stationToken", "T1");
		pandora.insert(Uri.parse("content://com.pandora.provider/stations"), station);

		PreHoneyPreferencesActivity a = open();
		choose(a, "itemList2", "2");
		IntentForResult picker = pick(a, "customPref2");
		assertEquals(ProviderList.PROVIDER_PANDORA, picker.intent.getStringExtra(ProviderList.EXTRA_PROVIDER));
		// The picker intent is run as ProviderList, which lists the provider's stations.
		ProviderList list = Robolectric.buildActivity(ProviderList.class, picker.intent).setup().get();
		ListView stations = list.getListView();
		// Lets the list load the stations before the item is clicked.
		ShadowLooper.idleMainLooper();
		shadowOf(stations).performItemClick(0);
		assertTrue(list.isFinishing());
		// Passes ProviderList's result code and intent back to the settings screen as the system
		// would.
		shadowOf(a).receiveResult(picker.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

		// The stored value is an intent URI: ACTION_VIEW on the station's content URI, built from
		// its token T1.
		Intent play = Intent.parseUri(stored("myCustomSharedPrefs6", "pandadata2"), Intent.URI_INTENT_SCHEME);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("content://com.pandora.provider/stations/T1", play.getDataString());
		assertEquals("Station: Rock Radio", open().findPreference("customPref2").getSummary());
	}

	@Test
	public void pickerWithoutStationsSaysSo() {
		Robolectric.setupContentProvider(StationProviderStandIn.class, "com.pandora.provider");
		ActivityController<ProviderList> list = Robolectric.buildActivity(ProviderList.class).setup();
		// The provider holds no stations, so the list shows its empty view.
		assertEquals(View.VISIBLE, list.get().findViewById(android.R.id.empty).getVisibility());
	}
}
