package com.belmerel.requio_billar.layers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belmerel.requio_billar.main.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGRect;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives Main as a user does: the main looper's clock, touches through the GL view, keys through
 * the activity.
 */
public class GameDriver {

	/** Starts Main and waits for the splash scenes to hand over to the menu. */
	public static Main start() {
		// Ten seconds of looper time covers both splash scenes and their transitions.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle(10);
		return main;
	}

	public static void idle(float seconds) {
		// Runs every task and frame due within that time; the cast drops fractions of a
		// millisecond.
		shadowOf(Looper.getMainLooper()).idleFor((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/**
	 * A DOWN takes a new value; the MOVEs and UP after it reuse it, so they belong to that
	 * gesture.
	 */
	static long downTime;

	/** A touch at a point of the scene, whose y grows upward; each press has a down time of its own. */
	public static void touch(Main main, int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN)
			downTime++;
		// Scene y grows upward and view y grows downward, e.g. a 480-high window and y 100 give
		// 380.
		float yView = CCDirector.sharedDirector().winSize().height - y;
		main.getGLSurfaceView().dispatchTouchEvent(MotionEvent.obtain(downTime, 0, action, x, yView, 0));
	}

	public static void tap(Main main, CCNode node) {
		CGRect box = node.getBoundingBox();
		// The centre of the node's bounding box.
		float x = (CGRect.minX(box) + CGRect.maxX(box)) / 2, y = (CGRect.minY(box) + CGRect.maxY(box)) / 2;
		touch(main, MotionEvent.ACTION_DOWN, x, y);
		touch(main, MotionEvent.ACTION_UP, x, y);
	}

	public static boolean key(Main main, int keyCode) {
		return main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** From the menu: push, then play, then wait for the fade into the game. */
	public static GameLayer play(Main main) {
		tap(main, Main.menuLayer.buttonPush);
		// Two seconds lets the play button fade in fully before it is tapped.
		idle(2);
		tap(main, Main.menuLayer.buttonPlay);
		// Waits for the fade into the game.
		idle(1.5f);
		return GameLayer.getInstance();
	}

	/** The scenes run so far, by the director's log, each named by its first layer. */
	public static List<String> scenesRun() {
		List<String> scenes = new ArrayList<String>();
		// Relies on the director logging one "running scene: " line for each scene it runs.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CCDirector"))
			scenes.add(item.msg.replace("running scene: ", ""));
		return scenes;
	}

	public static String runningScene() {
		List<String> scenes = scenesRun();
		// Throws when no scene has been logged yet.
		return scenes.get(scenes.size() - 1);
	}
}
