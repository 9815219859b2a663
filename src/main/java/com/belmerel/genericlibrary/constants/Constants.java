/*
 * Holds fixed numeric values as public static constants; the class keeps no state, and its
 * constructor does nothing.
 */
package com.belmerel.genericlibrary.constants;

/**Constants of father
 * 
 *
 */
public class Constants {
	public static final float PTM_RATIO = 10.0f;
	public static final float SUPPOSED_WIN_WIDTH = 800f;
	public static final float SUPPOSED_WIN_HEIGHT = 480f;
	public static final float initFPS = 25;
	public static final int FRAMELAYOUT_ID=1999;
	public static final int LINEARLAYOUT_ID=1992;
	
	public Constants() {
	}

}
