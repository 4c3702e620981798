/*
 * Runs as a background Android service that binds to an external Wii controller service and turns
 * its button callbacks into media key broadcasts, stream volume changes and activity launches.
 * onCreate reads preferences and then binds. When the connection arrives, onServiceConnected
 * checks the version, registers wcCallbackStub and puts the service in the foreground with an
 * ongoing notification. buttonPressed dispatches by button code. Holds of Plus, Minus and B are
 * tracked by volatile static flags that buttonPressed sets, buttonReleased clears and worker
 * threads poll. When all remotes are reported gone, the service unbinds and stops itself.
 */
package com.elrinex.apps.android.MusicWiiMote;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ccpcreations.android.WiiUseAndroid.IWiiControllerPublicService;
import com.ccpcreations.android.WiiUseAndroid.IWiiControllerPublicServiceCallback;

import java.net.URISyntaxException;
import java.util.List;

public class LocalService extends Service {
	private static final String APP_ID = "Music WiiMote";
	/**
	 * Window in milliseconds for ClickedOne and ClickedTwo: a press is a double click when it
	 * comes at most 3000 ms after the stored earlier press.
	 */
	private static final long DoubleClickTime = 3000;
	private static final int HELLO_ID = 1;
	/**
	 * Always true, so StartNotif also adds FLAG_NO_CLEAR.
	 */
	private static final boolean removeNotification = true;
	/**
	 * Time of the previous unmatched press of button One (and Two below). It is set to 0 after a
	 * double click, so the next press is far outside the window and starts a new pair.
	 */
	private static long OneLastClick = 0;
	private static long TwoLastClick = 0;
	boolean CheckboxPreferenceDPAD;
	boolean CheckboxPreferenceSound;
	/**
	 * Written by the Binder callbacks and read by the worker threads in VolUp, VolDown and Duck,
	 * which loop while their flag is true; volatile makes the writes visible to those threads.
	 */
	private static volatile boolean PlusPressed = false;
	private static volatile boolean MinusPressed = false;
	private static volatile boolean BackPressed = false;
	/**
	 * True only while Mute itself has zeroed the volume, with savedVolume holding the level to
	 * restore. duckVolume and unduckVolume hold Duck's lowered and original levels.
	 */
	private static boolean WeMuted = false;
	private static int savedVolume, duckVolume, unduckVolume;
	String customPref;
	String customPref2;
	/**
	 * The enabled flags are compared with the string "true". The types are compared with "1"
	 * (plain URI in customPref) and "2" (intent-scheme URI in pandadata). All of them are loaded
	 * by getPrefs.
	 */
	String button1Enabled;
	String button2Enabled;
	String button1Type;
	String button2Type;
	String pandadata;
	String pandadata2;

	/**
	 * Codes compared with whichButton in buttonPressed and buttonReleased.
	 */
	private static final int Abutton = 0;
	private static final int Bbutton = 1;
	private static final int UpDpad = 2;
	private static final int DownDpad = 3;
	private static final int LeftDpad = 4;
	private static final int RightDpad = 5;
	private static final int Plus = 6;
	private static final int Minus = 7;
	private static final int ButtonOne = 8;
	private static final int ButtonTwo = 9;
	private static final int HomeButton = 10;
	private AudioManager audio;
	/**
	 * Created on the thread that constructs the service, the main thread. wiimotesDisconnected
	 * posts its UI work here because Binder callbacks run on other threads.
	 */
	private Handler handler = new Handler();
	/**
	 * Shared by every feedback sound, so each MediaPlayer frees itself when its clip ends.
	 */
	private MediaPlayer.OnCompletionListener releaseSound = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};

	@Override
	public IBinder onBind(Intent arg0) {
		// Returns null, so clients cannot bind to this service; it only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("WiiMote-Debug", "Service created");
		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Preferences are read once here, so later changes apply only when the service is created
		// again.
		getPrefs();
		// Connect to the WiiController public service (but only if it's installed in the system):
		connectControllerService();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disconnect from the WiiController public service:
		disconnectFromService();
		StopNotif();
	}

	private void connectControllerService() {
		// Without the controller app there is nothing to bind to, and the service stays idle.
		if (WiimoteController.isWiimoteControllerInstalled(this)) {
			// WiimoteController is installed
		} else {
			return;
		}
		// Binding is asynchronous; the real setup continues in
		// wcServiceConnection.onServiceConnected.
		boolean success = WiimoteController.connectToWCService(this, wcServiceConnection);
		if (success == false) {
			// Failed to connect to service
			Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
			return;
		}	
	}

	private void disconnectFromService() {
		// wcService is null if the service never connected, after onServiceDisconnected, or after
		// an earlier successful call, so in those cases this does nothing.
		if (wcService != null) {
			// Unregister from receiving property change callbacks:
			try {
				// The callback is unregistered before unbinding, while the binder can still be
				// used.
				wcService.unregisterFromCallback(wcCallbackStub);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Remove the connection:
			try {
				// unbindService throws IllegalArgumentException when the connection is not bound,
				// for example after the failed version check already unbound it. That case is
				// ignored, and wcService then keeps its value.
				unbindService(wcServiceConnection);
				wcService = null;
			}
			catch (java.lang.IllegalArgumentException e) {
				/* nothing */
			}
		}
	}

	public void StopNotif() {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		// cancelAll clears every notification from this app, not only HELLO_ID.
		mNotificationManager.cancelAll();
		stopForeground(true);
	}

	public void StartNotif() {
		int icon = R.drawable.wiimote_notification;
		CharSequence tickerText = "Music Controls Activated";
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		Context context = getApplicationContext(); 
		CharSequence contentTitle = "Music WiiMote"; //Text for title
		CharSequence contentText = "Music Controls Active"; //Text for content
		Intent notificationIntent = new Intent(this, MusicWiiMoteActivity.class);
		PendingIntent contentIntent;
		// ONGOING places the notification in the ongoing section, and NO_CLEAR keeps clear-all
		// from removing it.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		if(removeNotification){
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}
		// SINGLE_TOP with CLEAR_TOP brings an existing instance of the activity to the front
		// instead of stacking a new one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// startForeground keeps the service in the foreground while this notification shows;
		// StopNotif undoes it.
		startForeground(HELLO_ID, notification);	
	}

	public void PlayPause(){
		// A down event and an up event with the same timestamp form one complete key press. They
		// are sent as ordered broadcasts, so ACTION_MEDIA_BUTTON receivers get them in priority
		// order.
		long eventtime = SystemClock.uptimeMillis();

		Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
		KeyEvent downEvent = new KeyEvent(eventtime, eventtime, 
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
		downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
		sendOrderedBroadcast(downIntent, null); 

		Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
		KeyEvent upEvent = new KeyEvent(eventtime, eventtime, 
				KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
		upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
		sendOrderedBroadcast(upIntent, null);
		// The feedback clip plays only when the sound preference is on (it defaults to on), and
		// releaseSound frees the player afterwards.
		if(CheckboxPreferenceSound){
			MediaPlayer mp = MediaPlayer.create(this, R.raw.sfx_pause);
			mp.setOnCompletionListener(releaseSound);
			mp.start();
		}
	}

	public void Pause(){
		long eventtime = SystemClock.uptimeMillis();

		// Same pattern as PlayPause but with KEYCODE_MEDIA_STOP. ClickedOne and ClickedTwo call it
		// before opening another app.
		Intent pauseDownIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
		KeyEvent pauseDownEvent = new KeyEvent(eventtime, eventtime, 
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP, 0);
		pauseDownIntent.putExtra(Intent.EXTRA_KEY_EVENT, pauseDownEvent);
		sendOrderedBroadcast(pauseDownIntent, null);
        
		Intent pauseUpIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
		KeyEvent pauseUpEvent = new KeyEvent(eventtime, eventtime, 
				KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_STOP, 0);
		pauseUpIntent.putExtra(Intent.EXTRA_KEY_EVENT, pauseUpEvent);
		sendOrderedBroadcast(pauseUpIntent, null);
		if(CheckboxPreferenceSound){
			MediaPlayer mp = MediaPlayer.create(this, R.raw.sfx_pause);
			mp.setOnCompletionListener(releaseSound);
			mp.start();
		}
	}

	public void NextTrack(){
		long eventtime = SystemClock.uptimeMillis();

		// Despite the variable names, the first broadcast carries ACTION_DOWN and the second
		// ACTION_UP.
		Intent nextupIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
		KeyEvent nextupEvent = new KeyEvent(eventtime, eventtime, 
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0);
		nextupIntent.putExtra(Intent.EXTRA_KEY_EVENT, nextupEvent);
		sendOrderedBroadcast(nextupIntent, null);
        
		Intent nextdownIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
		KeyEvent nextdownEvent = new KeyEvent(eventtime, eventtime, 
				KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT, 0);
		nextdownIntent.putExtra(Intent.EXTRA_KEY_EVENT, nextdownEvent);
		sendOrderedBroadcast(nextdownIntent, null);
		if(CheckboxPreferenceSound){
			MediaPlayer mp = MediaPlayer.create(this, R.raw.sfx_next);
			mp.setOnCompletionListener(releaseSound);
			mp.start();
		}
	}

	public void PrevTrack(){
		long eventtime = SystemClock.uptimeMillis();

		Intent prevupIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
		KeyEvent prevupEvent = new KeyEvent(eventtime, eventtime, 
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);
		prevupIntent.putExtra(Intent.EXTRA_KEY_EVENT, prevupEvent);
		sendOrderedBroadcast(prevupIntent, null);
        
		Intent prevdownIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
		KeyEvent prevdownEvent = new KeyEvent(eventtime, eventtime, 
				KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);
		prevdownIntent.putExtra(Intent.EXTRA_KEY_EVENT, prevdownEvent);
		sendOrderedBroadcast(prevdownIntent, null);
		if(CheckboxPreferenceSound){
			MediaPlayer mp = MediaPlayer.create(this, R.raw.sfx_prev);
			mp.setOnCompletionListener(releaseSound);
			mp.start();
		}
	}


	/**
	 * Toggles mute. Example: at volume 7 with WeMuted false, it stores 7 and sets 0; the next
	 * press, at volume 0, restores 7. If the user raised the volume to 4 after muting, WeMuted is
	 * reset first, so this press mutes again and stores 4.
	 */
	public void Mute () {
		AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (WeMuted && currentVolume > 0) {
			WeMuted = false;
		}
		if (currentVolume>0 && !WeMuted){
			WeMuted = true;
			savedVolume = currentVolume;
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
		} 
		else if (WeMuted && currentVolume <= 0){
			WeMuted = false;
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
		}
    
	}

	public void Duck() {
		// Runs on its own thread so the callback can return while B is still held.
		Thread d = new Thread(new Runnable() {
			public void run() {
				AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
				// Half the current level, rounded down by integer division: 7 gives 3 and 1 gives
				// 0.
				duckVolume = ((currentVolume*1)/2);
				unduckVolume = currentVolume;
				if(currentVolume>0){
					// While B is held, the lowered level is reapplied again and again, so other
					// volume changes are overridden. On release the original level is put back. At
					// volume 0 the thread ends at once.
					while(BackPressed){
						audio.setStreamVolume(AudioManager.STREAM_MUSIC, duckVolume, AudioManager.FLAG_SHOW_UI);
					}
					audio.setStreamVolume(AudioManager.STREAM_MUSIC, unduckVolume, AudioManager.FLAG_SHOW_UI);
				}
			}
		});
		d.start();
	}

	public void VolUp() {
		Thread p = new Thread(new Runnable() {
    	   public void run() {
    		   // Raises the volume one step every 100 ms until Plus is released; each press starts
    		   // its own thread.
    		   while(PlusPressed){
    			   audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    			   SystemClock.sleep(100);
    		   }
    	   }
		});
		p.start();
	}

	public void VolDown() {
		Thread m = new Thread(new Runnable() {
			public void run() {
				// Lowers the volume one step every 100 ms until Minus is released.
				while(MinusPressed){
					audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
					SystemClock.sleep(100); 
				}
			}
		});
		m.start();
	}

	public void ClickedOne() {
		if (button1Enabled.equals("true")) {
			// Example: a press at t=10000 stores 10000. A press at 12500 gives 2500, which is
			// within 3000, so the action runs and OneLastClick is reset to 0. A press at 14000
			// instead gives 4000 and is only stored as the new first click.
			if (DoubleClickTime >= (System.currentTimeMillis() - OneLastClick)) {
				Log.v(APP_ID, "Button One double-clicked " + (System.currentTimeMillis() - OneLastClick)/1000 + " Seconds");
				OneLastClick = 0;
				// Type "1" needs a non-empty URI. If the URI cannot be parsed, the error is logged
				// and the method returns without pausing playback.
				if (button1Type.equals("1") && customPref.length() > 0) {
					Intent oneIntent;
					try {
						// NEW_TASK is required to start an activity from a service context.
						oneIntent = Intent.parseUri(customPref, 0);
						oneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // apply flags to make it have a window
					} catch (URISyntaxException e) {
						e.printStackTrace();
						return;
					}
					Log.d("WiiMote", "Intenet = " + customPref);
					Pause();
					startActivity(oneIntent);
				}
				else if (button1Type.equals("2")) {
					// pandaHack only logs foreground processes and does not affect what follows.
					pandaHack();
					Intent intent;
					if (isShortcutIntent(pandadata)) {
						try {
							// URI_INTENT_SCHEME makes parseUri read the "intent:" form.
							intent = Intent.parseUri(pandadata, Intent.URI_INTENT_SCHEME);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // apply flags to make it have a window, 268435456 is new task
						} catch (URISyntaxException e) {
							e.printStackTrace();
							return;
						}
						Pause();
						startActivity(intent);
					}
					Log.d("WiiMote", pandadata);
				}
			} else {
				OneLastClick = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Mirrors ClickedOne, using the button-two preferences, TwoLastClick and isShortcutIntent2.
	 */
	public void ClickedTwo() {
		if (button2Enabled.equals("true")) {
			if(DoubleClickTime >= (System.currentTimeMillis() - TwoLastClick)) {
				Log.v(APP_ID, "Button Two double-clicked " + (System.currentTimeMillis() - TwoLastClick)/1000 + " Seconds");
				TwoLastClick = 0;
				if (button2Type.equals("1") && customPref2.length() > 0) {
					Intent twoIntent;
					try {
						twoIntent = Intent.parseUri(customPref2, 0);
						twoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // apply flags to make it have a window
					} catch (URISyntaxException e) {
						e.printStackTrace();
						return;
					}
					Log.d("WiiMote", "Intenet = " + customPref2);
					Pause();
					startActivity(twoIntent);
				}
				else if (button2Type.equals("2")) {
					pandaHack();
					Intent intent;
					if (isShortcutIntent2(pandadata2)) {
						try {
							intent = Intent.parseUri(pandadata2, Intent.URI_INTENT_SCHEME);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // apply flags to make it have a window, 268435456 is new task
						} catch (URISyntaxException e) {
							e.printStackTrace();
							return;
						}
						Pause();
						startActivity(intent);
					}
					Log.d("WiiMote", pandadata2);
				}
			} else {
				TwoLastClick = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Logs each process in the foreground importance class and notes when one matches a particular
	 * package name. Nothing is returned or stored.
	 */
	private void pandaHack() {
		ActivityManager activityManager = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
		List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
		for(int i = 0; i < procInfos.size(); i++)
		{
			if(procInfos.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				Log.i("Foreground App", procInfos.get(i).processName);
				if (procInfos.get(i).processName.equals("com.pandora.android")) {
					Log.v("MusicWiiMote-Debug", "Pandora in the foreground");
				}
			}
		}
	}

	private void getPrefs() {
		// The checkboxes come from the default shared preferences, with sound on and D-pad mode
		// off by default. The button URIs, enabled flags and launch data each come from their own
		// private preference file, defaulting to "", so a button stays disabled until "true" is
		// stored.
		SharedPreferences prefs 
		= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		CheckboxPreferenceSound = PreferenceManager
		.getDefaultSharedPreferences(getBaseContext())
		.getBoolean("checkboxPrefSound", true);
		CheckboxPreferenceDPAD = PreferenceManager
		.getDefaultSharedPreferences(getBaseContext())
		.getBoolean("checkboxPrefDPAD", false);
		customPref = getSharedPreferences("myCustomSharedPrefs",
				Context.MODE_PRIVATE).getString("button1Intent", "");
		customPref2 = getSharedPreferences("myCustomSharedPrefs2",
				Context.MODE_PRIVATE).getString("button2Intent", "");
		button1Enabled = getSharedPreferences("myCustomSharedPrefs3",
				Context.MODE_PRIVATE).getString("button1Enabled", "");
		button2Enabled = getSharedPreferences("myCustomSharedPrefs4",
				Context.MODE_PRIVATE).getString("button2Enabled", "");
		pandadata = getSharedPreferences("myCustomSharedPrefs5",
				Context.MODE_PRIVATE).getString("pandadata", "");
		pandadata2 = getSharedPreferences("myCustomSharedPrefs6",
				Context.MODE_PRIVATE).getString("pandadata2", "");
		// The button types come from the list preferences. The default "" matches neither "1" nor
		// "2", so a double click then does nothing.
		button1Type = prefs.getString("itemList", "");
		button2Type = prefs.getString("itemList2", "");
	}

	/**
	 * Case-insensitive test: true when the string starts with "intent:" or contains "#intent", so
	 * "Intent:#Intent;end" passes and "" fails.
	 */
	public static boolean isShortcutIntent(String pandadata) {
    	String lcase = pandadata.toLowerCase();
    	return lcase.startsWith("intent:") || lcase.contains("#intent");
    }
    public static boolean isShortcutIntent2(String pandadata2) {
    	String lcase = pandadata2.toLowerCase();
    	return lcase.startsWith("intent:") || lcase.contains("#intent");
    }
	
	/**
	 * Receives events from the controller service through the Binder interface registered in
	 * onServiceConnected.
	 */
	private IWiiControllerPublicServiceCallback.Stub wcCallbackStub = new IWiiControllerPublicServiceCallback.Stub () {

		@Override
		public void wiimotesDisconnected() throws RemoteException {
			Log.v(APP_ID, "All wiimotes disconnected.");        
			// Stop service if all wiimotes are disconnected:
			handler.post(new Runnable() {
	            public void run()
	            {
	            	Toast.makeText(LocalService.this, "All WiiMotes disconnected. Stopping Service.", Toast.LENGTH_SHORT).show();
	            	disconnectFromService();
	            }
	        });
			// stopSelf leads to onDestroy, which calls disconnectFromService again. After a
			// successful unbind, wcService is null, so that second call does nothing.
			stopSelf(); //force destroy
		};

		@Override
		public void wiimotesConnected(int numberOfConnectedWiimotes)
		throws RemoteException {
			Log.v(APP_ID, "" + numberOfConnectedWiimotes + " wiimote(s) connected.");
		}

		@Override
		public void wiimoteDisconnected(int whichWiimote) throws RemoteException {

			// whichWiimote is zero-based, so the first remote is logged as WM1.
			Log.v(APP_ID, "WM" + (whichWiimote+1) + " disconnected.");
		}

		@Override
		public void newPeripheralDetected(int whichWiimote, int whichPeripheral)
		throws RemoteException {
			// Peripheral codes: 0 means removed, 1 a nunchuk, 2 a classic controller; any other
			// code is logged as unknown.
			Log.v(APP_ID, "WM" + (whichWiimote+1) +       
					( (whichPeripheral==0) ? ": peripheral disconnected."  : 
						(   whichPeripheral==1  ? ": nunchuk connected."   :
							(  whichPeripheral==2  ? ": classic controller connected." : 
								": unknown peripheral (code " + whichPeripheral + ") connected." ) )));
		}

		@Override
		public void buttonPressed(int whichWiimote, int whichButton)
		throws RemoteException {
			// The hold flags are set before the worker thread starts, so its loop sees true on its
			// first check. With the D-pad preference off, Up and Down skip tracks; with it on,
			// Left and Right do.
			if (whichButton == Abutton) { PlayPause(); }
			else if (whichButton == Bbutton) { BackPressed = true; Duck(); }
			else if (whichButton == UpDpad) { if (!CheckboxPreferenceDPAD){ NextTrack();} }
			else if (whichButton == DownDpad) { if (!CheckboxPreferenceDPAD){ PrevTrack();} }
			else if (whichButton == LeftDpad) { if (CheckboxPreferenceDPAD){ PrevTrack();} }
			else if (whichButton == RightDpad) { if (CheckboxPreferenceDPAD){ NextTrack();} }
			else if (whichButton == Plus) { PlusPressed = true; VolUp(); }
			else if (whichButton == Minus) { MinusPressed = true; VolDown(); }
			else if (whichButton == ButtonOne) { ClickedOne(); }
			else if (whichButton == ButtonTwo) { ClickedTwo(); }
			else if (whichButton == HomeButton) { Mute(); }
		}

		@Override
		public void buttonReleased(int whichWiimote, int whichButton)
		throws RemoteException {
			// Only held buttons need release handling; clearing a flag ends the matching worker
			// loop.
			if (whichButton == Plus) { PlusPressed = false; }
			if (whichButton == Minus) { MinusPressed = false; }
			if (whichButton == Bbutton) { BackPressed = false; }
		}

		@Override
		public void analogInputStatusChanged(int wiimote, int analogId,
				double newValue) throws RemoteException {
			Log.v(APP_ID, "WM" + (wiimote+1) + ": AN" +(analogId)
					+ ": value changed to " + newValue );
		}
	};

	/**
	 * Set in onServiceConnected and cleared on disconnect; a null value means there is no usable
	 * binding.
	 */
	private IWiiControllerPublicService wcService = null;

	private ServiceConnection wcServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder boundService ) {
			wcService = IWiiControllerPublicService.Stub.asInterface(boundService);
			try {
				// If checkVersion(1) fails, the service unbinds and opens DialogActivity with the
				// "NOOROLDWIIMOTECONTROLLERAPP" extra. No callback is registered and the service
				// does not go to the foreground.
				if (wcService.checkVersion(1)==false) 
				{
					// Not correct version, disconnect from service again:
					unbindService(wcServiceConnection);
					Toast.makeText(LocalService.this, "Failed. Please update the WiimoteController app!", Toast.LENGTH_LONG).show();
					// Ask the user if he wants to install a new WiimoteController:
					Intent InstallControl = new Intent(LocalService.this, DialogActivity.class);
					InstallControl.putExtra("dialog", "NOOROLDWIIMOTECONTROLLERAPP");
					InstallControl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // apply flags to make it have a window
					InstallControl.setAction(Intent.ACTION_VIEW);
					startActivity(InstallControl);
				}
				else 
				{
					// The callback is registered before the remote count is read, and the
					// notification is shown even when no remotes are connected.
					wcService.registerToCallback(wcCallbackStub);
					int connectedWiimotes = wcService.getNumberOfConnectedWiimotes();
					StartNotif();
					// With zero connected remotes the "NOWIIMOTES" dialog opens; otherwise a toast
					// reports the count.
					if (connectedWiimotes <= 0 ) {
						Intent i = new Intent(LocalService.this, DialogActivity.class);
						i.putExtra("dialog", "NOWIIMOTES");
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // apply flags to make it have a window
						i.setAction(Intent.ACTION_VIEW);
						startActivity(i);
					}
					else Toast.makeText(LocalService.this, "Connected to " + connectedWiimotes + " wiimotes." , Toast.LENGTH_SHORT).show();
				}
			}
			catch (RemoteException e) {
				// A RemoteException partway through leaves in place the steps that already ran,
				// for example a registered callback without the notification.
				e.printStackTrace();
				Toast.makeText(LocalService.this, "Service crashed! Try again.", Toast.LENGTH_SHORT).show();
			}        
		}
		public void onServiceDisconnected(ComponentName className) {
			// Dropping the reference makes disconnectFromService skip unregistering and unbinding.
			wcService = null;        
		}
	};
}
