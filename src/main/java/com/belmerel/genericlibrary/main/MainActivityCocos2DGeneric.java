package com.belmerel.genericlibrary.main;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gi.libraryutility.main.ActivityUtility;
import com.belmerel.genericlibrary.constants.Constants;
import com.belmerel.genericlibrary.layers.CCColorLayerFather;
import com.belmerel.genericlibrary.layers.SplashScreenLayer;
import com.belmerel.genericlibrary.layers.SplashXanXaLayer;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor4B;

public abstract class MainActivityCocos2DGeneric extends ActivityUtility  {
	private String tag=MainActivityCocos2DGeneric.class.getSimpleName();
	/* Tiempo empleado por defecto para pintar cada en segundos */
	public static float animationInterval = 1.0f / Constants.initFPS;
	public static float initFPS = animationInterval;
	public static final float SUPPOSED_WIN_HEIGHT=480;

	public static final float SUPPOSED_WIN_WIDTH=800;
	/**
	 * Static, so it is shared by every instance and lives on after the activity is destroyed.
	 */
	protected static CCColorLayerFather layerActual;
	private CCGLSurfaceView mGLSurfaceView;

	/**
	 * colocar en true cuando terminamos.
	 * */
	boolean mustEnd = false;

	CCScene splashScene;
	CCScene splashSceneXanxa;
	static CCLabel lbl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before any content view is set, so this runs before
		// initSurfaceView.
		initFlags();
		initSurfaceView();
		CCDirector.sharedDirector().setDisplayFPS(isInDebugMode());

		// Overwrites the static default of 1/25 with the subclass rate; getInitFps() returning 0
		// gives an infinite interval.
		animationInterval=(float) (1.0/getInitFps());
		CCDirector.sharedDirector().setAnimationInterval(animationInterval);

		// Scenes are built only on a fresh start; on recreation the director keeps whatever scene
		// it already runs.
		if (savedInstanceState == null) {
			// Create the scene with the splash layer added to it.
			if (thereIsSplash()) {
				splashScene = new SplashScreenLayer(ccColor4B.ccc4(0, 0, 0, 255)).scene(
						ccColor4B.ccc4(0, 0, 0, 255), getSplashName(), getSplashWidth(), getSplashHeigth(),
						getNextSceneAfterSplash());
			} else {
				splashScene = getNextSceneAfterSplash();
			}
			if (thereIsSplashXanXa()) {
				splashSceneXanxa = new SplashXanXaLayer(ccColor4B.ccc4(0, 0, 0, 0)).scene(
						ccColor4B.ccc4(0, 0, 0, 0), getSplashXanxaName(),getCGRectXanXa(),getCGRectxanxa(),getNextSceneAfterXanXaSplash());
			} else {
				// Without the XanXa splash the plain splash, or the next scene, runs first, so
				// both chains lead to the same start scene.
				splashSceneXanxa = splashScene;

			}
			// Run the scene

			if (splashSceneXanxa != null) {
				CCDirector.sharedDirector().runWithScene(splashSceneXanxa);
			} else {
				// Fallback when no splash and no next scene exist, so the director always has a
				// scene to run.
				CCDirector.sharedDirector().runWithScene(
						HelloWorldLayer.scene());

			}
		}
	}


	private void initFlags() {
		// borra boton superior
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// pantalla completa
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// hace que no se apage la luz con la pantalla
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


	}


	/******************************* surfaceview *****************************************/

	private void initSurfaceView() {

		mGLSurfaceView = new CCGLSurfaceView(this); // creo el surfaceview

		// The built-in layout is used only when the subclass gives neither a layout id nor a
		// container view.
		if (this.getContentView()==null && this.getViewToAddGLView()==null ) {
			FrameLayout frameLayout = new FrameLayout(this); // agrego el
			// surfaceview
			// al frameLayout
			frameLayout.setId(Constants.FRAMELAYOUT_ID);
			LinearLayout linearlayout = new LinearLayout(this);
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					17.0F);
			frameLayout.addView(linearlayout, linearLayoutParams);

			// /////// crear un layoutparams para el surfaceview
			LinearLayout.LayoutParams surfaceViewParams = createLayoutParams();

			linearlayout.addView(mGLSurfaceView, surfaceViewParams);

			LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			this.setContentView(frameLayout, frameLayoutParams);
		} else {
			// si hay un content view se agrega a este

			if (this.getContentView()!=null) {
				this.setContentView(this.getContentView());
				Log.d(tag,"1");
			} else {
				//si no hay contentView se agrega a este viewgroup
				this.setContentView(this.getViewToAddGLView());
				Log.d(tag,"2");
			}
			// When a content view id is given, getViewToAddGLView() must still return a non-null
			// container, or addView throws.
			ViewGroup layout=this.getViewToAddGLView();
			// Index 0 puts the GL surface behind any views already in the container.
			layout.addView(mGLSurfaceView,0);
			Log.d(tag, "3 "+mGLSurfaceView.getParent());
		}

		// Must follow the view setup so the director renders into the surface that was just
		// placed.
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);


	}



	// funciones que lamo igual en todos los casos con cocos2d
	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only an explicit finish or the back key ends the director; any other destroy just pauses
		// it so the scene can survive.
		if (mustEnd) {
			CCDirector.sharedDirector().end();
		} else {
			CCDirector.sharedDirector().pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().onResume();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		CCDirector.sharedDirector().purgeCachedData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	

	}

	@Override
	protected void onStop() {
		super.onStop();
	
	}

	@Override
	public void finish() {
		// Set before super.finish() so onDestroy knows this is a real exit.
		mustEnd = true;
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// when the back key is pressed the activity must really finishes
			mustEnd = true;
			finish();
			consumed = true;
			break;

		default:
			// all other key events are passed to the superclass
			consumed = super.onKeyDown(keyCode, event);
			break;
		}

		return consumed;
	}

	/************************************** LINEAR LAYOUT *******************************************/
	private LinearLayout.LayoutParams createLayoutParams() {

		DisplayMetrics metrics = new DisplayMetrics();
		// Reads this activity's display, since attachInView registers the activity with the
		// director only after these params are made.
		Display currentDisplay = getWindowManager().getDefaultDisplay(); 
		currentDisplay.getMetrics(metrics);

		// set the supposed win ratio
		float mRatio = getSupposedWinWidth() / getSupposedWinHeigth();
		// define the device ratio
		float deviceRatio = (float) metrics.widthPixels
				/ (float) metrics.heightPixels;

		// get the dimensions device
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// if the diference is greater in the width
		if (deviceRatio < mRatio) {
			// Device is wider than 800:480 (ratio 1.667), so the height is cut instead. On a
			// 960x540 screen, deviceRatio 1.778 goes to the else branch: width = round(540 *
			// 1.667) = 900, giving a centered 900x540 view.
			height = Math.round(width / mRatio);
		}
		// if the diference is greater in the height
		else {
			// Device is taller than the target ratio, so the width is cut. On 480x800, width stays
			// 480 and height = round(480 / 1.667) = 288.
			width = Math.round(height * mRatio);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		params.gravity = Gravity.CENTER;
		return params;
	}

	public static float getWindowsWidth() {
		return CCDirector.sharedDirector().displaySize().getWidth();
	}

	public static float getWindowsHeigth() {
		return CCDirector.sharedDirector().displaySize().getHeight();
	}

	protected static class HelloWorldLayer extends CCColorLayer {
		public static CCLayer layer;
		static int tagInt = 1234567;

		public static CCScene scene() {
			CCScene scene = CCScene.node();
			ccColor4B c = new ccColor4B(200, 50, 50, 255);

			layer = new HelloWorldLayer(c);
			// r and g are not in the range 0...1. They are in the range 0..255
			// so they are integers
			scene.addChild(layer, 1, tagInt);
			return scene;
		}

		public static int getTagInt() {
			return tagInt;
		}

		protected HelloWorldLayer(ccColor4B color) {
			super(color);

			this.setIsTouchEnabled(true);
			// Writes the outer static label, so each new HelloWorldLayer replaces the one held
			// before.
			lbl = CCLabel.makeLabel("Hello World!", "DroidSans", 24);
			this.addChild(lbl, 0);

			// Fixed point assuming a 320x480 screen; it is not scaled to the display.
			lbl.setPosition(CGPoint.ccp(160, 240));
		}

	}

	/*********************** METODOS LLAMADA *****************************/
	protected abstract Integer getContentView();

	protected abstract boolean isInDebugMode();

	protected abstract ViewGroup getViewToAddGLView();

	protected abstract CCScene getNextSceneAfterSplash();

	public abstract boolean thereIsSplash();

	public abstract boolean thereIsSplashXanXa();

	protected abstract String getSplashXanxaName();

	protected abstract float getSupposedWinWidth();

	protected abstract float getSupposedWinHeigth();

	/***************** SMART ************************/
	public static CCLayer getLayerActual() {
		return layerActual;
	}

	public static void setLayerActual(CCColorLayerFather layerActual) {
		MainActivityCocos2DGeneric.layerActual = layerActual;
	}

	public CCGLSurfaceView getGLSurfaceView() {
		return mGLSurfaceView;
	}

	public void setGLSurfaceView(CCGLSurfaceView mGLSurfaceView) {
		this.mGLSurfaceView = mGLSurfaceView;
	}

	protected abstract int getSplashWidth();

	protected abstract int getSplashHeigth();
	
	protected abstract CGRect getCGRectxanxa();

	protected abstract CGRect getCGRectXanXa();

	
	protected abstract String getSplashName();

	protected abstract double getInitFps();
	
	/**
	 * Default makes the XanXa splash continue into the normal splash scene; onCreate must set
	 * splashScene first.
	 */
	protected CCScene getNextSceneAfterXanXaSplash(){
		return splashScene;
	}


}
