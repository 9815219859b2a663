// Stand-in for the cocos2d-android engine: a scene that, once running, hands over to the next scene after its duration.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCTransitionScene extends CCScene {
	private final CCScene inScene;

	protected CCTransitionScene(float duration, CCScene inScene) {
		this.inScene = inScene;
		schedule("handOver", duration);
	}

	// Scheduled selector; runs only while this transition is the running scene.
	public void handOver(float dt) {
		unschedule("handOver");
		CCDirector director = CCDirector.sharedDirector();
		if (director.getRunningScene() == this)
			director.replaceScene(inScene);
	}
}
