// Stand-in for the cocos2d-android engine: an RGBA colour with 0..1 channels.
package org.cocos2d.types;

public class ccColor4F {
	public float r, g, b, a;

	public ccColor4F(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
