// Stand-in for the cocos2d-android engine: something a node runs frame by frame until it is done.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	// Called when a node starts running the action; subclasses record the node's start state here.
	public void start(CCNode node) {
		target = node;
	}

	// Advances the action by dt seconds.
	public abstract void step(float dt);

	public abstract boolean isDone();
}
