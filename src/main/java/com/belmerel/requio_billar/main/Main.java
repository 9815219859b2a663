/*
 * Runs the game's main activity on top of the generic Cocos2D activity. It supplies the splash
 * images and rectangles, the screen size, the FPS and the layout that hosts the GL view, and it
 * builds the MenuLayer as the first scene after the splash. The inherited layerActual field
 * decides what the back and menu keys do. Ads are set up on resume when no games are left and
 * stopped on pause.
 */
package com.belmerel.requio_billar.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gi.libraryutility.main.ActivityUtility;
import com.belmerel.adsense_father.AdmobViewFactory;
import com.belmerel.genericlibrary.constants.Constants;
import com.belmerel.genericlibrary.main.MainActivityCocos2DGeneric;
import com.belmerel.requio_billar.layers.GameLayer;
import com.belmerel.requio_billar.layers.MenuLayer;
import com.belmerel.requio_billar.managers.AdManager;
import com.belmerel.requio_billar.managers.DebugManager;
import com.belmerel.requio_billar.managers.PaymentManager;
import com.belmerel.requio_billar.views.DialogDebug;
import com.belmerel.requio_billar.views.DialogEstasSeguroDeQueQuieresSalir;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGRect;

public class Main extends MainActivityCocos2DGeneric {

	private String tag = "Main";
	/**
	 * Static handle to the menu layer built after the splash, kept so other code can reach it; it
	 * stays null until getNextSceneAfterSplash has run.
	 */
	public static MenuLayer menuLayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugManager.getNativeHeapSize("Main.onCreate()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugManager.getNativeHeapSize("Main.onResume() ");
		// Ads appear only when the remaining game count is zero or below; each such resume
		// rebuilds the banner, since initAdMob empties the container first.
		if (PaymentManager.getNumberGamesLeft() <= 0)
			initAdds();
		DebugManager.getNativeHeapSize("Main.onResume()");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Every ad is stopped whenever the activity leaves the foreground, whatever the game
		// count.
		AdmobViewFactory.stopAllAds();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		DebugManager.getNativeHeapSize("onLowMemory");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu are consumed by returning true and never reach the superclass; any other
		// key returns whatever the superclass decides.
		boolean valToReturn = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d(tag, "KEYCODE_BACK");
			backPressed();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			DebugManager.getNativeHeapSize();
			menuPressed();
		} else {
			valToReturn = super.onKeyDown(keyCode, event);
		}
		Log.d(tag, "forma antig\u00fca " + valToReturn);
		return valToReturn;
	}

	private void menuPressed() {
		// The debug dialog opens only during a game; on other layers the menu key does nothing
		// beyond the heap log in onKeyDown.
		if (layerActual instanceof GameLayer) {
			new DialogDebug().show();
		}
	}
	
	private void backPressed() {
		if (layerActual instanceof MenuLayer) {
			Log.d(tag, "1. MenuLayer");
			// From the menu, back closes the activity and then ends the whole process with status
			// 1.
			finish();
			System.exit(1);
		} else {
			Log.d(tag, "2. Not menu layer");
			// On any other layer ask the user to confirm leaving
			postRunnable(new Runnable() {

				@Override
				public void run() {
					new DialogEstasSeguroDeQueQuieresSalir().show();
				}
			});
		}
	}

	@Override
	protected CCScene getNextSceneAfterSplash() {
		// The new menu layer becomes layerActual, so the key handlers treat the app as being on
		// the menu from the first frame after the splash.
		layerActual = new MenuLayer(null, true, false);
		menuLayer = (MenuLayer) layerActual;
		return layerActual.getScene();
	}

	@Override
	protected float getSupposedWinHeigth() {
		return SUPPOSED_WIN_HEIGHT;
	}

	@Override
	protected float getSupposedWinWidth() {
		return SUPPOSED_WIN_WIDTH;
	}

	@Override
	protected double getInitFps() {
		return Constants.initFPS;
	}

	@Override
	protected String getSplashName() {
		return "splash.png";
	}

	@Override
	protected int getSplashHeigth() {
		// With getSplashWidth, this gives a 512 by 305 size for splash.png.
		return 305;
	}

	@Override
	protected int getSplashWidth() {
		return 512;
	}

	@Override
	protected String getSplashXanxaName() {
		return "background_fase_ejemplo.png";
	}

	@Override
	public boolean thereIsSplashXanXa() {
		return true;
	}

	@Override
	public boolean thereIsSplash() {
		return true;
	}

	@Override
	protected CGRect getCGRectXanXa() {
		// The first rectangle covers x 0 to 450 from y 310 and is 202 high; the second starts at x
		// 450, where the first ends, and is 53 by 30.
		CGRect cgRectX = CGRect.make(0, 310, 450, 202);
		return cgRectX;
	}

	@Override
	protected CGRect getCGRectxanxa() {
		CGRect cgRectx = CGRect.make(450, 310, 53, 30);
		return cgRectx;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected boolean isInDebugMode() {
		return false;
	}

	@Override
	protected Integer getContentView() {
		// Layout main must contain FrameLayoutMain for the GL view and linearLayoutAd for the
		// banner.
		return R.layout.main;
	}

	@Override
	protected ViewGroup getViewToAddGLView() {
		return (ViewGroup) findViewById(R.id.FrameLayoutMain);
	}
	
	public static void initAdds() {
		Log.d("tag", "INIT ADS");
		// The container is looked up on the activity that ActivityUtility reports as current, so
		// that activity must be showing layout main.
		LinearLayout linearAdds = (LinearLayout) ActivityUtility.getActivityActual().findViewById(R.id.linearLayoutAd);
		AdManager.initAdMob(linearAdds);
	}
}
