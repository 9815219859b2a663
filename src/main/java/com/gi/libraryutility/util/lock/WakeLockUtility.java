package com.gi.libraryutility.util.lock;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

/**
 * One wake lock that keeps the screen on while an activity is in front.
 */
public class WakeLockUtility {

	/**
	 * Null whenever this class holds no lock; one field is shared by every activity.
	 */
	private static PowerManager.WakeLock wakeLock;

	public static void wakeLock(Activity activity) {
		// A lock still held from an earlier activity is released first, so only one is held.
		stopWakeLock();
		PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, WakeLockUtility.class.getSimpleName());
		// No timeout, so the lock stays held until stopWakeLock.
		wakeLock.acquire();
	}

	public static void stopWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
		// Cleared even when the lock was no longer held, so the next call starts fresh.
		wakeLock = null;
	}
}
