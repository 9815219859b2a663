/*
 * A pocket sprite placed by index 0–5 at the corners and at the middle of the top and bottom
 * edges, with the middle ones (1 and 4) scaled smaller. Each draw tests every ball still in game
 * against the hole's bounding box and calls Ball.isInAHole for those inside, which is where pots
 * are detected. The box is taken on the first draw and kept, so later scale actions such as
 * GameManager's pulse do not change it.
 */
package com.belmerel.requio_billar.objects;

import android.util.Log;

import com.belmerel.genericlibrary.constants.CoordinaterScaler;
import com.belmerel.requio_billar.layers.GameLayer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Hole extends CCSprite {
	CGRect boundingBox;
	private String tag = "Hole";
	private int position;
	
	public Hole(int position) {
		super("splash.png", getRect());
		setPosition(getPosition(position));
		
		this.position = position;
		if(position == 1 || position == 4){
			CoordinaterScaler.scaleMultiwindow(.15f, this);
		}else{
			CoordinaterScaler.scaleMultiwindow(.22f, this);
		}
	}
	
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		if(boundingBox == null){
			boundingBox = getBoundingBox();
		}
		synchronized (GameLayer.balls) {
			// Locks GameLayer.balls, as the scoring code does, while walking it.
			for (int i = GameLayer.balls.size()-1; i>=0;i--) {
				Ball ball = GameLayer.balls.get(i);
				if(ball.isOutOfGame() == false){
					if(boundingBox.contains(ball.getPosition().x, ball.getPosition().y) && ball.getPosition().x != 0){
						ball.isInAHole(this);
					}
				}
			}
		}
	}
	
	private CGPoint getPosition(int position){
		float x = 0;
		float y = 0;
		
		// With cocos2d's origin at bottom left, 0–2 run left to right along the top and 3–5 right
		// to left along the bottom; any other index leaves (0,0).
		if(position == 0 || position == 5){
			x = 0;
		}else if(position == 1 || position == 4){
			x = CCDirector.sharedDirector().winSize().getWidth() /2;
		}else if(position == 2 || position == 3){
			x = CCDirector.sharedDirector().winSize().getWidth();
		}
		
		if(position == 0 || position == 1 || position == 2){
			y = CCDirector.sharedDirector().winSize().getHeight();
		}else if(position == 3 || position == 4 || position == 5){
			y = 0;
		}
		
		return CGPoint.ccp(x, y);
	}
	
	private static CGRect getRect(){
		return CGRect.make(80, 310, 30, 30);
	}

	public int getPositionInt() {
		return position;
	}

	public void setPositionInt(int position) {
		this.position = position;
	}
	
	/**
	 * Equality is by position index alone; GameManager relies on it to match a potted hole against
	 * a player's final hole.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o instanceof Hole){
			Log.d("tag", "Player "+this.position +(" --> " +
					"equals ")+
					"position "+((Hole) o).getPositionInt()+" == " +getPositionInt());
			if(((Hole) o).getPositionInt() == getPositionInt()){
				result = true;
				Log.d("tag", "equals result "+result);
			}
		}
		
		return result ;
		
	}
}
