/*
 * A pool ball: a sprite cut from a region of a shared sheet, paired with a circular physics body
 * placed in the rack or, for the cue ball, at the right side. Each Hole's draw calls isInAHole
 * while the ball sits inside that hole. Once it has stayed long enough, the ball is reported once
 * to GameManager.oneBallEarned and stopped. From then on draw marks it out of game and shrinks it
 * every frame. When it is tiny, its body moves to negative coordinates and the sprite grows back
 * over two seconds while staying out of game.
 */
package com.belmerel.requio_billar.objects;

import android.util.Log;

import com.gi.libraryutility.util.sound.Sound;
import com.belmerel.genericlibrary.constants.CoordinaterScaler;
import com.belmerel.genericlibrary.jbox2d.WorldMine;
import com.belmerel.requio_billar.constants.Constants;
import com.belmerel.requio_billar.managers.GameManager;

import javax.microedition.khronos.opengles.GL10;

import com.belmerel.requio_billar.main.R;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.jbox2d.collision.MassData;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class Ball extends CCSprite{
	/**
	 * Rack slot, compared with Constants.WHITE_BALL_POSITION and BLACK_BALL_POSITION to tell the
	 * cue and black balls apart.
	 */
	int position;
	/**
	 * Color code as in GameManager's COLOR_ constants; players own balls by this value.
	 */
	int color;

	Body body;

	/**
	 * Start position in screen points, set by calculateInitPosition and reused by resetMe and
	 * BallWhite to put the ball back.
	 */
	float  x,  y;
	int width, separation;
	private boolean isOutOfGame = false;

	public Ball(int position, int color) {
		super("splash.png", getRect(position,color));
		CoordinaterScaler.scaleMultiwindow(1f/12.5f, this);
		// Full size after screen scaling; the shrink, the regrowth and the one-time scoring check
		// all compare against it.
		scaleInit = getScale();
		this.position = position;
		this.color = color;
		// Must follow the scaling, since calculateInitPosition spaces balls by the scaled width.
		this.body = WorldMine.createBodyAndCircleShape(calculateInitPosition(position), this,0);
	}
	
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		if(isInAHole){
			isOutOfGame = true;
			drawIsInAHole();
		}
		
	}

	boolean isInAHole = false;
	float scaleInit = 0;
	long timeToEnterInAHole = 0;
	long minTimeInAHole = 100;//ms
	/**
	 * Divides the scale by 1.1 per frame, so it falls below 1/120 of full size after 51 frames
	 * (1.1^51 is about 129).
	 */
	public void drawIsInAHole(){
		setScale(getScale()/1.1f);
		if(getScale() < (scaleInit/120f)){
			// Both offsets are scaled by the tiny size; the ball stays out of game while it
			// regrows.
			body.setXForm(new Vec2((-30f*getScale())/WorldMine.getPTMRatio(), (float)(Math.random()*(-30)*getScale())/WorldMine.getPTMRatio()), 0);
			isInAHole = false;
			runAction(CCScaleTo.action(2, scaleInit));
		}
	}

	private static final float minScale = 0.005f;

	/**
	 * White and black come from fixed x offsets and the others from color*30, so color 3 takes the
	 * region starting at x 90.
	 */
	public static CGRect getRect(int position, int color){

		CGRect rect = null;

		int y = Constants.yBitmapBall;
		if(position == Constants.WHITE_BALL_POSITION){//blanca
			rect = CGRect.make(240, y, Constants.widthBitmapBall,Constants.widthBitmapBall);
		}else if(position == Constants.BLACK_BALL_POSITION){//negra
			rect = CGRect.make(210, y, Constants.widthBitmapBall,Constants.widthBitmapBall);
		}else{
			int x = color*30;
		
			rect = CGRect.make(x, y, Constants.widthBitmapBall,Constants.widthBitmapBall);
		}
		
		return rect;
	}
	
	public static int getZIndex(){
		return 2;
	}
	
	/**
	 * Lays balls out as a triangle by slot: 0–4 in the first column, 5–8 one ball width right,
	 * 9–11 two, 12–13 three, and 14 and up four. Each slot is then shifted up or down in ball
	 * widths, e.g. slot 5 goes 1.5 widths up; slots 2, 10 and 14 and up stay at mid height.
	 */
	private CGPoint calculateInitPosition(int position){
		CGSize winSize = CCDirector.sharedDirector().winSize();
		
		x = 0;
		y = 0;
		if(position == Constants.WHITE_BALL_POSITION){//white
			x = winSize.getWidth() - (getScaleX() *Constants.WHITE_BALL_RIGHT_SEPARATION);
			y = winSize.getHeight()/2;
		}else{
			x = getScaleX() * Constants.xBallsPosition ;
			y = winSize.getHeight()/2 ;
			
			if(position >= 5 && position <= 8){
				x +=  getContentSize().getWidth() * getScaleX() * 1 ;
			}else if(position >= 9 && position <= 11){
				x +=  getContentSize().getWidth() * getScaleX() * 2 ;
			}else if(position >= 12 && position <= 13){
				x +=  getContentSize().getWidth() * getScaleX() * 3 ;
			}else if(position >= 14){
				x +=  getContentSize().getWidth() * getScaleX() * 4 ;
			}
			
			if(position == 0){
				y +=  getContentSize().getWidth() * getScaleY() * 2 ;
			}else  if(position == 5){
				y +=  getContentSize().getWidth() * getScaleY() * 1.5 ;
			}else if(position == 1 || position == 9){
				y +=  getContentSize().getWidth() * getScaleY() * 1 ;
			}else if(position == 6 || position == 12){
				y +=  getContentSize().getWidth() * getScaleY() *.5 ;
			}else if(position == 7 || position == 13){
				y +=  getContentSize().getWidth() * getScaleY() *-.5 ;
			}else if(position == 3 || position == 11){
				y +=  getContentSize().getWidth() * getScaleY() *-1 ;
			}else if(position == 8){
				y +=  getContentSize().getWidth() * getScaleY() *-1.5 ;
			}else if(position == 4){
				y +=  getContentSize().getWidth() * getScaleY() *-2 ;
			}
		}

		return CGPoint.make(x, y);
	}
	
	public Body getBody() {
		return body;
	}
	
	public void setBody(Body body) {
		this.body = body;
	}
	
	public void setMass(int mass) {
		MassData aux = new MassData();

		aux.mass =5f; 
		
		body.setMass(aux);
	}

	
	
	long lastWasInAHoleMillis ;
	Hole hole;
	private String tag = "Ball";
	
	/**
	 * Dwell time grows only across calls less than 100 ms apart, and a longer gap resets it. At
	 * one call every 16 ms, the first call only resets, and the seventh after it brings the total
	 * to 112 and drops the ball.
	 */
	public void isInAHole(Hole hole){
		long i = System.currentTimeMillis();
		if(i - lastWasInAHoleMillis < minTimeInAHole){
			timeToEnterInAHole += i - lastWasInAHoleMillis;
			if(timeToEnterInAHole > minTimeInAHole){
				this.hole = hole;
				isInAHole = true;
				// Only a full-size ball is scored, so calls during the shrink or regrowth do not
				// report the same pot again.
				if(getScale() == scaleInit){
					Log.d(tag, "ball = "+toString() );
					GameManager.oneBallEarned(this,hole);
					Sound.play(R.raw.bola_en_agujero, false);
				}
				body.setLinearVelocity(new Vec2());
				timeToEnterInAHole = 0;
			}
		}else{
			timeToEnterInAHole = 0;
		}
		lastWasInAHoleMillis = i;
	}
	
	public void resetMe(){
		// Back to full size and in game, so a later pot is scored and sounded again.
		setScale(scaleInit);
		setOutOfGame(false);
		body.setXForm(new Vec2 (x/10,y/10),0);
	}
	
	
	public int getColorBall() {
		return color;
	}
	public int getPositionBall() {
		return position;
	}

	public boolean isOutOfGame() {
		return isOutOfGame;
	}
	public void setOutOfGame(boolean isOutOfGame) {
		this.isOutOfGame = isOutOfGame;
	}
	@Override
	public String toString() {
		return "x = "+x +", y = "+y +", position = "+position +", color = "+color;
	}

}
