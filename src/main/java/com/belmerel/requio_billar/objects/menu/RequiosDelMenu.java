/*
 * Animates a menu ball sprite that is driven by a physics body, bounces around while in the
 * jumping state, and can be tapped to move into a row of chosen balls and back. onClick only flips
 * state; draw runs every frame and compares state with lastState to start the matching move and
 * scale actions once per change. The shared static list holds the row in order, and each ball's
 * slot depends on its index in it. Only instances whose color is 1 step the physics world and the
 * ad manager, from their own draw.
 */
package com.belmerel.requio_billar.objects.menu;

import android.view.MotionEvent;

import com.belmerel.genericlibrary.constants.CoordinaterScaler;
import com.belmerel.genericlibrary.jbox2d.WorldMine;
import com.belmerel.requio_billar.managers.AdManager;
import com.belmerel.requio_billar.objects.Ball;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class RequiosDelMenu extends CCSprite{

	

	public static final int STATE_JUMPING = 0;	
	public static final int STATE_PREPARE_FOR_PLAY = 1;	
	public static List<RequiosDelMenu> requiosDelMenuPrepareForPlay;

	
	int state = STATE_JUMPING;
	int lastState = STATE_JUMPING;
	
	CCAction action; 
	CCAction actionActual; 
	
	/**
	 * Time of the last frame the body moved at speed 1 or more; starting at 0 lets the first stall
	 * get a kick at once.
	 */
	long seEstaParando = 0;
	/**
	 * Milliseconds a ball must stay below speed 1 before it gets a new impulse.
	 */
	long  diferenciaSeEstaParando = 2000;
	boolean arriba = true;
	boolean derecha = 1 < ( 2 * Math.random());
	private String tag = "RequiosDelMenu";
	
	CGRect rectInside;

	int color;
	
	Body body;
	
	public RequiosDelMenu(CGRect rectInside, CGPoint position, int color){
		 super("splash.png",Ball.getRect(0, color));
		 
		 CoordinaterScaler.scaleMultiwindow(0.08f, this);
		 
		 // Every construction replaces the shared row list with a new empty one.
		 requiosDelMenuPrepareForPlay = new ArrayList<RequiosDelMenu>();
		 
		setPosition(position);
		this.color = color;
		this.rectInside = rectInside;
		
		
		body = WorldMine.createBodyAndCircleShape(position, this, 0);
		
		float intensityX = 30;
		
		// random initial impulse centred on zero
		Vec2 vec =new Vec2( ((float) (intensityX*Math.random()) - intensityX/2)
				,( ((float) (intensityX*Math.random()) - intensityX/2))
				);
		Vec2 position2 = body.getPosition();
		body.applyImpulse(vec, position2);
		
	}


	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		
		// Leaving the row: the sprite frees its slot, glides to the screen centre in 2 seconds,
		// and shrinks by 2/3 to undo the 1.5 grow (1.5 × 0.667 ≈ 1). Only after the move does its
		// body get placed back under it.
		if(state == STATE_JUMPING && lastState == STATE_PREPARE_FOR_PLAY){
			
			
			
			removeThisFromRequiosDelMenuJumping();
			
			CCFiniteTimeAction act = CCMoveTo.action(2.0f, CGPoint.ccp(
					CCDirector.sharedDirector().winSize().width / 2
					, CCDirector.sharedDirector().winSize().height / 2)
					);
			
			CCFiniteTimeAction act2 =  CCScaleBy.action(1.5f, 0.66666666666666666666666666666666667f);
			
			
			
			CCFiniteTimeAction sequence =	
				CCCallFuncN.action(this, "comeBackJumpingRequio");
			
			
			// The sequence calls comeBackJumpingRequio after the 2 second move; the scale runs
			// alongside it as a separate action.
			CCAction seq = CCSequence.actions(act,sequence);
			
			runAction(seq);
			
			runAction(act2);

			
		}
		
		if(state == STATE_JUMPING){
			
			Vec2 linearVelocity = body.getLinearVelocity();
			float length = linearVelocity.length();

			// seEstaParando is refreshed only while moving, so once 2000 ms pass below speed 1, a
			// new impulse is applied each frame until the speed reaches 1 again. The intensity of
			// 35 gives each component a range of -17.5 to 17.5.
			if(length < 1){
				
				long l = System.currentTimeMillis();
				if(l -seEstaParando > diferenciaSeEstaParando){
					
					float intensityX = 35;
					Vec2 vec =new Vec2( ((float) (intensityX*Math.random()) - intensityX/2)
							,( ((float) (intensityX*Math.random()) - intensityX/2))
							);
					Vec2 position2 = body.getPosition();
					body.applyImpulse(vec, position2);
					
				}
				
				
			}else{
				
				seEstaParando  = System.currentTimeMillis();
				
			}
			
		}else if(state == STATE_PREPARE_FOR_PLAY && lastState == STATE_JUMPING){
			
			if(requiosDelMenuPrepareForPlay == null)
				requiosDelMenuPrepareForPlay = new ArrayList<RequiosDelMenu>();
			
			requiosDelMenuPrepareForPlay.add(this);
			
			body.setUserData(null);
			
			CCFiniteTimeAction actMoveTo = CCMoveTo.action( 2.0f, getFreePosition());
			
			CCFiniteTimeAction actScale =  CCScaleBy.action( 1.5f, 1.5f);
			
			runAction(actMoveTo);
			runAction(actScale);

		}
		
		
		if(color == 1){
			
			WorldMine.worldPhysics();
			AdManager.updateAdManager();
			
		}
		
		// Recording the state here is what makes each transition block above run on one frame
		// only.
		lastState = state;
		
	}
	private void removeThisFromRequiosDelMenuJumping() {
		
		 // This ball must be in the list; indexOf gives -1 otherwise.
		 int indexOf = requiosDelMenuPrepareForPlay.indexOf(this);
		 // Each ball after this one moves by one slot width, the same 2.5 sprite widths used by
		 // getFreePosition, taken at the scale from before the 1.5 grow in the row.
		 for(int i = indexOf+1; i < requiosDelMenuPrepareForPlay.size(); i++){
			 
				CCMoveBy actionMove = CCMoveBy.action(0.5f
						, CGPoint.ccp(getContentSize().width * getScaleX() / 1.5f * 2.5f,0));
				
				requiosDelMenuPrepareForPlay.get(i).runAction(actionMove);
		 }
		 
		 requiosDelMenuPrepareForPlay.remove(indexOf);

		
	}
	/**
	 * Called by name through CCCallFuncN, so the name and its single Object parameter must stay as
	 * they are.
	 */
	public void comeBackJumpingRequio (Object sender){
		
		// Screen position divided by the PTM ratio gives the body position, so the body reappears
		// where the sprite ended up.
		Vec2 vector2 = new Vec2( getPosition().x/WorldMine.getPTMRatio()
				, getPosition().y / WorldMine.getPTMRatio());
		
		body.setXForm(vector2, 0);
		
		body.setUserData(this);
		
	}
	/**
	 * Slots run leftward from the right screen edge, 2.5 scaled sprite widths apart, at a height
	 * of two scaled sprite heights. With a screen 800 wide, a scaled width of 40 and the list
	 * holding this ball alone, x is 800 - 40 × 2.5 × 1 = 700. The scale read here is the one from
	 * before the 1.5 grow starts.
	 */
	private CGPoint getFreePosition(){
		
		CGPoint ccp = CGPoint.ccp(
				CCDirector.sharedDirector().winSize().width
				- getContentSize().width * getScaleX() * 2.5f * requiosDelMenuPrepareForPlay.size()
				, getContentSize().height * getScaleY() * 2.0f);
		
		return ccp;
		
	}
	private CCAction getActionActual() {

		return actionActual;
		
	}
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	public int getColorRequio() {
		return color;
	}

	public void setColorRequio(int color) {
		this.color = color;
	}


	public void onClick(MotionEvent event) {
		
		float x = event.getX();
		// Touch y counts down from the top and cocos2d y counts up from the bottom, so y is
		// flipped against the window height.
		float y = CCDirector.sharedDirector().winSize().height - event.getY();
		
		if(getBoundingBox().contains(x, y)){
			
			
			// A tap inside the bounding box toggles between the two states; draw does the rest on
			// the next frame.
			if(state == STATE_JUMPING)
				state = STATE_PREPARE_FOR_PLAY;
			else
				state = STATE_JUMPING;			
			
		}

		
	}

}
