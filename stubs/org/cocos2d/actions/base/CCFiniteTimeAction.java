// Stand-in for the cocos2d-android engine: an action with a duration in seconds.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
	protected final float duration;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	public CCFiniteTimeAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
	}
}
