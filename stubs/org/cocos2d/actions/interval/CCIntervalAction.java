// Stand-in for the cocos2d-android engine: an action spread evenly over its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
	private float elapsed;

	protected CCIntervalAction(float duration) {
		super(duration);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	// Applies progress t (0 at the start, 1 at the end) to the target.
	protected abstract void update(float t);
}
