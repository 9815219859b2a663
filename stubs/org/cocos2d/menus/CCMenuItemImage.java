// Stand-in for the cocos2d-android engine: builds image menu items.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
	private CCMenuItemImage(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(normal, selected, target, selector);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, target, selector);
	}
}
