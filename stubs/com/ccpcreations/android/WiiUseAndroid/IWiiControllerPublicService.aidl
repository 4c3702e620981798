// Stand-in for the public service interface of the WiimoteController app
// (com.ccpcreations.android.WiiUseAndroid): only the methods that LocalService calls.
package com.ccpcreations.android.WiiUseAndroid;

import com.ccpcreations.android.WiiUseAndroid.IWiiControllerPublicServiceCallback;

interface IWiiControllerPublicService {
	boolean checkVersion(int version);
	void registerToCallback(IWiiControllerPublicServiceCallback callback);
	void unregisterFromCallback(IWiiControllerPublicServiceCallback callback);
	int getNumberOfConnectedWiimotes();
}
