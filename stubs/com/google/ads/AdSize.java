// Stand-in for the old AdMob SDK: the banner size.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	public final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
