/*
 * Static helpers for one external controller app, identified by its package name: checking whether
 * it is installed, binding to its public service, and opening its store page.
 */
package com.elrinex.apps.android.MusicWiiMote;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ccpcreations.android.WiiUseAndroid.IWiiControllerPublicService;

public class WiimoteController {
	private static final String PACKAGE = "com.ccpcreations.android.WiiUseAndroid";

	public static boolean isWiimoteControllerInstalled(Context context) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent; only that
			// case gives false.
			context.getPackageManager().getPackageInfo(PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean connectToWCService(Context context, ServiceConnection connection) {
		// The action is the service interface's fully qualified name, and setPackage limits
		// resolution to that app.
		Intent i = new Intent(IWiiControllerPublicService.class.getName());
		i.setPackage(PACKAGE);
		// Returns false when the bind cannot be made; on success the connection's callbacks arrive
		// later.
		return context.bindService(i, connection, Context.BIND_AUTO_CREATE);
	}

	public static void wiimoteControllerOnMarket(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)));
	}
}
