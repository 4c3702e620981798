/*
 * Main screen that starts and stops LocalService so a Wii remote can control music playback. The
 * Connect button checks that WiimoteController is installed and asks the platform to turn
 * Bluetooth on when it is off. It then starts the service either directly or from onActivityResult
 * once Bluetooth is enabled, and Disconnect stops it. An ImageView shows a coloured image while
 * the service runs and a grey one otherwise, and onResume works out which to show by scanning the
 * running services. The action bar leads home, to the preferences screen and to an About dialog
 * whose text comes from an asset.
 */
package com.elrinex.apps.android.MusicWiiMote;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.markupartist.android.widget.ActionBar;
import com.markupartist.android.widget.ActionBar.Action;
import com.markupartist.android.widget.ActionBar.IntentAction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MusicWiiMoteActivity extends Activity { 

	private static final int REQUEST_ENABLE_BT = 10;
	private static final int DIALOG_NOOROLDWIIMOTECONTROLLERAPP = 1001;
	private static final int DIALOG_HELP = 1002;
	/**
	 * Each Connect click sets this to 0 when WiimoteController is installed and to 1 when it is
	 * not. onActivityResult reads it later to decide whether newly enabled Bluetooth may start the
	 * service. Because it is static, every instance of this activity in the process shares it.
	 */
	private static int CCNotInstalled = 0; 
	boolean CheckboxPreference;
	String button1Type;
	String button1Enabled;
	String button2Type;
	String button2Enabled;
	String customPref;
	String customPref2;
	String pandadata;
	String pandadata2;
	private AudioManager audio;
	
	private BluetoothAdapter mBluetoothAdapter = null;
	
	@Override  
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// This is null when the device has no Bluetooth adapter; the Connect handler then skips
		// the enable request and goes straight to the service start.
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		setContentView(R.layout.main); 
		// Look up the AdView as a resource and load a request.
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest());
	    final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		// Lookup your ActionBar
		actionBar.setTitle(R.string.some_title);
		actionBar.setHomeAction(new IntentAction(this, createIntent(this), R.drawable.ic_title_icon));
		actionBar.addAction(new AboutAction());
		final Action otherAction = new IntentAction(this, prefIntent(this), R.drawable.ic_title_preferences);
		actionBar.addAction(otherAction);
		
		findViewById(R.id.connectBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	    		

	    		// A missing controller app only shows the prompt dialog, and the Bluetooth check
	    		// below still runs, so Bluetooth can be switched on even though the service will
	    		// not start.
	    		if (WiimoteController.isWiimoteControllerInstalled(MusicWiiMoteActivity.this)) {
	    			CCNotInstalled = 0;
	    		}
	    		else
	    		{
	    			CCNotInstalled = 1;
	    			showDialog(DIALOG_NOOROLDWIIMOTECONTROLLERAPP);	    			
	    		}
	    		// When Bluetooth is off, starting the service waits for onActivityResult with
	    		// REQUEST_ENABLE_BT. Otherwise it starts here, but only when the controller app
	    		// was found.
	    		if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
	    			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	    			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
	    		} else {
	    			if(CCNotInstalled == 0) {
		    			ImageView andy = (ImageView)findViewById(R.id.wompIW);
		    			andy.setImageDrawable(getResources().getDrawable(R.drawable.android));
		    			startService(new Intent(MusicWiiMoteActivity.this, LocalService.class));
	    			}
		    }
			}
	    });
		
		findViewById(R.id.disconnectBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	    		stopService(new Intent(MusicWiiMoteActivity.this, LocalService.class));
				ImageView andy = (ImageView)findViewById(R.id.wompIW);
	    		andy.setImageDrawable(getResources().getDrawable(R.drawable.android_grey));
			}
	    });
		
		findViewById(R.id.helpBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent help = new Intent(MusicWiiMoteActivity.this, HelpActivity.class);
				startActivity(help);
			}
	    });
	}
	
	@Override	
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK with a missing controller app (CCNotInstalled 1) neither starts the service
        // nor shows a message; other request codes change nothing.
        switch (requestCode) {
        case REQUEST_ENABLE_BT:
            if (resultCode == Activity.RESULT_OK && CCNotInstalled == 0) {
    			ImageView andy = (ImageView)findViewById(R.id.wompIW);
    			andy.setImageDrawable(getResources().getDrawable(R.drawable.android));
    			startService(new Intent(MusicWiiMoteActivity.this, LocalService.class));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "Bluetooth needs to be enabled.", Toast.LENGTH_SHORT).show();
            }
	}
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the managed dialogs requested through showDialog. The platform keeps each created
	 * dialog and reuses it for later calls with the same id, and unknown ids fall through to the
	 * base implementation.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog rtr;
		switch (id) {
 		case DIALOG_NOOROLDWIIMOTECONTROLLERAPP:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("WiimoteController app missing or old" )
				.setMessage("You have to get or update WiimoteController from the Android Market. Do you want to do this now?")
					.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							// KEYCODE_DPAD_UP through KEYCODE_DPAD_CENTER are the five D-pad
							// codes. Every other key, Back included, is consumed here, so together
							// with setCancelable(false) the user can only leave by pressing Yes or
							// No.
							if (keyCode < KeyEvent.KEYCODE_DPAD_UP || keyCode > KeyEvent.KEYCODE_DPAD_CENTER)
								return true;
							return false;
						}
					})
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,	int which) {
								WiimoteController.wiimoteControllerOnMarket(MusicWiiMoteActivity.this);								
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Toast.makeText(MusicWiiMoteActivity.this, "Application required in order to function", Toast.LENGTH_SHORT).show();
								
							}
						})
				.setCancelable(false);
			return builder.create();
		case DIALOG_HELP:
			AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
				helpBuilder.setTitle("Instructions")
						.setMessage("1.Click Activate Music Controls.\n2.Click Init and Connect.\n3.Press buttons 1 and 2 at the same time.\n4.Once your wiimote is connected, click back.")
							.setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface dialog, int keyCode,
										KeyEvent event) {
									// This uses the same key filter as above, so Back does not
									// close this dialog and only OK does.
									if (keyCode < KeyEvent.KEYCODE_DPAD_UP || keyCode > KeyEvent.KEYCODE_DPAD_CENTER)
										return true;
									return false;
								}
							})
						.setPositiveButton("OK", null).setIcon(R.drawable.icon);
			return helpBuilder.create();
		default:
			rtr = super.onCreateDialog(id);
			break;
		}
		return rtr;
	}
	
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * Matches on the fully qualified class name of LocalService among the running services the
	 * ActivityManager reports; Integer.MAX_VALUE puts no cap on the list length.
	 */
	private boolean isMyServiceRunning() {
	    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if ("com.elrinex.apps.android.MusicWiiMote.LocalService".equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
	public void onResume() {
		super.onResume();
	    // The image is set again on every return to this screen, because the service may have been
	    // started or stopped while the activity was away.
	    if (isMyServiceRunning()) {
	    	ImageView andy = (ImageView)findViewById(R.id.wompIW);
	    	andy.setImageDrawable(getResources().getDrawable(R.drawable.android));
	    } else {
			ImageView andy = (ImageView)findViewById(R.id.wompIW);
			andy.setImageDrawable(getResources().getDrawable(R.drawable.android_grey));
	    }		
	};
	
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, MusicWiiMoteActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes the home action return to an existing instance of this
        // activity and finish the activities above it, instead of stacking a new copy.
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
			AlertDialog.Builder builder = new AlertDialog.Builder(MusicWiiMoteActivity.this);
			
			TextView tv = new TextView(MusicWiiMoteActivity.this);
			// Linkify turns web addresses in the licence text into spans, and LinkMovementMethod
			// makes those spans respond to taps.
			SpannableString s = new SpannableString(readAsset("license_musicwiimote"));
			Linkify.addLinks(s, Linkify.WEB_URLS);
			tv.setText(s);
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			builder.setTitle("About");
			builder.setIcon(R.drawable.icon);
			builder.setView(tv);
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode < KeyEvent.KEYCODE_DPAD_UP || keyCode > KeyEvent.KEYCODE_DPAD_CENTER)
						return true;
					return false;
				}
			})
			.setPositiveButton("ok", null);
			builder.show();			
		}
	}
        

	/**
	 * Returns the asset's whole text with a newline added after every line, so an asset holding
	 * "a" and "b" on two lines with no final newline yields "a\nb\n". An asset that cannot be
	 * opened, or a read that fails midway, gives an empty string, and a failing close is ignored.
	 */
	public CharSequence readAsset(String asset) {
        CharSequence rtr = "";
        BufferedReader in; 
        try {
                in = new BufferedReader(new InputStreamReader(getAssets().open(asset)));
        } catch (IOException e) {
                return rtr;
        }
        try {
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = in.readLine()) != null) {
                        sb.append(line).append('\n');
                }
                rtr = sb;
        } catch (IOException e) {
                rtr = "";
        }
        try {
                in.close();
        } catch (IOException e) {
                /* nothing */
        }
        return rtr;
	}        
}
