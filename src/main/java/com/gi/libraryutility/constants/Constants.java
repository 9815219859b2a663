package com.gi.libraryutility.constants;

/**
 * Compile-time constants only; nothing here is instantiated or changed.
 */
public class Constants {
	/**
	 * Connect time-out of the library's URL connections, in milliseconds.
	 */
	public static final int TIME_OUT_CONNECTION = 10000;
}
