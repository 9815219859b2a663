/*
 * Keeps two counters in a preferences file, games left and games played, and playGame charges one
 * game. The games-left count is cached in a static field, where -1 means not yet loaded.
 * getNumberGamesLeft loads it and, when nothing is stored and no game has been played, grants five
 * games and saves that.
 */
package com.belmerel.requio_billar.managers;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.libraryutility.util.preference.PreferencesGeneric;

public class PaymentManager {
	public static final String NAME_FILE_PAYMENT_PREFERENTS= "payment_preferences";
	public static final String NAME_PREFERENCE_NUMBER_GAMES_LEFT= "number_games_left";
	public static final String NAME_PREFERENCE_NUMBER_GAMES_PLAYED= "number_games_played";

	static int numberGamesLeft = -1;

	public static int getNumberGamesLeft() {
		if(numberGamesLeft < 0){
			numberGamesLeft = PreferencesGeneric.getPreferenceInt(ActivityUtility.getActivityActual(), NAME_FILE_PAYMENT_PREFERENTS, NAME_PREFERENCE_NUMBER_GAMES_LEFT);
			if(numberGamesLeft == PreferencesGeneric.DEFAULT_VALUE_INT){
				int gamesplayed = getNumberGamesPlayed();
				if(gamesplayed <= 0){//first time
					setNumberGamesLeft(5);
				}
			}
		}
		return numberGamesLeft;
	}
	public static void setNumberGamesLeft(int numberGamesLeft) {
		PaymentManager.numberGamesLeft = numberGamesLeft;
		PreferencesGeneric.setPreferenceInt(ActivityUtility.getActivityActual(), NAME_FILE_PAYMENT_PREFERENTS, NAME_PREFERENCE_NUMBER_GAMES_LEFT, numberGamesLeft);
	}
	
	public static int getNumberGamesPlayed() {
		int numberGamesPlayed = PreferencesGeneric.getPreferenceInt(ActivityUtility.getActivityActual(), NAME_FILE_PAYMENT_PREFERENTS, NAME_PREFERENCE_NUMBER_GAMES_PLAYED);
		return numberGamesPlayed;
	}
	public static void setNumberGamesPlayed(int numberGamesPLayed) {
		PreferencesGeneric.setPreferenceInt(ActivityUtility.getActivityActual(), NAME_FILE_PAYMENT_PREFERENTS, NAME_PREFERENCE_NUMBER_GAMES_PLAYED, numberGamesPLayed);
	}
	
	/**
	 * Takes one game from the games-left count and adds one to the stored games-played count.
	 */
	public static void playGame(){
		addNumberGamesLeft(-1);
		int numberGamesPlayed = getNumberGamesPlayed();
		setNumberGamesPlayed(numberGamesPlayed + 1);
	}
	
	/**
	 * Works on the cached field, so getNumberGamesLeft must have loaded it first. The sum is
	 * floored at zero (0 plus -1 stores 0) and then written back.
	 */
	public static void addNumberGamesLeft(int numberToAdd){
		numberGamesLeft += numberToAdd;
		if(numberGamesLeft < 0){
			numberGamesLeft = 0;
		}
		setNumberGamesLeft(numberGamesLeft);
	}
	
	public void pay(int numberBalls){
		
	}
	
}
