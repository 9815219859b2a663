// Stand-in for the cocos2d-android engine: scales a node (both axes) to a value.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private final float end;
	protected float startX, startY, endX, endY;

	protected CCScaleTo(float duration, float end) {
		super(duration);
		this.end = end;
	}

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		startX = node.getScaleX();
		startY = node.getScaleY();
		endX = end;
		endY = end;
	}

	@Override
	protected void update(float t) {
		target.setScaleX(startX + (endX - startX) * t);
		target.setScaleY(startY + (endY - startY) * t);
	}
}
