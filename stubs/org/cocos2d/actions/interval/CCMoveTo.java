// Stand-in for the cocos2d-android engine: moves a node to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
	private final float endX, endY;
	private float startX, startY;

	private CCMoveTo(float duration, CGPoint end) {
		super(duration);
		endX = end.x;
		endY = end.y;
	}

	public static CCMoveTo action(float duration, CGPoint end) {
		return new CCMoveTo(duration, end);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		CGPoint p = node.getPosition();
		startX = p.x;
		startY = p.y;
	}

	@Override
	protected void update(float t) {
		target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}
}
