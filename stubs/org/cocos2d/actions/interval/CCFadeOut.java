// Stand-in for the cocos2d-android engine: lowers a node's opacity from 255 to 0.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCIntervalAction {
	private CCFadeOut(float duration) {
		super(duration);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	@Override
	protected void update(float t) {
		target.setOpacity(Math.round(255 * (1 - t)));
	}
}
