// Stand-in for the cocos2d-android engine: a rotate-and-zoom to the next scene (a plain timed hand-over here).
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCRotoZoomTransition extends CCTransitionScene {
	private CCRotoZoomTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCRotoZoomTransition transition(float duration, CCScene scene) {
		return new CCRotoZoomTransition(duration, scene);
	}
}
