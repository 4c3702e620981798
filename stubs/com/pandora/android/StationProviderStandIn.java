/*
 * Stand-in for the Pandora app's station provider (content://com.pandora.provider/stations):
 * the stations inserted are the stations queried, with the columns _id, stationName, stationToken.
 */
package com.pandora.android;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class StationProviderStandIn extends ContentProvider {
	private static final String[] COLUMNS = { "_id", "stationName", "stationToken" };
	private final List<Object[]> stations = new ArrayList<Object[]>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = stations.size() + 1;
		stations.add(new Object[] { id, values.getAsString("stationName"), values.getAsString("stationToken") });
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		for (Object[] station : stations) {
			cursor.addRow(station);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
