// Stand-in for the cocos2d-android engine: turns a node by an angle in degrees.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCRotateTo {
	private final float angle;

	private CCRotateBy(float duration, float degrees) {
		super(duration, 0);
		angle = degrees;
	}

	public static CCRotateBy action(float duration, float degrees) {
		return new CCRotateBy(duration, degrees);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		diff = angle;
	}
}
