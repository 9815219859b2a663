// Stand-in for the cocos2d-android engine: a node showing a rectangle of an image from the app's assets (nothing is drawn).
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private final CCTexture2D texture;

	// Loads the image now, so a missing asset fails here.
	public CCSprite(String file, CGRect rect) {
		texture = CCTextureCache.sharedTextureCache().addImage(file);
		setContentSize(rect.size);
	}

	public static CCSprite sprite(String file, CGRect rect) {
		return new CCSprite(file, rect);
	}
}
