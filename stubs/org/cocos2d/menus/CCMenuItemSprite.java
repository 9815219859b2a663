// Stand-in for the cocos2d-android engine: a menu button with a normal and a selected image that calls target.selector(item) when activated.
package org.cocos2d.menus;

import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.Selector;

public class CCMenuItemSprite extends CCNode {
	private final CCSprite normalImage, selectedImage;
	private final Object target;
	private final Method selector;

	protected CCMenuItemSprite(CCSprite normal, CCSprite selected, Object target, String selector) {
		normalImage = normal;
		// Never shown here; cocos2d shows it while pressed.
		selectedImage = selected;
		this.target = target;
		this.selector = Selector.find(target, selector, Object.class);
		setContentSize(normal.getContentSize());
	}

	void activate() {
		Selector.call(selector, target, this);
	}
}
