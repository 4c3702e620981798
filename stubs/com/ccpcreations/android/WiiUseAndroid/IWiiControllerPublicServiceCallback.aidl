// Stand-in for the callback interface of the WiimoteController app's public service
// (com.ccpcreations.android.WiiUseAndroid): only the methods that LocalService implements.
package com.ccpcreations.android.WiiUseAndroid;

interface IWiiControllerPublicServiceCallback {
	void wiimotesDisconnected();
	void wiimotesConnected(int numberOfConnectedWiimotes);
	void wiimoteDisconnected(int whichWiimote);
	void newPeripheralDetected(int whichWiimote, int whichPeripheral);
	void buttonPressed(int whichWiimote, int whichButton);
	void buttonReleased(int whichWiimote, int whichButton);
	void analogInputStatusChanged(int wiimote, int analogId, double newValue);
}
