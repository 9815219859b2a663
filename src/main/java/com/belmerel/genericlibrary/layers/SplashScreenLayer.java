/*
 * Shows one centred splash image, then switches to a stored scene with a two-second roto-zoom
 * transition. scene stores the target scene and builds the node tree, initMine adds the image and
 * schedules loadStuff, and loadStuff runs once, works out the remaining wait and schedules
 * GoToMenuLayer after it.
 */
package com.belmerel.genericlibrary.layers;

import com.belmerel.genericlibrary.constants.CoordinaterScaler;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCRotoZoomTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SplashScreenLayer extends CCColorLayer {
	
	/**
	 * Static, so GoToMenuLayer shows the target set by the latest scene call on any instance.
	 */
	private static CCScene sceneToChargeAfterSplash;
	/**
	 * Seconds of splash still to wait; loadStuff subtracts from it, and because it is static the
	 * reduced value carries over to later instances.
	 */
	private static float timeInSplashScreen = 1.5f;
	
	public SplashScreenLayer (ccColor4B color) {
		super (color);
	}
	
	public CCScene scene (ccColor4B color, String splash, int widthSplash, int heigthSplash, CCScene sceneToChargeAfterSplash) {
		SplashScreenLayer.sceneToChargeAfterSplash = sceneToChargeAfterSplash;
		CCScene scene = CCScene.node ();
		initMine (color, (splash == null ? "splash.png" : splash), widthSplash, heigthSplash);
		scene.addChild (this);
		return scene;
	}
	
	protected void initMine (ccColor4B color, String splash, int width, int heigth) {
		CGSize s = CCDirector.sharedDirector ().winSize ();
		// Only the width by height rectangle at the image's origin becomes the sprite.
		CCSprite background = CCSprite.sprite (splash, CGRect.make (CGPoint.ccp (0, 0), CGSize.make (width, heigth)));
		background.setPosition (CGPoint.make (s.width / 2, s.height / 2));
		CoordinaterScaler.scaleMultiwindow (1f, background);
		
		addChild (background, 0);
		// An interval of 0 calls loadStuff on the next frame.
		schedule ("loadStuff", 0);
	}
	
	public void loadStuff (float dt) {
		timeInSplashScreen -= dt;
		long timeAtStart = System.currentTimeMillis ();
		// Runs only once; the time spent here is taken off the splash time
		unschedule ("loadStuff");
	
		timeAtStart = System.currentTimeMillis () - timeAtStart;
		// Example: a dt of 0.02 leaves 1.48; if the timed work took 5 ms, 1.475 remains and
		// GoToMenuLayer fires that many seconds later, and a negative result is clamped to 0.
		timeInSplashScreen -= timeAtStart / 1000f;
		if (timeInSplashScreen < 0)
			timeInSplashScreen = 0;
		schedule ("GoToMenuLayer", timeInSplashScreen);
	}
	
	public void GoToMenuLayer (float dt) {
		// Unscheduled first so the transition starts only once.
		unschedule ("GoToMenuLayer");
		CCDirector.sharedDirector ().replaceScene (CCRotoZoomTransition.transition (2, sceneToChargeAfterSplash));
	}
	
}
