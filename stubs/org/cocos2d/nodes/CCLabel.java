// Stand-in for the cocos2d-android engine: a text label node (nothing is drawn).
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
	private final String text, font;
	private final float fontSize;

	private CCLabel(String text, String font, float fontSize) {
		this.text = text;
		this.font = font;
		this.fontSize = fontSize;
	}

	public static CCLabel makeLabel(String text, String font, float fontSize) {
		// The content size stays zero here, while cocos2d sizes a label to its rendered text.
		return new CCLabel(text, font, fontSize);
	}
}
