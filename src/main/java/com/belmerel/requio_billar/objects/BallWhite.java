/*
 * The cue ball, whose draw also drives the per-frame table update. It damps every ball, reports to
 * GameManager whether any ball still moves, then calls WorldMine.worldPhysics and
 * AdManager.updateAdManager. After a pot it regrows at its start position instead of moving to
 * negative coordinates. Its opacity drops to 150 once its speed is 0.45 or less while the table is
 * not yet still.
 */
package com.belmerel.requio_billar.objects;

import com.belmerel.genericlibrary.jbox2d.WorldMine;
import com.belmerel.requio_billar.constants.Constants;
import com.belmerel.requio_billar.layers.GameLayer;
import com.belmerel.requio_billar.managers.AdManager;
import com.belmerel.requio_billar.managers.GameManager;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;
import org.jbox2d.common.Vec2;

public class BallWhite extends Ball {
	public BallWhite() {
		super(Constants.WHITE_BALL_POSITION, GameManager.COLOR_WHITE);
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		rozamientoBolas();
		WorldMine.worldPhysics();
		
		// This 1/100 threshold is crossed before Ball.drawIsInAHole reaches its 1/120 one, since
		// each step shrinks only by 1.1, so the cue ball never takes that move.
		if(getScale() <= scaleInit/100f){
			setPosition(CGPoint.ccp(x,y));
			growup = true;
			isInAHole = false;
		}
		if(growup){
			if(getScale() <  scaleInit){
				isInAHole = false;
				setPosition(CGPoint.ccp(x,y));
				body.setXForm(
						new Vec2((x)/WorldMine.getPTMRatio(), (y)/WorldMine.getPTMRatio())
						, 0);
				// Grows 0.05 per frame while the body is held at the start point, then goes back
				// into play at full size.
				setScale(getScale()+.05f);
			}else{
				setOutOfGame(false);
				setScale(scaleInit);
				growup = false;
			}
		}

		if(GameManager.isAllBallsSleeping()){
			if(getOpacity() != 255){
				setOpacity(255);
			}
		}else if(body.getLinearVelocity().length() <= .45){
			setOpacity(150);
		}
		
		AdManager.updateAdManager();
	}
	
	

	/**
	 * Each frame pushes every ball against a tenth of its velocity, divides its spin by 1.02, and
	 * counts a ball as moving at speed 0.1 or more.
	 */
	private void rozamientoBolas(){
		boolean isMoving = false;
		synchronized (GameLayer.balls) {
			Vec2 aux ;
			for(Ball b : GameLayer.balls){
				aux = b.body.m_linearVelocity;
				aux =  aux.negate();
				Vec2 normRoz = new Vec2(aux.x/10f, aux.y/10f);
				b.body.applyImpulse(normRoz,  b.body.getPosition());
				if(b.body.getAngularVelocity() != 0){
					b.body.setAngularVelocity(b.body.getAngularVelocity()/(1.02f));
				}
				if(b.body.getLinearVelocity().length() >= .1 ){
					isMoving = true;
				}
			}
		}
		GameManager.isMoving(isMoving);
	}
	
	boolean growup;



	
	
}
