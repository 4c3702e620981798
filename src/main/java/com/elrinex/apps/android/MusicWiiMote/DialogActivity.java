/*
 * Shows one of two yes/no alerts, picked by the "dialog" string extra of the launching intent, and
 * acts on the answer. onCreate maps that extra to a dialog id and calls showDialog, which makes
 * the framework call onCreateDialog to build the matching AlertDialog. A missing or unknown value
 * finishes the activity without showing anything. Every button ends the activity with finish(),
 * and each "No" answer also stops LocalService.
 */
package com.elrinex.apps.android.MusicWiiMote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

public class DialogActivity extends Activity {
	/**
	 * Private ids passed to showDialog and matched in onCreateDialog; they must differ from each
	 * other.
	 */
	private static final int DIALOG_NOWIIMOTES = 1000;

	private static final int DIALOG_NOOROLDWIIMOTECONTROLLERAPP = 1001;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is attached, so this comes first in
		// onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Bundle extras = getIntent().getExtras();

		String DIALOG = extras.getString("dialog");
		if (DIALOG == null) {
			Log.d("MusicWiiMote-Debug", "Dialog Intent was null");
			finish();
		} else {
			Log.d("MusicWiiMote-Debug", "Dialog Intent = " + DIALOG);
			// The match is exact and case-sensitive; for example, "nowiimotes" falls through to
			// the final branch and finishes.
			if (DIALOG.equals("NOOROLDWIIMOTECONTROLLERAPP")) {
				showDialog(DIALOG_NOOROLDWIIMOTECONTROLLERAPP);
			} else if (DIALOG.equals("NOWIIMOTES")) {
				showDialog(DIALOG_NOWIIMOTES);
			} else {
				Log.d("MusicWiiMote-Debug",
						"Dialog Intent Something we are not set to handle");
				finish();
			}

		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = null;
		
		AlertDialog alert = null;
		switch (id) {
		case DIALOG_NOWIIMOTES:
			builder = new AlertDialog.Builder(this)
					.setTitle("No wiimotes")
					.setCancelable(false)
					.setMessage(
							"No wiimotes connected. Do you want to connect some?")
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						// Returning true consumes the key, so the dialog cannot be dismissed by
						// key presses; setCancelable(false) adds to this.
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							// only the d-pad keys reach the dialog
							return keyCode < KeyEvent.KEYCODE_DPAD_UP
									|| keyCode > KeyEvent.KEYCODE_DPAD_CENTER;
						}
					}).setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Starts the external WiiController activity by explicit
									// package and class name with this action string.
									Intent i = new Intent(
											"com.ccpcreations.android.WiiUseAndroid.WITHOUTIME");

									i
											.setClassName(
													"com.ccpcreations.android.WiiUseAndroid",
													"com.ccpcreations.android.WiiUseAndroid.WiiController");
									startActivity(i);
									finish();
								}
							}).setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Declining also stops the background LocalService, not just
									// this activity.
									stopService(new Intent(DialogActivity.this,
											LocalService.class));
									finish();

								}
							}).setCancelable(false);
			alert = builder.create();

			break;
		case DIALOG_NOOROLDWIIMOTECONTROLLERAPP:
			builder = new AlertDialog.Builder(this)
					.setTitle("WiimoteController app missing or old")
					.setMessage(
							"You have to get or update WiimoteController from the Android Market. Do you want to do this now?")
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							// only the d-pad keys reach the dialog
							return keyCode < KeyEvent.KEYCODE_DPAD_UP
									|| keyCode > KeyEvent.KEYCODE_DPAD_CENTER;
						}
					}).setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Hands off to WiimoteController with this activity as the
									// context, then closes the dialog activity.
									WiimoteController
											.wiimoteControllerOnMarket(DialogActivity.this);
									finish();
								}
							}).setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Toast
											.makeText(
													DialogActivity.this,
													"Application required in order to function",
													Toast.LENGTH_SHORT).show();
									stopService(new Intent(DialogActivity.this,
											LocalService.class));
									finish();

								}
							}).setCancelable(false);
			alert = builder.create();
			break;
		default:
			alert = null;
		}
		// Ids not handled above fall back to the superclass implementation.
		if (alert == null) {
			return super.onCreateDialog(id);
		} else {
			return alert;
		}
	}

}
