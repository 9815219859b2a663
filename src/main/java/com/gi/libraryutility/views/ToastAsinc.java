package com.gi.libraryutility.views;

import android.widget.Toast;

import com.gi.libraryutility.main.ActivityUtility;

/**
 * Shows a toast from any thread, posting it to the current activity's thread.
 */
public class ToastAsinc {

	/**
	 * stringId is a string resource; duration is Toast.LENGTH_SHORT or LENGTH_LONG.
	 */
	public static void show(final int stringId, final int duration) {
		// The activity is looked up when the runnable runs, not when show is called.
		ActivityUtility.postRunnable(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ActivityUtility.getActivityActual(), stringId, duration).show();
			}
		});
	}
}
