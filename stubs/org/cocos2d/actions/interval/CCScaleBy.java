// Stand-in for the cocos2d-android engine: multiplies a node's scale (both axes) by a factor.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCScaleTo {
	private final float factor;

	private CCScaleBy(float duration, float factor) {
		super(duration, 0);
		this.factor = factor;
	}

	public static CCScaleBy action(float duration, float factor) {
		return new CCScaleBy(duration, factor);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		endX = startX * factor;
		endY = startY * factor;
	}
}
