// Stand-in for the cocos2d-android engine: moves a node to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
	private final float endX, endY;
	protected float startX, startY, dx, dy;

	protected CCMoveTo(float duration, float endX, float endY) {
		super(duration);
		this.endX = endX;
		this.endY = endY;
	}

	public static CCMoveTo action(float duration, CGPoint end) {
		return new CCMoveTo(duration, end.x, end.y);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		CGPoint p = node.getPosition();
		startX = p.x;
		startY = p.y;
		dx = endX - startX;
		dy = endY - startY;
	}

	@Override
	protected void update(float t) {
		target.setPosition(startX + dx * t, startY + dy * t);
	}
}
