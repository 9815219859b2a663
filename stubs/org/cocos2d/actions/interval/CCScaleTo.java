// Stand-in for the cocos2d-android engine: scales a node (both axes) to a value.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private final float end;
	private float startX, startY;

	private CCScaleTo(float duration, float end) {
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
	}

	@Override
	protected void update(float t) {
		target.setScaleX(startX + (end - startX) * t);
		target.setScaleY(startY + (end - startY) * t);
	}
}
