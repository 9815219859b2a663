// Stand-in for the cocos2d-android engine: holds the view and running scene, runs the frame loop on the main thread and hands touches to the scene.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();

	private View view;
	private Activity activity;
	private CCScene runningScene;
	private float interval = 1 / 60f;
	private boolean looping, ended;
	private Handler handler;
	private final Runnable frame = new Runnable() {
		public void run() {
			if (!looping)
				return;
			post();
			drawFrame();
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	public void attachInView(View view) {
		this.view = view;
		this.activity = (Activity) view.getContext();
	}

	public Activity getActivity() {
		return activity;
	}

	public CGSize winSize() {
		DisplayMetrics m = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(m);
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	public CGSize displaySize() {
		return winSize();
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
		ended = false;
		startLoop();
	}

	// Logs each change, naming the scene by its first layer, so a reader sees the scenes hand over.
	public void replaceScene(CCScene scene) {
		runningScene = scene;
		CCNode node = scene;
		Log.d("CCDirector", "running scene: " + (node.children.isEmpty() ? node : node.children.get(0)).getClass().getSimpleName());
	}

	public void setAnimationInterval(double seconds) {
		interval = (float) seconds;
	}

	/**
	 * The flag is ignored here; cocos2d draws a frame-rate counter when it is true.
	 */
	public void setDisplayFPS(boolean show) {
	}

	/**
	 * Does nothing here, whereas cocos2d releases its cached textures.
	 */
	public void purgeCachedData() {
	}

	public void onPause() {
		stopLoop();
	}

	public void pause() {
		stopLoop();
	}

	public void onResume() {
		startLoop();
	}

	public void end() {
		ended = true;
		stopLoop();
		runningScene = null;
	}

	// ---- frame loop ----

	private void startLoop() {
		if (ended || runningScene == null)
			return;
		looping = true;
		post();
	}

	private void stopLoop() {
		looping = false;
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	// Removing first keeps a single pending frame, so there are never two loops.
	private void post() {
		if (handler == null || handler.getLooper() != Looper.getMainLooper())
			handler = new Handler(Looper.getMainLooper());
		handler.removeCallbacks(frame);
		handler.postDelayed(frame, (long) (interval * 1000));
	}

	// One frame: actions and schedules advance by the interval, then the scene is drawn.
	private void drawFrame() {
		CCNode scene = runningScene;
		if (scene == null)
			return;
		scene.tick(interval);
		scene = runningScene;
		if (scene != null)
			scene.visit(null);
	}

	// ---- touches ----

	// Each touch-enabled layer of the running scene gets the event, parents before children.
	public void dispatchTouch(MotionEvent event) {
		CCNode scene = runningScene;
		if (scene == null)
			return;
		List<CCLayer> layers = new ArrayList<CCLayer>();
		collectLayers(scene, layers);
		int action = event.getActionMasked();
		for (CCLayer l : layers) {
			if (!l.isTouchEnabled_ || !isUnder(l, scene))
				continue;
			if (action == MotionEvent.ACTION_DOWN)
				l.ccTouchesBegan(event);
			else if (action == MotionEvent.ACTION_MOVE)
				l.ccTouchesMoved(event);
			else if (action == MotionEvent.ACTION_UP)
				l.ccTouchesEnded(event);
		}
	}

	private static void collectLayers(CCNode node, List<CCLayer> out) {
		if (node instanceof CCLayer l)
			out.add(l);
		for (CCNode c : node.children)
			collectLayers(c, out);
	}

	private static boolean isUnder(CCNode node, CCNode root) {
		for (CCNode n = node; n != null; n = n.parent)
			if (n == root)
				return true;
		return false;
	}
}
