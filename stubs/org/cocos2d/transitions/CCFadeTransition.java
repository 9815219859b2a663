// Stand-in for the cocos2d-android engine: a fade to the next scene (a plain timed hand-over here).
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCTransitionScene {
	private CCFadeTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCFadeTransition transition(float duration, CCScene scene) {
		return new CCFadeTransition(duration, scene);
	}
}
