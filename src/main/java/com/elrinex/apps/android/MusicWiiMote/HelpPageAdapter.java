/*
 * Supplies eight help pages in a fixed order, each inflated from its own layout, plus a title for
 * each page through TitleProvider; a page's position indexes both arrays.
 */
package com.elrinex.apps.android.MusicWiiMote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.taptwo.android.widget.TitleProvider;

public class HelpPageAdapter extends BaseAdapter implements TitleProvider {
	/**
	 * Pages and titles are paired by index, so both arrays must keep the same length and order;
	 * getCount uses only pages.length.
	 */
	private static final int[] pages = { R.layout.diff_view1, R.layout.diff_view2, R.layout.diff_view3,
			R.layout.diff_view4, R.layout.diff_view5, R.layout.diff_view6, R.layout.diff_view7, R.layout.diff_view8 };
	private static final String[] titles = { "Get WiimoteController", "Bluetooth", "Activate", "Connect",
			"Pair", "Buttons", "Buttons 1 and 2", "Done" };
	private final LayoutInflater mInflater;

	public HelpPageAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return pages.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A fresh view is inflated on every call, and attachToRoot is false so the parent adds it
	 * itself.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		return mInflater.inflate(pages[position], parent, false);
	}

	public String getTitle(int position) {
		return titles[position];
	}
}
