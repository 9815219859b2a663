/*
 * End-of-game dialog that pauses the director, adjusts the current player's score, and shows a win
 * or lose line with a ranking of all players. initPositionList, which other dialogs also call,
 * builds the ranking from a sorted copy of the players. On dismissal the director resumes and
 * GameManager restarts the game, so closing the dialog by any means starts the next game.
 */
package com.belmerel.requio_billar.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gi.libraryutility.main.ActivityUtility;
import com.belmerel.requio_billar.managers.GameManager;
import com.belmerel.requio_billar.objects.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.belmerel.requio_billar.main.R;
import org.cocos2d.nodes.CCDirector;

public class DialogGameOverWin extends DialogFather {

	boolean win;
	/**
	 * Zero-based index into GameManager.getPlayers(); shown to the user as that value plus one.
	 */
	int actualPlayer;
	TextView textViewWinnerLooser;
	ListView positionList;
	
	
	
	public DialogGameOverWin(boolean win, int actualPlayer) {
		super(R.layout.dialog_game_over_win);
		
		CCDirector.sharedDirector().onPause();
			
		this.win = win;
		this.actualPlayer = actualPlayer;
		
		textViewWinnerLooser = (TextView) findViewById(R.id.TextViewTypefacePlayerWinnerLooser);
		
		positionList = ((ListView) findViewById(R.id.listViewPlayersPosition));
		
		Player playerActual = GameManager.getPlayers().get(actualPlayer);
		
		String stringFormat;
		// A win adds 20 points and a loss takes away 30. This happens before the ranking below is
		// built, so the list already shows the new score.
		if(win){
			
			playerActual.incrementScore(20);
			stringFormat = initWinText(ActivityUtility.getActivityActual());
			
		}else{
		
			playerActual.incrementScore(-30);
			stringFormat = initLoseText(ActivityUtility.getActivityActual());
			
		}
		
		// The string resources are format strings that take the 1-based player number, so player
		// index 0 appears as 1.
		textViewWinnerLooser.setText(String.format(stringFormat, actualPlayer + 1));
		
		initPositionList(positionList);
		
		setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				CCDirector.sharedDirector().onResume();
				GameManager.restartGame();
			}
		});
		
	}
	
	public static void initPositionList(ListView lv){
		
		lv.setDividerHeight(0);
		
		// Sorts a copy, so the shared player list keeps each player at its turn's index.
		List<Player> players = new ArrayList<Player>(GameManager.getPlayers());
		Collections.sort(players, new ComparatorPlayers());
		
		lv.setAdapter( new ArrayAdapterMine(lv.getContext(), players));
		
	}
	
	private String  initWinText(Context context){
		
		return context.getResources().getString(R.string.player_win);
		
	}
	
	private String  initLoseText(Context context){
		
		return context.getResources().getString(R.string.player_lose);
		
	}

	private static class ArrayAdapterMine extends ArrayAdapter<Player>{
		
		
		public ArrayAdapterMine(Context context, List<Player> objects) {		
			// getView is overridden, so the resource id passed here is never used by the adapter.
			super(context, -1 , objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Player p = getItem(position);
					
			View view = convertView;
			if (view == null) {
				
				view = ActivityUtility.inflateView(R.layout.row_player_position, null);
				view.setTag(new WrapperPlayer(view));				
			}
			
			WrapperPlayer tag = (WrapperPlayer) view.getTag();		
			
			tag.setColor(p.getColor());
			// The number shown comes from the player's own position, not the row index, so it
			// stays correct after sorting.
			tag.setPlayerNumber(p.getPosition()+1);
			tag.setScore(p.getScore());
					
			return view;		
		}
	}
	
	/**
	 * View holder for one ranking row, finding each view on first use and caching it.
	 */
	private static class WrapperPlayer{
		
		View base;

		TextView playerNumber;
		ImageView colorView;
		TextView scoreView;
		
		public WrapperPlayer(View base) {
			this.base = base;
		}

		public void setPlayerNumber(int playerNumber) {
			
			if(this.playerNumber == null)
				this.playerNumber = (TextView) base.findViewById(R.id.TextViewPlayerNumber);
				
			this.playerNumber.setText(initText(R.string.player , playerNumber));
			
		}
		
		/**
		 * Fills a format string resource with one integer.
		 */
		private String initText(int id, int num){
			
			return String.format(base.getContext().getResources().getString(id), num);
			
		}

		public void setScore(int score) {

			if(this.scoreView == null)
				this.scoreView = (TextView) base.findViewById(R.id.TextViewScore);
				
			this.scoreView.setText(initText(R.string.score, score));
			
		}

		public void  setColor(int c) {

			if(this.colorView == null)
				this.colorView = (ImageView) base.findViewById(R.id.ImageViewColorPlayer);
			
			this.colorView.setBackgroundColor(GameManager.translateIntBallColorToARGBColor(c));
			
		}
		
		
	}


	private static class ComparatorPlayers implements Comparator<Player>{

		@Override
		public int compare(Player p1, Player p2) {
			// Sorts by score, highest first: for scores 50 and 20, compare gives 20 - 50 = -30, so
			// the player with 50 comes first.
			return p2.getScore() - p1.getScore();
		}
		
	}

	
}
