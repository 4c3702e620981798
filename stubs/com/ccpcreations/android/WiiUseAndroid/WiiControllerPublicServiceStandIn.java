/*
 * Stand-in for the public service of the WiimoteController app, the bridge to the Wii remotes
 * (a device, not rebuilt here). It holds an API version, a count of connected wiimotes and the
 * registered callbacks; a run or a test presses and releases buttons, or disconnects all the
 * wiimotes, through it. The host hands it over as the binder that bindService connects to.
 */
package com.ccpcreations.android.WiiUseAndroid;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class WiiControllerPublicServiceStandIn extends IWiiControllerPublicService.Stub {
	private final int apiVersion;
	private int connectedWiimotes;
	private final List<IWiiControllerPublicServiceCallback> callbacks = new ArrayList<IWiiControllerPublicServiceCallback>();

	public WiiControllerPublicServiceStandIn(int apiVersion, int connectedWiimotes) {
		this.apiVersion = apiVersion;
		this.connectedWiimotes = connectedWiimotes;
	}

	public boolean checkVersion(int version) {
		return version <= apiVersion;
	}

	public void registerToCallback(IWiiControllerPublicServiceCallback callback) {
		callbacks.add(callback);
	}

	public void unregisterFromCallback(IWiiControllerPublicServiceCallback callback) {
		for (int i = callbacks.size() - 1; i >= 0; i--) {
			if (callbacks.get(i).asBinder() == callback.asBinder()) {
				callbacks.remove(i);
			}
		}
	}

	public int getNumberOfConnectedWiimotes() {
		return connectedWiimotes;
	}

	public void pressButton(int wiimote, int button) throws RemoteException {
		for (IWiiControllerPublicServiceCallback callback : new ArrayList<IWiiControllerPublicServiceCallback>(callbacks)) {
			callback.buttonPressed(wiimote, button);
		}
	}

	public void releaseButton(int wiimote, int button) throws RemoteException {
		for (IWiiControllerPublicServiceCallback callback : new ArrayList<IWiiControllerPublicServiceCallback>(callbacks)) {
			callback.buttonReleased(wiimote, button);
		}
	}

	public void disconnectAll() throws RemoteException {
		connectedWiimotes = 0;
		for (IWiiControllerPublicServiceCallback callback : new ArrayList<IWiiControllerPublicServiceCallback>(callbacks)) {
			callback.wiimotesDisconnected();
		}
	}
}
