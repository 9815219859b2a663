// Stand-in for the cocos2d-android engine: moves a node by an offset.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	private final float dx, dy;
	private float startX, startY;

	private CCMoveBy(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta.x, delta.y);
	}

	public static CCMoveBy action_4(float duration, CGPoint delta) {
		return action(duration, delta);
	}

	@Override
	public CCMoveBy reverse() {
		return new CCMoveBy(duration, -dx, -dy);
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
		target.setPosition(startX + dx * t, startY + dy * t);
	}
}
