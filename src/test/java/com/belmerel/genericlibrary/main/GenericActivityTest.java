/*
 * Launches the generic cocos2d activity through Robolectric with a subclass that has no content
 * view and no splash. It then checks the size of the GL view and that back finishes the activity.
 * The director's activity field is cleared first so the launch acts like the first one in a
 * process.
 */
package com.belmerel.genericlibrary.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGRect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The generic activity as a game that gives no layout of its own uses it. */
@RunWith(RobolectricTestRunner.class)
public class GenericActivityTest {

	/** A game with the built-in layout and no splash. */
	public static class BuiltInLayoutActivity extends MainActivityCocos2DGeneric {
		/**
		 * Every override returns null, false or zero except the supposed window size, 800 by 480,
		 * and the initial frame rate, 25.
		 */
		protected Integer getContentView() { return null; }
		protected boolean isInDebugMode() { return false; }
		protected ViewGroup getViewToAddGLView() { return null; }
		protected CCScene getNextSceneAfterSplash() { return null; }
		public boolean thereIsSplash() { return false; }
		public boolean thereIsSplashXanXa() { return false; }
		protected String getSplashXanxaName() { return null; }
		protected float getSupposedWinWidth() { return 800; }
		protected float getSupposedWinHeigth() { return 480; }
		protected int getSplashWidth() { return 0; }
		protected int getSplashHeigth() { return 0; }
		protected CGRect getCGRectxanxa() { return null; }
		protected CGRect getCGRectXanXa() { return null; }
		protected String getSplashName() { return null; }
		protected double getInitFps() { return 25; }
	}

	@Test
	public void aFirstLaunchWithTheBuiltInLayoutShowsTheGlViewAndBackFinishes() throws Exception {
		// a new process: no activity has been attached to the director yet
		Field activity = CCDirector.class.getDeclaredField("activity");
		// The field is private, so reflection must open it before the shared director's activity
		// can be set back to null; otherwise an activity from an earlier test in the same JVM
		// could still be attached.
		activity.setAccessible(true);
		activity.set(CCDirector.sharedDirector(), null);

		BuiltInLayoutActivity game = Robolectric.buildActivity(BuiltInLayoutActivity.class).setup().get();
		// 800 and 480 are the same numbers the subclass returns as its supposed window width and
		// height.
		assertEquals(800, game.getGLSurfaceView().getLayoutParams().width);
		assertEquals(480, game.getGLSurfaceView().getLayoutParams().height);

		// Back must be reported as handled and must leave the activity finishing.
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(game.isFinishing());
	}
}
