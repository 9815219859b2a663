// Stand-in for the cocos2d-android engine: turns a node to an angle in degrees, the short way round.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
	private final float end;
	protected float start, diff;

	protected CCRotateTo(float duration, float degrees) {
		super(duration);
		end = degrees;
	}

	public static CCRotateTo action(float duration, float degrees) {
		return new CCRotateTo(duration, degrees);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		start = node.getRotation();
		diff = ((end - start) % 360 + 540) % 360 - 180;
	}

	@Override
	protected void update(float t) {
		target.setRotation(start + diff * t);
	}
}
