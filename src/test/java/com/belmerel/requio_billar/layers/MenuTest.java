/*
 * Drives Main from launch into a game through GameDriver. It covers the splash scenes, the push,
 * info and play buttons, and the menu balls that join and leave the row. It also covers the table
 * dealt for two players and back on the menu. Each test starts a fresh Main that idles ten
 * seconds, so the menu is the running layer when the test begins.
 */
package com.belmerel.requio_billar.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmerel.genericlibrary.jbox2d.WorldMine;
import com.belmerel.requio_billar.constants.Constants;
import com.belmerel.requio_billar.main.Main;
import com.belmerel.requio_billar.main.R;
import com.belmerel.requio_billar.managers.GameManager;
import com.belmerel.requio_billar.managers.PaymentManager;
import com.belmerel.requio_billar.objects.Ball;
import com.belmerel.requio_billar.objects.BallWhite;
import com.belmerel.requio_billar.objects.menu.RequiosDelMenu;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the start to a game: splash, menu, players, play and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	Main main;

	@Before
	public void start() {
		main = GameDriver.start();
	}

	@Test
	public void theSplashScenesHandOverToTheMenu() {
		// The director logs each scene it runs, and a transition sits between each splash scene
		// and the next.
		assertEquals(Arrays.asList("SplashXanXaLayer", "CCFadeTransition", "SplashScreenLayer", "CCRotoZoomTransition",
				"MenuLayer"), GameDriver.scenesRun());
		assertSame(Main.menuLayer, Main.getLayerActual());
	}

	@Test
	public void pushShowsInfoAndPlayAndInfoOpensItsDialog() {
		MenuLayer menu = Main.menuLayer;
		// Info and play start hidden; the tap on push hides push and shows those two, but not
		// sound or bluetooth.
		assertFalse(menu.buttonInfo.getVisible() || menu.buttonPlay.getVisible());
		GameDriver.tap(main, menu.buttonPush);
		assertFalse(menu.buttonPush.getVisible());
		assertTrue(menu.buttonInfo.getVisible() && menu.buttonPlay.getVisible());
		assertFalse(menu.buttonSound.getVisible() || menu.buttonBluetooth.getVisible());
		GameDriver.idle(2);
		// Two seconds later, play is fully opaque at 255.
		assertEquals(255, menu.buttonPlay.getOpacity());

		GameDriver.tap(main, menu.buttonInfo);
		// The short idle lets posted work run before the latest dialog is read.
		GameDriver.idle(0.1f);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		FrameLayout frame = dialog.findViewById(R.id.FrameLayoutDialog);
		assertEquals(main.getString(R.string.info1), ((TextView) frame.getChildAt(0)).getText().toString());
	}

	@Test
	public void menuBallsBounceInsideTheirRectangleAndTouchesMoveThemIntoTheRowAndOut() {
		List<RequiosDelMenu> row = RequiosDelMenu.requiosDelMenuPrepareForPlay;
		// At the start the row holds the menu's first two balls.
		assertEquals(Arrays.asList(Main.menuLayer.requios.get(0), Main.menuLayer.requios.get(1)), row);
		RequiosDelMenu ball = Main.menuLayer.requios.get(4);
		CGPoint before = CGPoint.make(ball.getPosition().x, ball.getPosition().y);
		// Tapping the fifth ball makes it third in the row; 2.5 s later it sits below y 100 at a
		// new x.
		GameDriver.tap(main, ball);
		GameDriver.idle(0.1f);
		assertEquals(3, row.size());
		assertSame(ball, row.get(2));
		GameDriver.idle(2.5f);
		assertTrue(ball.getPosition().y < 100 && ball.getPosition().x != before.x);

		// A second tap takes it out again: it jumps, the row drops back to two, and six seconds
		// later balls 2 to 6 are all inside the menu rectangle.
		GameDriver.tap(main, ball);
		GameDriver.idle(0.1f);
		assertEquals(RequiosDelMenu.STATE_JUMPING, ball.getState());
		assertEquals(2, row.size());
		GameDriver.idle(6);
		for (RequiosDelMenu jumping : Main.menuLayer.requios.subList(2, 7))
			assertInsideTheMenuRectangle(jumping);
	}

	@Test
	public void aBallLeavingTheRowLetsTheNextOneTakeItsSlot() {
		List<RequiosDelMenu> row = RequiosDelMenu.requiosDelMenuPrepareForPlay;
		RequiosDelMenu first = row.get(0), second = row.get(1);
		// Within a second of the first ball leaving, the second one has moved to the first one's
		// x, within half a pixel.
		float slot = first.getPosition().x;
		GameDriver.tap(main, first);
		GameDriver.idle(1);
		assertEquals(slot, second.getPosition().x, 0.5);
	}

	/** The rectangle MenuLayer.initRequios builds on an 800x480 screen, by the balls' bodies. */
	private void assertInsideTheMenuRectangle(RequiosDelMenu ball) {
		float x = ball.getPosition().x, y = ball.getPosition().y;
		// On 800x480 the bounds are x from 333.3 to 583.3 and y from 120 to about 257.1, all
		// exclusive.
		assertTrue(ball + " at " + x + ", " + y, x > 800 / 2.4f && x < 800 / 2.4f + 800 / 3.2f && y > 480 / 4f
				&& y < 480 / 4f + 480 / 3.5f);
	}

	@Test
	public void playDealsTheTableForTheTwoPlayersAndUsesOneFreeGame() {
		// Three free games set beforehand become two once play starts.
		PaymentManager.setNumberGamesLeft(3);
		List<RequiosDelMenu> row = RequiosDelMenu.requiosDelMenuPrepareForPlay;
		GameLayer game = GameDriver.play(main);
		assertEquals("GameLayer", GameDriver.runningScene());
		assertSame(game, Main.getLayerActual());
		int[] balls = new int[3];
		for (Ball ball : GameLayer.balls) {
			// White and black go in the third count and the rest by matching the first row ball's
			// colour; 7 + 7 + 2 makes the 16 balls.
			if (ball instanceof BallWhite || ball.getPositionBall() == Constants.BLACK_BALL_POSITION)
				balls[2]++;
			else
				balls[ball.getColorBall() == row.get(0).getColorRequio() ? 0 : 1]++;
		}
		assertEquals(Arrays.toString(new int[] { 7, 7, 2 }), Arrays.toString(balls));
		assertEquals(row.get(1).getColorRequio(), GameLayer.balls.get(7).getColorBall());
		assertEquals(6, GameManager.holes.size());
		// 16 balls, 6 cushions and the 4 edges of the table
		assertEquals(26, WorldMine.getInstance().getBodyCount());
		assertEquals(2, GameManager.getPlayers().size());
		assertEquals(2, PaymentManager.getNumberGamesLeft());
	}

	@Test
	public void backOnTheMenuEndsTheApp() {
		final int[] exitStatus = { 0 };
		// System.exit becomes a SecurityException that records its status, so the test keeps
		// running; checkPermission is empty so nothing else is refused, and finally removes the
		// manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit refused");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			GameDriver.key(main, KeyEvent.KEYCODE_BACK);
			fail("System.exit was not asked for");
		} catch (SecurityException e) {
			// Back on the menu must finish the activity and ask to exit with status 1.
			assertEquals(1, exitStatus[0]);
			assertTrue(main.isFinishing());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
