/*
 * Builds and runs the single play layer of the billiards table: getLayer sets zero gravity, resets
 * the physics world, creates every object and then starts play through PaymentManager. initObjects
 * fills the shared static balls list, adds six wall sprites and six holes kept in
 * GameManager.holes, builds the physics walls and shows a finger hint that slides and then fades.
 * Touch moves go to UserFinger to drag the white ball, and reinitLayer removes everything and runs
 * getLayer again.
 */
package com.belmerel.requio_billar.layers;

import android.util.Log;
import android.view.MotionEvent;

import com.gi.libraryutility.main.ActivityUtility;
import com.belmerel.genericlibrary.constants.CoordinaterScaler;
import com.belmerel.genericlibrary.jbox2d.WorldMine;
import com.belmerel.genericlibrary.layers.CCColorLayerFather;
import com.belmerel.genericlibrary.main.MainActivityCocos2DGeneric;
import com.belmerel.requio_billar.constants.Constants;
import com.belmerel.requio_billar.managers.GameManager;
import com.belmerel.requio_billar.managers.PaymentManager;
import com.belmerel.requio_billar.objects.Ball;
import com.belmerel.requio_billar.objects.BallBack;
import com.belmerel.requio_billar.objects.BallWhite;
import com.belmerel.requio_billar.objects.Hole;
import com.belmerel.requio_billar.objects.MenuGame;
import com.belmerel.requio_billar.objects.UserFinger;
import com.belmerel.requio_billar.objects.WoodWall;
import com.belmerel.requio_billar.objects.menu.RequiosDelMenu;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor4B;

public class GameLayer extends CCColorLayerFather {
	private String tag = "GameLayer"; 
		
	/**
	 * Created lazily by getInstance and then reused, so reinitLayer rebuilds this same object
	 * rather than a new one.
	 */
	public static GameLayer gameLayer;
	
	/**
	 * Static so other classes can reach the table's balls; initObjects replaces it with a new
	 * list, which ends with 16 entries: 14 colored balls, the black and the white.
	 */
	public static List<Ball> balls;

	private GameLayer(ccColor4B colorBackground, boolean isTouchEnabled, boolean isAccelerometerEnabled) {
		super(colorBackground, isTouchEnabled, isAccelerometerEnabled);
	}
	
	/**
	 * Creates the layer on first call with no background color, touch on and accelerometer off;
	 * later calls return the same instance.
	 */
	public static GameLayer getInstance() {
		if(gameLayer == null) {
			gameLayer = new GameLayer(null, true, false);
		}
		return gameLayer;
	}

	@Override
	protected CCColorLayer getLayer() {
		/*
		 * Creamos la gravedad
		 */
		WorldMine.initGravity(0,0);
		// Gravity is zero for a table seen from above; both world calls run before initObjects,
		// which adds the physics walls through WorldMine.createWalls.
		WorldMine.resetWorld();
		/* 
		 * Creamos los objetos
		 */
		initObjects();
		
		// Called only once every object of the table exists.
		PaymentManager.playGame();

		return this;
	}

	/*
	 * (non-Javadoc)
	 * @see com.belmerel.genericlibrary.layers.CCColorLayerFather#initObjects()
	 */
	@Override
	public void initObjects() {
		/*
		 * La imagen del background
		 */
		CCSprite imgFondo = CCSprite.sprite("background_fase_ejemplo.png", CGRect.make(0, 0, 512, 305));
		imgFondo.setPosition(MainActivityCocos2DGeneric.getWindowsWidth()/2, MainActivityCocos2DGeneric.getWindowsHeigth()/2);
		CoordinaterScaler.scaleMultiwindow(1f, imgFondo);
		addChild(imgFondo);
		
		// A new list is assigned instead of clearing the old one, with the old list's lock held
		// during the swap; code already holding the old list keeps iterating it.
		if (balls != null) {
			synchronized (balls) {
				balls = new ArrayList<Ball>();
			}
		} else {
			balls = new ArrayList<Ball>();
		}
		
		int gamePlayers = GameManager.getGamePlayersNumber();
		int playerActual = 0;
		// Shares the 14 colored balls (15 minus the black slot) among players; the integer
		// remainder goes one per player after the first full round, e.g. 3 players: 14/3 = 4 each
		// gives 12, then players 0 and 1 get one more each.
		int maxBallsPerPlayer = (14/gamePlayers);
		int ballsForThisPlayer = 0;
		
		Log.d(tag,"maxBallsPerPlayer "+maxBallsPerPlayer+", gamePlayers = "+gamePlayers);
		
		for (int i = 0; i < Constants.NUMBER_OF_BALLS; i++) {
			if(i != Constants.BLACK_BALL_POSITION) {	

				// The color comes from the current player's menu entry, so
				// requiosDelMenuPrepareForPlay must hold at least gamePlayers entries.
				Ball ball = new Ball(i,RequiosDelMenu.requiosDelMenuPrepareForPlay.get(playerActual).getColorRequio());
				balls.add(ball);
				addChild(ball,Ball.getZIndex());
							
				ballsForThisPlayer ++;
				
				// After a full round over all players the limit drops to 1, so leftover balls are
				// handed out one per player in turn.
				if(ballsForThisPlayer >= maxBallsPerPlayer) {
					ballsForThisPlayer = 0;
					playerActual ++;
					if(playerActual >= gamePlayers) {
						playerActual = 0;
						maxBallsPerPlayer = 1;
					}
				}
			} else {
				// At index 10 the black ball takes the slot and the white ball is added too,
				// registered with UserFinger so touch moves drive it.
				Ball ballBack = new BallBack(i);
				balls.add(ballBack);
				addChild(ballBack,Ball.getZIndex());	
				
				Ball ball = new BallWhite();
				balls.add(ball);
				UserFinger.init(ball);
				addChild(ball,Ball.getZIndex());
				
			}
		}
		
		MenuGame.initMenu(gamePlayers , this);

		/*
		 * Creamos las paredes include los huecos
		 */
		float widthSeparationHole = 2.0f;
		// Six wall pieces, indexes 0 to 5, drawn at z 1; widthSeparationHole is passed later to
		// WorldMine.createWalls with the window size.
		WoodWall woodWall0 = new WoodWall(0);
		WoodWall woodWall1 = new WoodWall(1);
		WoodWall woodWall2 = new WoodWall(2);
		WoodWall woodWall3 = new WoodWall(3);
		WoodWall woodWall4 = new WoodWall(4);
		WoodWall woodWall5 = new WoodWall(5);
		
		addChild(woodWall0, 1);
		addChild(woodWall1, 1);
		addChild(woodWall2, 1);
		addChild(woodWall3, 1);
		addChild(woodWall4, 1);
		addChild(woodWall5, 1);
		/*
		 * Creamos los huecos
		 */
		GameManager.holes = new ArrayList<Hole>();
		Hole hole;
		
		hole = new Hole(0);
		GameManager.holes.add(hole);
		addChild(hole);
		
		hole = new Hole(1);
		GameManager.holes.add(hole);
		addChild(hole);

		hole = new Hole(2);
		GameManager.holes.add(hole);
		addChild(hole);

		hole = new Hole(3);
		GameManager.holes.add(hole);
		addChild(hole);

		hole = new Hole(4);
		GameManager.holes.add(hole);
		addChild(hole);

		hole = new Hole(5);
		GameManager.holes.add(hole);
		addChild(hole);

		/*
		 * Ponemos las paredes del mudno físico
		 */
		WorldMine.createWalls(widthSeparationHole, CCDirector.sharedDirector().winSize().width, CCDirector.sharedDirector().winSize().height);
		/*
		 * Muestro el dedo que indica que puedo tocar la pantalla en la parte de arriba
		 */
		CCSprite indicadorDedo = CCSprite.sprite(Constants.MENU_FINAL, CGRect.make(110, 410, 130, 45));
		addChild(indicadorDedo,2);
		// Anchoring on the right edge makes the position set below refer to the sprite's right
		// side.
		indicadorDedo.setAnchorPoint(1, 0.5f);
		CoordinaterScaler.scaleMultiwindow(0.17f, indicadorDedo);
		float factorSpace = 0.3f;
		// Slide distance is 30% of the unscaled sprite width; the sprite starts that far past the
		// screen's right edge, vertically centered.
		float diferenciaPixels = indicadorDedo.getContentSize().getWidth() * factorSpace;
		indicadorDedo.setPosition(CGPoint.ccp(ActivityUtility.getWidth() + diferenciaPixels ,ActivityUtility.getHeight()*0.5f));
		
		
		CCFiniteTimeAction move = CCMoveBy.action(0.5f, CGPoint.ccp(diferenciaPixels, 0));

		// The reverse of a MoveBy moves by the opposite offset, so each pair returns to the start
		// and the endless repeat does not drift.
		CCFiniteTimeAction moveBack = move.reverse();
		CCRepeatForever repeat = CCRepeatForever.action(CCSequence.actions(move, moveBack));
		
		indicadorDedo.runAction(repeat);
		
		float seconds = 1f;
		CCFadeOut fadeOutAction = CCFadeOut.action(seconds);
		float secondsDelay = 2.5f;
		// Runs alongside the endless slide: after 2.5 s the sprite fades over 1 s, so it is
		// invisible from 3.5 s while the repeat keeps moving it.
		CCSequence fadeOutDelay = CCSequence.actions(CCDelayTime.action(secondsDelay), fadeOutAction);
		indicadorDedo.runAction(fadeOutDelay);
	}
	
	
	public void resetObjects() {
		// Locks the list currently held in balls while each ball resets itself.
		synchronized (balls) {
			for (Ball ball : balls) {
				ball.resetMe();
			}
		}
	}
	
	/**
	 * Began and ended return false; only move events are claimed by this layer.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Every move event goes to UserFinger, which drives the white ball registered in
		// initObjects.
		UserFinger.moveWhiteBall(event);
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
	
	/**
	 * Left empty; the layer is created with the accelerometer off.
	 */
	@Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
		
	}
	
	/**
	 * Releases only the menu's resources; balls and holes stay referenced by their static lists.
	 */
	public static void freeMemory() {
		MenuGame.freeMemory();
	}

	@Override
	public void reinitLayer() {
		// Removes and cleans up all children, then getLayer resets the world and rebuilds every
		// object on this same instance.
		this.removeAllChildren(true);
		getLayer();
	}
}
