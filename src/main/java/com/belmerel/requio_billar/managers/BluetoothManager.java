/*
 * Declares only a private log tag and has no methods.
 */
package com.belmerel.requio_billar.managers;

public class BluetoothManager {

	private String tag = "BluetoothManager";
}
