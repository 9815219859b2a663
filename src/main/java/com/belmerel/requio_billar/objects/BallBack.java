/*
 * A Ball at the given rack slot with color code -1, GameManager.COLOR_WHITE.
 */
package com.belmerel.requio_billar.objects;

public class BallBack extends Ball {
	public BallBack(int position) {
		super(position, -1);
	}
}
