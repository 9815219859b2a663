// Stand-in for the cocos2d-android engine: moves a node by an offset.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private final float byX, byY;

	private CCMoveBy(float duration, float byX, float byY) {
		super(duration, 0, 0);
		this.byX = byX;
		this.byY = byY;
	}

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta.x, delta.y);
	}

	@Override
	public CCMoveBy reverse() {
		return new CCMoveBy(duration, -byX, -byY);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		dx = byX;
		dy = byY;
	}
}
