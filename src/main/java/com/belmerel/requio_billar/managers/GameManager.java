/*
 * Static turn and scoring state for a pool game. Ball reports each pot to oneBallEarned, which
 * scores it for the player whose turn it is and sets how many shots that player keeps. When the
 * last ball of a color goes down, it marks the pocket where that color's black must go. BallWhite
 * calls isMoving every frame, and the first frame after the balls stop calls nextPlayer, which
 * spends one shot and passes the turn when none are left. players, actualPlayer and numberShoot
 * are shared static state that resetGame clears before a new game. Potting the black in the marked
 * pocket wins and anywhere else loses; both post a dialog.
 */
package com.belmerel.requio_billar.managers;

import android.graphics.Color;
import android.util.Log;

import com.belmerel.genericlibrary.jbox2d.WorldMine;
import com.belmerel.requio_billar.constants.Constants;
import com.belmerel.requio_billar.layers.GameLayer;
import com.belmerel.requio_billar.main.Main;
import com.belmerel.requio_billar.objects.Ball;
import com.belmerel.requio_billar.objects.Hole;
import com.belmerel.requio_billar.objects.MenuGame;
import com.belmerel.requio_billar.objects.Player;
import com.belmerel.requio_billar.objects.menu.RequiosDelMenu;
import com.belmerel.requio_billar.views.DialogGameOverWin;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;

public class GameManager{

	/**
	 * Integer ball color codes; translateIntBallColorToARGBColor maps each one to an Android ARGB
	 * color.
	 */
	public static final int COLOR_WHITE = -1;
	public static final int COLOR_BLACK = -2;
	public static final int COLOR_BROWN = 2;
	public static final int COLOR_RED = 3;
	public static final int COLOR_YELLOW = 4;
	public static final int COLOR_GRAY = 5;
	public static final int COLOR_BLUE = 6;
	
	public static final int COLOR_LIGHT_BLUE = 0;
	public static final int COLOR_PINK = 1;
	
	
	static List<Player> players;
	public static List<Hole> holes;
	private static boolean allBallsSleeping = true;
	/**
	 * Index into players of the player whose turn it is.
	 */
	static int actualPlayer = 0;
	
	/**
	 * Shots left in the current turn: 1 on a normal turn, 2 after potting an own ball, and 0 or -1
	 * after a foul, so the next nextPlayer call passes the turn.
	 */
	static int numberShoot = 1;

	
	/**
	 * Rebuilds the list only when the menu's player count changes or after resetGame has cleared
	 * it, so scores and colors survive between calls; a count of zero still yields one player.
	 */
	public static List<Player> getPlayers(){
		int numberPlayers = getGamePlayersNumber();
		if(numberPlayers <= 0){
			numberPlayers = 1;
		}
		if(players == null || numberPlayers != lastNumberOfPlayers){
			players = new ArrayList<Player>();
			for(int i = 0; i < numberPlayers; i++){
				players.add(new Player(i));
			}
			lastNumberOfPlayers = numberPlayers;
		}
	
		return players;
	}
	
	public static void oneBallEarned(Ball ball, Hole hole){
			ball.setMass(0);
			Log.d("GameManager", "\t\t******************************************* " +hole.getPositionInt());
			Log.d("GameManager", "numPlayers " + getPlayers().size() + " actualPlayer " + actualPlayer +" " );
			
			Player player = getPlayers().get(actualPlayer);
			
			Log.d("GameManager", "colorBall " + ball.getColorBall() +
					"  ball = " +ball.getPositionBall() + " position player = "  +player.getPosition() + " player color " + player.getColor());

			// After the win or loss dialog is posted, the black ball is still scored for the
			// player further below.
			if(ball.getPositionBall() == Constants.BLACK_BALL_POSITION){//if is black
				if(player.getFinalHole()!=null){
					Log.d("GameManager", "Black ball "+player.getFinalHole().getPositionInt()+", "+hole.getPositionInt());
				}else{
					Log.d("GameManager", "NULL Black ball "+player.getFinalHole()+", "+hole.getPositionInt());
				}
				if(player.getFinalHole() != null && hole.equals(player.getFinalHole())){//if is final hole for my color
					numberShoot ++;//give on ball to play
					youWin();
				}else{//not the final hole for my color
					youLoose();
				}
			}else{
				//is not black ball
				if(ball.getPositionBall() == Constants.WHITE_BALL_POSITION){//white ball
					// Cue ball potted: 0 makes the next nextPlayer drop to -1 and pass the turn,
					// and the rest of the scoring is skipped.
					numberShoot = 0;//nextPlayer
					player.incrementScore(-1);
					return;
				}
				
				synchronized (GameLayer.balls) {
					Log.d("GameManager", GameLayer.balls.size() +"-> remove ball " +ball.getColorBall());
				}
			}
			Log.d("GameManager", "actualPlayer = " + actualPlayer);
			boolean isMyColor = player.oneBallEarned(ball);
			Log.d("GameManager", "isMyColor = "+ isMyColor);
			if(isMyColor){
				Log.d("GameManager", "numberShoot ="+ numberShoot);
				// Caps the bonus at one extra shot. From 1 a pot gives 2, and a second pot in the
				// same shot leaves it at 2, so after the balls stop nextPlayer brings it to 1 and
				// the same player shoots again.
				if(numberShoot <= 1){//for touble shot
					numberShoot++;//
				}
				Log.d("GameManager", "numberShoot ="+ numberShoot);
				// When no other ball of this color is still in play, the pocket opposite this one
				// becomes the player's target for the black.
				if(isTheFinalBall(ball)){
					Hole finalHole = getFinalHole(hole);
					player.setFinalHole(finalHole);
					MenuGame.moveNumberToFinalHole(player,finalHole);
					Log.d("GameManager", "isTheFinalBall");
				}
				
				MenuGame.ballInTheHole(player.getPosition(),ball,getNumberOfBallsEarned(player, true));
			}else if(!isMyColor){//es la bola de otro
				// Potting another player's ball ends the turn: nextPlayer takes -1 to -2 and
				// passes it.
				numberShoot = -1;
				Log.d("GameManager", "Other ball");
				// If that was the owner's last ball, the owner, not the shooter, gets the target
				// pocket.
				if(isTheFinalBall(ball)){
					Log.d("GameManager", "Other ball isTheFinalBall");
					Player other = null;
					for(Player pl : getPlayers()){
						if(pl.getColor() == ball.getColorBall()){
							other = pl;
							break;
						}
					}
					if(other == null){
						Log.d("GameManager", "END = ");
						return;
					}
					Log.d("GameManager", "player other = " + player.getPosition());
					Hole finalHole = getFinalHole(hole);
					other.setFinalHole(finalHole);
					MenuGame.moveNumberToFinalHole(other,finalHole);
				}
			}
			
		Log.d("GameManager", "END = ");
	}
	
	
	
	/**
	 * Picks the hole three places further along holes, wrapping around: with six holes, index 1
	 * gives 4 and index 4 gives (4+3)%6 = 1. The chosen hole is pulsed to double size and back
	 * over two seconds.
	 */
	private static Hole getFinalHole(Hole oppositeHole){
		//get opposite hole
		int index = holes.indexOf(oppositeHole);
		index = ( index +3) % holes.size();
		
		Hole hole = holes.get(index);
		CCSequence actionSet = CCSequence.actions(CCScaleBy.action(1.0F, 2.0F), CCScaleBy.action(1.0F, 0.5F));
		hole.runAction(actionSet);
		
		Log.d("tag", "oppositeHole "+oppositeHole.getPositionInt()+", index "+index+", final hole = "+hole.getPositionInt());

		return hole;
	}
	
	/**
	 * The potted ball is excluded by equals because it may not be marked out of game yet; Ball
	 * only flags it in its next draw.
	 */
	private static boolean isTheFinalBall(Ball ball){
		boolean result = true;
		synchronized (GameLayer.balls) {
			for(Ball ball2 : GameLayer.balls){
				if(ball2.getColorBall() == ball.getColorBall() && ball2.equals(ball) == false && ball2.isOutOfGame() == false){
					result =  false;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Counts balls of the player's color whose out-of-game flag equals earned, so true gives
	 * potted balls and false the ones left; a player with no color gets 0.
	 */
	public static int getNumberOfBallsEarned(Player player, boolean earned){
		int number= 0;
		if(player.getColor() != Constants.NO_COLOR){
			synchronized (GameLayer.balls) {
				for(Ball ball : GameLayer.balls){
					if(ball.getColorBall() == player.getColor() && ball.isOutOfGame() == earned){
						number++;
					}
				}
			}
		}
		return number;
	}
	
	private static void youWin(){
		Log.d("GameManager", "YOU WIN " + actualPlayer);
		// Posted to the main thread because the dialog is built and shown from there, not the
		// drawing thread. It takes the player read here, as the turn may pass before it runs.
		final int player = actualPlayer;
		Main.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				DialogGameOverWin dialog = new DialogGameOverWin(true,player);
				dialog.show();
			}
		});
		
	}
	
	private static void youLoose(){
		Log.d("GameManager", "YOU LOOSE ");
		final int player = actualPlayer;
		Main.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				DialogGameOverWin dialog = new DialogGameOverWin(false,player);
				dialog.show();
			}
		});
		
	}
	/**
	 * Set while any ball moves, so only the first still frame after movement hands the turn on,
	 * not every still frame.
	 */
	static boolean wasMoving = false;
	public static void isMoving(boolean isMoving){
		allBallsSleeping = !isMoving;
		if(allBallsSleeping == false){
			wasMoving = true;
		}else{//allBallsSleeping is true
			if(wasMoving){
				nextPlayer();
				wasMoving = false;
			}
		}
	}
	
	public static boolean isAllBallsSleeping() {
		return allBallsSleeping;
	}
	
	/**
	 * Spends one shot; at 0 or below the turn wraps to the next player (with two players index 1
	 * becomes 0), and the new player starts with one shot.
	 */
	public static void  nextPlayer(){
		numberShoot --;
		if(numberShoot <= 0){
			actualPlayer = (actualPlayer+1)%getPlayers().size();
			numberShoot = 1;
			MenuGame.playerActual(actualPlayer);
		}
	}
	
	
	public static int getGamePlayersNumber(){
		return RequiosDelMenu.requiosDelMenuPrepareForPlay.size();
	}
	
	static int lastNumberOfPlayers = 0;
	/**
	 * Clears players so the next getPlayers call rebuilds them, and the turn state of the last shot;
	 * lastNumberOfPlayers is left as is.
	 */
	public static void resetGame(){
		actualPlayer = 0;
		numberShoot = 1;
		wasMoving = false;
		players = null;
		WorldMine.resetWorld();
	}
	
	public static void restartGame(){
		GameManager.resetGame();
		GameLayer.getInstance().reinitLayer();
	}
	
	/**
	 * Checks every player, the current one included.
	 */
	public static boolean otherHasThisColor(int colorBall){
		for(Player player : getPlayers()){
			if(player.getColor() == colorBall){
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Codes not listed leave 0, a fully transparent color.
	 */
	public static int translateIntBallColorToARGBColor(int intballColor){
		int intResource = 0;
		Log.d("GameManager", "intballColor " +intballColor);
		switch(intballColor){
			case COLOR_WHITE :{
					intResource = Color.WHITE; 
			}break;
			case COLOR_BLACK :{
					intResource = Color.BLACK; 
			}break;
			case COLOR_BROWN :{
					intResource = Color.argb(255,255, 128, 64); 
			}break;
			case COLOR_RED :{
					intResource = Color.RED; 
			}break;
			case COLOR_YELLOW :{
					intResource = Color.YELLOW; 
			}break;
			case COLOR_GRAY :{
					intResource = Color.GRAY; 
			}break;
			case COLOR_BLUE :{
					intResource = Color.BLUE; 
			}break;
			case COLOR_LIGHT_BLUE :{
					intResource = Color.CYAN; 
			}break;
			case COLOR_PINK :{
					intResource = Color.MAGENTA; 
			}break;
		}
		
		return intResource;
	}
}
