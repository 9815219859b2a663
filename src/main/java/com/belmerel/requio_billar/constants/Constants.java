/*
 * Shared fixed values for the billiards game: layer ids, the preference file and key names, image
 * file names, ball counts and indexes, and pixel sizes for drawing the row of ball images.
 */
package com.belmerel.requio_billar.constants;

public class Constants {
	public static final int GAME_LAYER = 1;
	public static final int MENU_LAYER = 0;
	public static final int WIDTH_VERTICAL_WOOD_PANNEL = 10;
	public static final String splashFileName = "splash.png";
	
	public static final String PREFERENCE_FILE = "PREFERENCE_FILE";
	public static final String PREFERENCE_NUMBER_OF_PLAYERS = "PREFERENCE_NUMBER_OF_PLAYERS";
	
	public static final String SPLASH = "splash.png";
	public static final String MENU_FINAL = "menu_final.png";
	
	public static final int NUMBER_OF_BALLS = 15;
	public static final int NUMBER_OF_BALLS_PER_PLAYER = NUMBER_OF_BALLS;
	/**
	 * Index 10 of the 0 to 14 ball loop is where GameLayer puts the black ball and the white ball
	 * instead of a colored one.
	 */
	public static final int BLACK_BALL_POSITION = 10;
	public static final int WHITE_BALL_POSITION = -1;
	public static final int NO_COLOR = -1;
	
	
	public static final String ADMOB_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";
	
	public static final int WHITE_BALL_RIGHT_SEPARATION = 130;
	
	public static final int widthBitmapBall = 26;
	public static final int yBitmapBall = 360;
	public static final int separationBitmapBall = 4;
	public static final int xBallsPosition = 100;
}
