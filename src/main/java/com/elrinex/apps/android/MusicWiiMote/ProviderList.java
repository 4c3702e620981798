/*
 * Shows the stations from a station content provider and hands the tapped one back to the calling
 * activity as a shortcut. onCreate queries the id, name and token columns and binds the names into
 * the list. onListItemClick reads the cursor row at the tapped position, builds a VIEW intent on
 * the station URI from its token, and returns it with the name and package, then finishes.
 */
package com.elrinex.apps.android.MusicWiiMote;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class ProviderList extends ListActivity {
	public static final String EXTRA_PROVIDER = "com.elrinex.apps.android.MusicWiiMote.PROVIDER";
	public static final String EXTRA_PACKAGE_NAME = "com.elrinex.apps.android.MusicWiiMote.PACKAGE_NAME";
	public static final String PROVIDER_PANDORA = "pandora";
	private static final String PANDORA_PACKAGE = "com.pandora.android";
	private static final Uri PANDORA_STATIONS = Uri.parse("content://com.pandora.provider/stations");
	private Cursor mCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pandora_station_list);
		// Column order matters: index 1 is the name and index 2 the token, read by position in
		// onListItemClick.
		mCursor = managedQuery(PANDORA_STATIONS, new String[] { "_id", "stationName", "stationToken" }, null, null, null);
		setListAdapter(new SimpleCursorAdapter(this, R.layout.pandora_station_item, mCursor,
				new String[] { "stationName" }, new int[] { R.id.psi_tv_station_name }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// List positions match cursor rows one to one because the adapter shows every row in query
		// order.
		mCursor.moveToPosition(position);
		Intent station = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(PANDORA_STATIONS, mCursor.getString(2)));
		Intent result = new Intent();
		result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, station);
		result.putExtra(Intent.EXTRA_SHORTCUT_NAME, mCursor.getString(1));
		result.putExtra(EXTRA_PACKAGE_NAME, PANDORA_PACKAGE);
		setResult(RESULT_OK, result);
		finish();
	}
}
