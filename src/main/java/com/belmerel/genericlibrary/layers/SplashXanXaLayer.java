/*
 * Animates two sprites, cut from one image, into the screen centre, then fades to a stored scene.
 * scene stores the target scene and builds the node tree. initMine places the sprites at opposite
 * screen edges and starts their actions. The action sequence on x ends by calling GoToMenuLayer.
 */
package com.belmerel.genericlibrary.layers;

import com.belmerel.genericlibrary.constants.CoordinaterScaler;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SplashXanXaLayer extends CCColorLayer {
	
	private static CCScene sceneToChargeAfterSplash;
	private static float timeInSplashScreen = 1.5f;
	
	public SplashXanXaLayer (ccColor4B color) {
		super (color);
	}
	
	public CCScene scene (ccColor4B color, String splash, CGRect rectX, CGRect rectx, CCScene sceneToChargeAfterSplash) {
		SplashXanXaLayer.sceneToChargeAfterSplash = sceneToChargeAfterSplash;
		CCScene scene = CCScene.node ();
		initMine (color, (splash == null ? "splash.png" : splash), rectX, rectx);
		scene.addChild (this);
		return scene;
	}
	
	protected void initMine (ccColor4B color, String splash, CGRect rectX, CGRect rectx) {
		CGSize s = CCDirector.sharedDirector ().winSize ();
		// Both sprites come from the same image file, each using its own rectangle.
		CCSprite X = CCSprite.sprite (splash, rectX);
		CCSprite x = CCSprite.sprite (splash, rectx);
		CoordinaterScaler.scaleMultiwindow (0.5f, X);
		// Centred half its scaled width left of 0, so its right edge starts on the left screen
		// edge.
		X.setPosition (CGPoint.ccp (-X.getContentSize ().getWidth () * X.getScale () / 2, s.height / 2));
		// x copies the scale of X so the two match in size.
		x.setScale (X.getScale ());
		// Its centre starts on the right screen edge, so only its left half is on screen.
		x.setPosition (CGPoint.ccp (s.width, s.height / 2));
		addChild (X, 0);
		addChild (x, 1);
		
		//X VECTOR CREATION
		CCFiniteTimeAction actionMoveToX = CCMoveTo.action (1, CGPoint.ccp (s.width / 2, s.height / 2));
		CCFiniteTimeAction actionRotateByX = CCRotateBy.action (1, 360);
		
		CCFiniteTimeAction actionMoveTox = CCMoveTo.action (1, CGPoint.ccp (s.width / 2, s.height / 2));
		CCFiniteTimeAction actionRotateByx = CCRotateBy.action (1, -360);
		
		// Scaling by 2 and then by 0.5 brings x back to its starting scale.
		CCFiniteTimeAction corazonCreciendo = CCScaleBy.action (0.5f, 2);
		CCFiniteTimeAction corazonDecreciendo = CCScaleBy.action (0.5f, 0.5f);
		
		CCFiniteTimeAction GoToMenuLayerFunctionN = CCCallFuncN.action (this, "GoToMenuLayer");
		
		// The sequence on x takes 1 + 0.5 + 0.5 = 2 seconds before GoToMenuLayer runs. Separate
		// runAction calls run at the same time, so the move on x overlaps its one-second rotation.
		CCSequence ccSequencex = 
		
		CCSequence.actions (actionRotateByx, corazonCreciendo, corazonDecreciendo, GoToMenuLayerFunctionN);
		
		// X has no callback; its move and its spin both finish after one second.
		X.runAction (actionMoveToX);
		X.runAction (actionRotateByX);
		x.runAction (actionMoveTox);
		x.runAction (ccSequencex);
		
	}
	
	public void GoToMenuLayer (Object sender) {
		// Fades over one second into the scene stored by the latest scene call.
		CCDirector.sharedDirector ().replaceScene (CCFadeTransition.transition (1, sceneToChargeAfterSplash));
	}
	
}
