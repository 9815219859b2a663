// Stand-in for the cocos2d-android engine: a touch-enabled layer of menu items; a touch released on a visible item activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;

public class CCMenu extends CCLayer {
	private final CCMenuItemSprite[] items;

	private CCMenu(CCMenuItemSprite[] items) {
		this.items = items.clone();
		isTouchEnabled_ = true;
		for (CCMenuItemSprite item : items)
			addChild(item);
	}

	public static CCMenu menu(CCMenuItemSprite... items) {
		return new CCMenu(items);
	}

	// The touch is taken in window coordinates (y from the bottom); the last added item on top wins.
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Unlike cocos2d, touch down selects nothing here; only release acts.
		if (!getVisible())
			return false;
		float x = event.getX();
		float y = CCDirector.sharedDirector().winSize().height - event.getY();
		for (int i = items.length - 1; i >= 0; i--) {
			CCMenuItemSprite item = items[i];
			if (item.getVisible() && item.getBoundingBox().contains(x, y)) {
				item.activate();
				return true;
			}
		}
		return false;
	}
}
