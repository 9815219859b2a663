package com.belmerel.genericlibrary.tools;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class AnimationCocos2D {
	
	/**
	 * Starts a new random rotation, zoom or move only when that slot's previous action is non-null
	 * and done, and puts the new action in its slot; ccActions must hold at least three entries,
	 * read as rotate, zoom, move.
	 */
	public static void aleatoryAnimation(CCNode ccNode, boolean translate, Float actualRotateDegrees, Float actualZoom, CCAction[] ccActions) {
		// indexes of the running actions inside ccActions
		int rotate = 0,
			zoom = rotate + 1,
			moove = zoom + 1;

		if(actualRotateDegrees != null && actionFinished(ccActions[rotate])) {
			//rotate
			float futureRotateDegrees = 360f * (float)Math.random();
			// Duration is drawn from 0 to 2000 ms and passed to the action in seconds.
			long durationRotateMilis = (long)(Math.random() * 2000);
			CCAction actionRotate = CCRotateTo.action(durationRotateMilis / 1000f, futureRotateDegrees);
			ccNode.runAction(actionRotate);
			ccActions[rotate] = actionRotate;
		}
		if(actualZoom != null && actionFinished(ccActions[zoom])) {
			//zoom
			float futureZoom = 2 * (float)Math.random();
			long durationZoomMilis = (long)(Math.random() * 2000);
			CCAction actionZoom = CCScaleTo.action(durationZoomMilis / 1000f, futureZoom);
			ccNode.runAction(actionZoom);	
			ccActions[zoom] = actionZoom;
		}
		if(translate && actionFinished(ccActions[moove])){
			//moove
			float maxWidth = CCDirector.sharedDirector().winSize().getWidth();
			float maxHeight = CCDirector.sharedDirector().winSize().getHeight();
			float x, y = 0;
			x = maxWidth * (float)Math.random();
			y = maxHeight * (float)Math.random();
			// Target is a random point inside the window, reached in a fixed time of 1.
			CCAction actionMove = CCMoveTo.action(1, CGPoint.ccp(x,y));
			ccNode.runAction(actionMove);
			ccActions[moove] = actionMove;
		}
	}
	
	/**
	 * A null slot counts as not finished, so a slot never started never triggers a new action.
	 */
	private static boolean actionFinished(CCAction ccAction) {
		return ccAction != null && ccAction.isDone();
	}
	
	/**
	 * Places the node at once at a random point in the box from (x, y) to (x + width, y + height),
	 * with no animation.
	 */
	public static void ghostMove(CCNode objeto, float x, float y, float width, float height) {
		float xFutur, yFutur;
		xFutur = x + (float)Math.random() * width;
		yFutur = y + (float)Math.random() * height;
		objeto.setPosition(xFutur, yFutur);
	}
}
