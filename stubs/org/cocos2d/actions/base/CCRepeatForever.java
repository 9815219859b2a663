// Stand-in for the cocos2d-android engine: restarts its inner action each time it finishes, forever.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCFiniteTimeAction inner;

	private CCRepeatForever(CCFiniteTimeAction inner) {
		this.inner = inner;
	}

	public static CCRepeatForever action(CCFiniteTimeAction inner) {
		return new CCRepeatForever(inner);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		inner.start(node);
	}

	@Override
	public void step(float dt) {
		inner.step(dt);
		if (inner.isDone())
			inner.start(target);
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
