package com.belmerel.genericlibrary.layers;

import android.view.MotionEvent;

import com.belmerel.genericlibrary.main.MainActivityCocos2DGeneric;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor4B;

/**
 * Base class for layers that build their scene lazily and register themselves as the current layer
 * each time they are shown.
 */
public abstract class CCColorLayerFather extends CCColorLayer {
	
	CCScene scene;
	
	protected CCColorLayerFather (ccColor4B colorBackground, boolean isTouchEnabled, boolean isAccelerometerEnabled){
		super (initColor (colorBackground));
		this.isTouchEnabled_ = isTouchEnabled;
		this.isAccelerometerEnabled_ = isAccelerometerEnabled;
	}
	
	private static ccColor4B initColor (ccColor4B colorBackground) {
		// A null colour falls back to opaque black.
		return colorBackground == null ? new ccColor4B (0, 0, 0, 255) : colorBackground;
	}
	
	/**
	 * The first call builds the scene. Later calls reuse it and call reinitLayer, and every call
	 * registers this layer as the current one.
	 */
	public CCScene getScene () {
		// The scene is built once with the layer from getLayer()
		if (scene == null) {
			scene = CCScene.node();
			CCColorLayer actualLayer = getLayer();
			scene.addChild(actualLayer);
		} else {
			//Make here for show again a layer
			reinitLayer ();
		}
		try {
			MainActivityCocos2DGeneric.setLayerActual (this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scene;
	} 
	
	protected abstract CCColorLayer getLayer ();
	
	// Called by getScene when the scene already exists and the layer is shown again
	protected abstract void reinitLayer ();

	@Override
	public abstract boolean ccTouchesBegan(MotionEvent event);

	@Override
	public abstract boolean ccTouchesMoved(MotionEvent event);

	@Override
	public abstract boolean ccTouchesEnded(MotionEvent event);

	@Override
	public abstract void ccAccelerometerChanged(float accelX, float accelY,
			float accelZ);

	
	/**
	 * Objects and screen positions should be set up here.
	 */
	public abstract void initObjects ();
}
