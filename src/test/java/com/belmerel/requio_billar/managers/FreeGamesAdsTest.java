/*
 * Checks the free-game count, the ad banner once none are left, and the wake lock held while Main
 * is in front. Setting PaymentManager.numberGamesLeft to -1 before each test makes the next read
 * take the stored count again, the way a restart does.
 */
package com.belmerel.requio_billar.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;
import android.view.View;
import android.widget.LinearLayout;

import com.belmerel.adsense_father.AdmobViewFactory;
import com.belmerel.requio_billar.layers.GameDriver;
import com.belmerel.requio_billar.main.Main;
import com.belmerel.requio_billar.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/** Free games, then ads; the screen kept on while Main is in front. */
@RunWith(RobolectricTestRunner.class)
public class FreeGamesAdsTest {

	@Before
	public void newProcess() {
		PaymentManager.numberGamesLeft = -1;
	}

	@Test
	public void fiveFreeGamesOnAFirstRunOneFewerPerGameNeverBelowZeroKeptOnRestart() {
		Main main = GameDriver.start();
		assertEquals(5, PaymentManager.getNumberGamesLeft());
		GameDriver.play(main);
		assertEquals(4, PaymentManager.getNumberGamesLeft());
		// After the first game leaves four, five restarts take the count to 3, 2, 1, 0, then 0
		// again, while games played reaches six.
		for (int game = 0; game < 5; game++)
			GameManager.restartGame();
		assertEquals(0, PaymentManager.getNumberGamesLeft());
		assertEquals(6, PaymentManager.getNumberGamesPlayed());

		PaymentManager.numberGamesLeft = -1;
		assertEquals("kept when the app starts again", 0, PaymentManager.getNumberGamesLeft());
	}

	@Test
	public void withNoFreeGameLeftTheBannerSlidesInHidesTenSecondsLaterAndStopsOnPause() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create();
		// The counts are set after create and before start, so they are already in place when the
		// activity starts and resumes.
		PaymentManager.setNumberGamesLeft(0);
		PaymentManager.setNumberGamesPlayed(5);
		controller.start().resume().visible();
		LinearLayout adLayout = controller.get().findViewById(R.id.linearLayoutAd);
		assertSame(AdManager.admob, adLayout.getChildAt(0));

		// The banner is visible and putGone is set at 0.1 s, is still visible at 9.1 s, and is
		// gone at 11.1 s, so it hides about ten seconds after showing.
		GameDriver.idle(0.1f);
		assertEquals(View.VISIBLE, AdManager.admob.getVisibility());
		assertTrue(AdManager.putGone);
		GameDriver.idle(9);
		assertEquals(View.VISIBLE, AdManager.admob.getVisibility());
		GameDriver.idle(2);
		assertEquals(View.GONE, AdManager.admob.getVisibility());

		// Pausing must empty the factory's list of ads.
		controller.pause();
		assertTrue(AdmobViewFactory.ads.isEmpty());
	}

	@Test
	public void theScreenIsKeptOnWhileMainIsInFront() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		// The latest wake lock is held after setup and released by pause.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		controller.pause();
		assertFalse(lock.isHeld());
	}
}
