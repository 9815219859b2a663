package com.belmerel.requio_billar.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game the way a phone would, with Robolectric as its host, on an 800x480 landscape
 * screen: the splash scenes, then the menu. The app's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLauncher {

	@Test
	public void start() {
		// Streams Robolectric's captured log to standard output.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(Main.class).setup();
		// Ten seconds of looper time covers the splash scenes, as GameDriver.start does.
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		System.out.println("Current layer: " + Main.getLayerActual().getClass().getSimpleName());
	}
}
