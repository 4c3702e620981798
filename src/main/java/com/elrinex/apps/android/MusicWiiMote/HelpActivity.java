/*
 * Shows a help screen of swipeable pages under an action bar whose home icon returns to the main
 * activity, and whose other icons open an About dialog or the preferences screen. One
 * HelpPageAdapter both fills the ViewFlow and supplies page titles to the TitleFlowIndicator.
 * onConfigurationChanged uses the viewFlow that onCreate assigns.
 */
package com.elrinex.apps.android.MusicWiiMote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.markupartist.android.widget.ActionBar.Action;
import com.markupartist.android.widget.ActionBar.IntentAction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.taptwo.android.widget.TitleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class HelpActivity extends Activity {

	private ViewFlow viewFlow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.title_layout);

		ActionBar actionBar;
		actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle(R.string.some_title);
		// CLEAR_TOP from createIntent pops activities above an existing MusicWiiMoteActivity
		// instead of stacking a new copy.
		actionBar.setHomeAction(new IntentAction(this, createIntent(this),
				R.drawable.ic_title_icon));
		actionBar.addAction(new AboutAction());
		Action otherAction = new IntentAction(this, prefIntent(this),
				R.drawable.ic_title_preferences);
		actionBar.addAction(otherAction);

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		// The same adapter instance is passed to the indicator below, so titles and pages share
		// one order.
		HelpPageAdapter adapter = new HelpPageAdapter(this);
		viewFlow.setAdapter(adapter);

		TitleFlowIndicator indicator = (TitleFlowIndicator) findViewById(R.id.viewflowindic);
		indicator.setTitleProvider(adapter);
		viewFlow.setFlowIndicator(indicator);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the ViewFlow can re-lay out its pages after rotation.
		viewFlow.onConfigurationChanged(newConfig);
	}

	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, MusicWiiMoteActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		return i;
	}

	public static Intent prefIntent(Context context) {
		return new Intent(context, PreHoneyPreferencesActivity.class);
	}

	private class AboutAction implements Action {

		@Override
		public int getDrawable() {
			return R.drawable.ic_title_about;
		}

		@Override
		public void performAction(View view) {
			AlertDialog.Builder builder = new Builder(HelpActivity.this);

			TextView textView = new TextView(HelpActivity.this);
			final SpannableString s = new SpannableString(
					readAsset("license_musicwiimote"));
			// Linkify marks the URLs, and LinkMovementMethod below makes them clickable inside the
			// TextView.
			Linkify.addLinks(s, Linkify.WEB_URLS);
			textView.setText(s);
			textView.setMovementMethod(LinkMovementMethod.getInstance());

			builder.setTitle("About");
			builder.setIcon(R.drawable.icon);

			builder.setView(textView);

			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				// Key codes DPAD_UP to DPAD_CENTER are consecutive, so two comparisons cover five
				// keys; those return false, and every other key returns true.
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// only the d-pad keys reach the dialog
					return keyCode < KeyEvent.KEYCODE_DPAD_UP
							|| keyCode > KeyEvent.KEYCODE_DPAD_CENTER;
				}

			});

			// A null listener still lets the button dismiss the dialog.
			builder.setPositiveButton("ok", null);

			builder.show();
		}

	}

	/**
	 * Returns the asset's text with a '\n' after every line, so "a\nb" yields "a\nb\n"; returns ""
	 * if opening or reading fails.
	 */
	public CharSequence readAsset(String name) {
		CharSequence buf = "";
		BufferedReader in;
		try {
			in = new BufferedReader(new InputStreamReader(getAssets().open(name)));
		} catch (IOException e) {
			return buf;
		}
		try {
			StringBuilder builder = new StringBuilder();
			buf = builder;
			String str;

			while ((str = in.readLine()) != null)
				builder.append(str).append('\n');
		} catch (IOException e) {
			// A read error drops any partial text rather than returning it.
			buf = "";
		}
		try {
			in.close();
		} catch (IOException e) {
			/* nothing */
		}
		return buf;
	}

}
