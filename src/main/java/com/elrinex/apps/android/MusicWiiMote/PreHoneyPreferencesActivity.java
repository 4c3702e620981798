/*
 * Settings screen for the two remote buttons. Each button has a mode list (itemList, itemList2)
 * whose values "0", "1" and "2" mean disabled, launch an app, or play a chosen station. It also
 * has a picker preference (customPref, customPref2) whose click opens either the system activity
 * picker or ProviderList, depending on the mode. The mode listeners and updateValues set
 * button1Type and button2Type, and the click listeners read those fields to decide which screen to
 * open. onActivityResult stores each choice in private SharedPreferences files selected by request
 * code, and onResume rebuilds enabled states and summaries from the saved list values.
 */
package com.elrinex.apps.android.MusicWiiMote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.util.Log;

import java.lang.reflect.Method;

public class PreHoneyPreferencesActivity extends PreferenceActivity {
	String val;
	String Pandora = "2";
	String App = "1";
	private String button1App;
	private String button2App;
	/**
	 * Only the itemList listener and updateValues set this field. It starts at 0, so until one of
	 * them runs, clicking the picker opens nothing.
	 */
	int button1Type; //0 = Disabled, 1 = App, 2 = Pandora
	int button2Type; //0 = Disabled, 1 = App, 2 = Pandora
	Context mContext;
	/**
	 * Request codes for the station list; 0 and 1 are used by the app pickers. These are final
	 * fields initialised with literals, so Java accepts them as constant case labels in
	 * onActivityResult.
	 */
	final int button1Panda = 2;
	final int button2Panda = 3;
	private String pandadata;
	private String pname;
	private String stationname;
	private String pandadata2;
	private String pname2;
	private String stationname2;
	/**
	 * dialog covers both app pickers and dialog2 covers both station pickers. Each is dismissed in
	 * onActivityResult for the matching request code.
	 */
	ProgressDialog dialog = null;
	ProgressDialog dialog2 = null;
	
	
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prehoneypreferences);
	    
	    final Preference customPref = findPreference("customPref");
	    customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {

              	  // In app mode the activity picker chooses among ACTION_MAIN activities in the
              	  // LAUNCHER category and returns under request code 0. In station mode
              	  // ProviderList opens under button1Panda. Type 0 opens nothing, but the click is
              	  // still reported as handled.
              	  if (button1Type == 1){
                    // Intent to choose application
                    dialog = ProgressDialog.show(PreHoneyPreferencesActivity.this, "Please Wait...", "Gathering list of installed applications", true);
                	new Thread () {
                		public void run () {
		                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		                    Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
		                    pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
		                    startActivityForResult(pickIntent, 0);
                		}
                	}.start();
              	  }
                  else if (button1Type == 2){
                	  dialog2 = ProgressDialog.show(PreHoneyPreferencesActivity.this, "Please Wait...", "Gathering list of Pandora Stations", true);
                		new Thread () {
                			public void run () {
                		        Intent i = new Intent(getBaseContext(), ProviderList.class);
                		        i.putExtra(ProviderList.EXTRA_PROVIDER, ProviderList.PROVIDER_PANDORA);
                		        startActivityForResult(i, button1Panda);
    
                			}
                		}.start();
                  }                     

                    return true;
                }
	    });

     final Preference customPref2 = findPreference("customPref2");
     customPref2.setOnPreferenceClickListener(new OnPreferenceClickListener() {
               public boolean onPreferenceClick(Preference preference) {
            	   // Mirrors the button-one handler, with request code 1 for the app picker and
            	   // button2Panda for stations.
            	   if (button2Type == 1){
		               dialog = ProgressDialog.show(PreHoneyPreferencesActivity.this, "Please Wait...", "Gathering list of installed applications", true);
		               	new Thread () {
		               		public void run () {   
		                    Intent mainIntent2 = new Intent(Intent.ACTION_MAIN, null);
		                    mainIntent2.addCategory(Intent.CATEGORY_LAUNCHER);
		                    Intent pickIntent2 = new Intent(Intent.ACTION_PICK_ACTIVITY);
		                    pickIntent2.putExtra(Intent.EXTRA_INTENT, mainIntent2);
		                	
		                    startActivityForResult(pickIntent2, 1);
		                    
		                    }
		               	}.start();
               		
            	   }
            	   else if (button2Type == 2){
                	  dialog2 = ProgressDialog.show(PreHoneyPreferencesActivity.this, "Please Wait...", "Gathering list of Pandora Stations", true);
              		new Thread () {
              			public void run () {
              				Intent findPanda = new Intent(getBaseContext(), ProviderList.class);
              				findPanda.putExtra(ProviderList.EXTRA_PROVIDER, ProviderList.PROVIDER_PANDORA);
              				startActivityForResult(findPanda, button2Panda);
              				
              			}
              		}.start();
            	   }
                	 
                    return true;
               }
     });


	// Files used: myCustomSharedPrefs holds button1Intent and button1App, myCustomSharedPrefs2
	// holds the button-two pair, myCustomSharedPrefs3 and 4 hold the button1Enabled and
	// button2Enabled flags, and myCustomSharedPrefs5 and 6 hold the station URI and name for each
	// button.
	final Preference itemList = findPreference("itemList");
	itemList.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs3",
						 Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = customSharedPreference.edit();
			// newValue is compared as a string with "1" and "2", and any other value, such as "0",
			// takes the disabled branch. Returning true lets the list store the new value.
			String val = newValue.toString();
				
				if (val.equals(App)){
				 customPref.setEnabled(true);
				 editor.putString("button1Enabled", "true").commit();
				 button1Type = 1;
				 itemList.setSummary("Application");
				 SharedPreferences mySharedPreferences = getSharedPreferences("myCustomSharedPrefs",
							Activity.MODE_PRIVATE);
				 // The summary shows the package saved by an earlier pick, or just "App: " when
				 // none was saved.
				 button1App = mySharedPreferences.getString("button1App", "");
				 customPref.setSummary("App: " + button1App);
			} else
			if (val.equals(Pandora)) {
				 customPref.setEnabled(true);
				 editor.putString("button1Enabled", "true").commit();
				 button1Type = 2;
				 itemList.setSummary("Pandora");
				 
				 SharedPreferences mySharedPreferences5 = getSharedPreferences("myCustomSharedPrefs5",
							Activity.MODE_PRIVATE);
				 stationname = mySharedPreferences5.getString("stationname", "");
				 customPref.setSummary("Station: " + stationname);

		      }
				else {
					customPref.setEnabled(false);
					button1Type = 0;
					itemList.setSummary("Disabled");
					customPref.setEnabled(false);
					editor.putString("button1Enabled", "false").commit();
				}
			return true;
		}
	});
		
	final Preference itemList2 = findPreference("itemList2");
		itemList2.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
				            
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue2) {
			SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs4",
						 Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = customSharedPreference.edit();
			String val2 = newValue2.toString();
					
			if (val2.equals(App)){
				 customPref2.setEnabled(true);
				 editor.putString("button2Enabled", "true").commit();
				 button2Type = 1;
				 itemList2.setSummary("Application");
				 SharedPreferences mySharedPreferences2 = getSharedPreferences("myCustomSharedPrefs2",
							Activity.MODE_PRIVATE);
				 button2App = mySharedPreferences2.getString("button2App", "");
				 customPref2.setSummary("App: " + button2App);
			} else
			if (val2.equals(Pandora)) {
				 customPref2.setEnabled(true);
				 editor.putString("button2Enabled", "true").commit();
				 Log.d("WiiMote-Debug", "enabled and set to pandora");
				 button2Type = 2;
				 itemList2.setSummary("Pandora");
				 
				 SharedPreferences mySharedPreferences6 = getSharedPreferences("myCustomSharedPrefs6",
							Activity.MODE_PRIVATE);
				 stationname2 = mySharedPreferences6.getString("stationname2", "");
				 customPref2.setSummary("Station: " + stationname2);
					
		    }
			else {
				customPref2.setEnabled(false);
				button2Type = 0;
				itemList2.setSummary("Disabled");
				editor.putString("button2Enabled", "false").commit();
			}    
					
			
		return true;
		}
		});
		}

//App select
	public void onActivityResult(int action, int type, Intent app) {
        switch(action)
        {
        case 0:
            //Launcher App Button 1
        	if (dialog != null) dialog.dismiss();
        	if(type == RESULT_OK)
        	{
        		SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
        				 Activity.MODE_PRIVATE);
        		SharedPreferences.Editor editor = customSharedPreference.edit();
        		// The full launch intent is kept as a URI string so it can be rebuilt later, and
        		// its package name is stored separately for the summary.
        		editor.putString("button1Intent", app.toURI()).commit();
        		button1App = app.getComponent().getPackageName();
        		editor.putString("button1App", button1App).commit();
        		Log.d("WiiMote-Debug", button1App);
        	}
            	break;
            	
        case 1:
        	//Launcher App Button 2
        	if (dialog != null) dialog.dismiss();
        	if(type == RESULT_OK)
        	{
        		SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs2",
        				 Activity.MODE_PRIVATE);
        		SharedPreferences.Editor editor = customSharedPreference.edit();
        		editor.putString("button2Intent", app.toURI()).commit();
        		button2App = app.getComponent().getPackageName();
        		editor.putString("button2App", button2App).commit();
        		Log.d("WiiMote-Debug", button2App);
        	}
            	break;
        case button1Panda:
        	//Pandora App Button 1
        	if (dialog2 != null) dialog2.dismiss();
        	if(type == RESULT_OK)
        	{
        		// The station screen returns a shortcut. EXTRA_SHORTCUT_INTENT is the playback
        		// intent, turned into a URI string by getIntentUri, and EXTRA_SHORTCUT_NAME is the
        		// station name shown in the summary.
        		Intent shortcutIntent = app.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                pandadata = getIntentUri(shortcutIntent);
                if(app.hasExtra(ProviderList.EXTRA_PACKAGE_NAME))
                {
                    pname=app.getStringExtra(ProviderList.EXTRA_PACKAGE_NAME);
                }
                else
                {
                    // Without EXTRA_PACKAGE_NAME the package comes from the shortcut's component;
                    // a null component makes this call throw, which leaves an empty name.
                    try
                    {
                        pname=shortcutIntent.getComponent().getPackageName();
                    }
                    catch(Exception e)
                    {
                        pname="";
                        e.printStackTrace();
                    }
                }
                // Names shorter than three characters, such as "" or "ab", become "custom".
                if(pname.length()<3)pname="custom";
                stationname =app.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs5",
        				 Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = customSharedPreference.edit();
                Log.d("WiiMote-Debug", pname);
                Log.d("WiiMote-Debug", stationname);
                Log.d("WiiMote-Debug", pandadata);
                editor.putString("pandadata", pandadata).commit();
                editor.putString("stationname", stationname).commit();
        	}
        	break;
        case button2Panda:
        	//Pandora App Button 2
        	if (dialog2 != null) dialog2.dismiss();
        	if(type == RESULT_OK)
        	{
        		// Same handling as button one, written to myCustomSharedPrefs6 under pandadata2
        		// and stationname2.
        		Intent shortcutIntent2 = app.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                pandadata2 = getIntentUri(shortcutIntent2);
                if(app.hasExtra(ProviderList.EXTRA_PACKAGE_NAME))
                {
                    pname2=app.getStringExtra(ProviderList.EXTRA_PACKAGE_NAME);
                }
                else
                {
                    try
                    {
                        pname2=shortcutIntent2.getComponent().getPackageName();
                    }
                    catch(Exception e)
                    {
                        pname2="";
                        e.printStackTrace();
                    }
                }
                if(pname2.length()<3)pname2="custom";
                stationname2 =app.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs6",
        				 Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = customSharedPreference.edit();
                Log.d("WiiMote-Debug", pname2);
                Log.d("WiiMote-Debug", stationname2);
                Log.d("WiiMote-Debug", pandadata2);
                editor.putString("pandadata2", pandadata2).commit();
                editor.putString("stationname2", stationname2).commit();
        	}
        	break;
   
    	}
    }
    
/**
 * Rebuilds enabled states, summaries and the type fields from the lists' stored values, reading
 * the saved app package or station name for each active mode. It runs from onResume, which the
 * platform calls after onActivityResult, so a pick saved there shows up at once.
 */
protected void updateValues() {
	final ListPreference itemList = (ListPreference) findPreference("itemList");
	final ListPreference itemList2 = (ListPreference) findPreference("itemList2");
	
	final Preference customPref = findPreference("customPref");
	final Preference customPref2 = findPreference("customPref2");
	String btn1Val = itemList.getValue();
	String btn2Val = itemList2.getValue();
   
			// A "0" in either list first disables both pickers, and the checks below then
			// re-enable whichever button holds "1" or "2". For example, "0" and "2" leaves button
			// two enabled with its station summary.
			if (btn1Val.equals("0")||btn2Val.equals("0")){
				customPref.setEnabled(false);
				customPref2.setEnabled(false);
				itemList.setSummary("Disabled");
				itemList2.setSummary("Disabled");
			}
			
			if (btn1Val.equals("1")) {
				button1Type = 1;
				customPref.setEnabled(true);
				itemList.setSummary("Application");
				button1App = getSharedPreferences("myCustomSharedPrefs",Activity.MODE_PRIVATE).getString("button1App", "");
				customPref.setSummary("App: " + button1App);
			}
			if (btn1Val.equals("2")) {
				button1Type = 2;
				 customPref.setEnabled(true);
				 itemList.setSummary("Pandora");
				 stationname = getSharedPreferences("myCustomSharedPrefs5",Activity.MODE_PRIVATE).getString("stationname", "");
				 customPref.setSummary("Station: " + stationname);
			}
			if (btn2Val.equals("1")) {
				button2Type = 1;
				customPref2.setEnabled(true);
				 itemList2.setSummary("Application");
				 button2App = getSharedPreferences("myCustomSharedPrefs2",Activity.MODE_PRIVATE).getString("button2App", "");
				 customPref2.setSummary("App: " + button2App);
			}
			if (btn2Val.equals("2")){
				 button2Type = 2;
				 customPref2.setEnabled(true);
				 itemList2.setSummary("Pandora");
				 stationname2 = getSharedPreferences("myCustomSharedPrefs6",Activity.MODE_PRIVATE).getString("stationname2", "");
				 customPref2.setSummary("Station: " + stationname2);
			     
			}

}

@Override
protected void onResume() {
    super.onResume();

    updateValues();
}


/**
 * Reflection looks up Intent.toUri(int) and the URI_INTENT_SCHEME constant at run time. If either
 * lookup or the call throws, for instance because the method does not exist, it falls back to
 * toURI(). In both cases the result is a URI string from which the intent can be recreated.
 */
public static String getIntentUri(Intent i) {
    String rtr;
    try {
            Method m = Intent.class.getMethod("toUri",new Class[] { int.class });
            rtr = (String) m.invoke(i,Intent.class.getField("URI_INTENT_SCHEME").getInt(null));
    } catch (Exception e) {
            rtr = i.toURI();
    }
    return rtr;
}
}
