/*
 * Confirmation dialog shown during play that pauses the cocos2d director while it is open. It
 * offers three choices: back to the main menu, restart, or carry on. It scales in like
 * DialogFather and shows the current ranking through DialogGameOverWin.initPositionList. Each
 * choice dismisses the dialog and resumes the director; the main menu choice also frees the game
 * layer and fades to the menu scene, and restart reinitialises the game layer in place.
 */
package com.belmerel.requio_billar.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;

import com.gi.libraryutility.main.ActivityUtility;
import com.belmerel.requio_billar.layers.GameLayer;
import com.belmerel.requio_billar.main.Main;
import com.belmerel.requio_billar.managers.GameManager;

import com.belmerel.requio_billar.main.R;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFadeTransition;

public class DialogEstasSeguroDeQueQuieresSalir extends Dialog{
	
		
	public DialogEstasSeguroDeQueQuieresSalir() {
		
		super(ActivityUtility.getActivityActual(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		setContentView(R.layout.return_to_main_menu);
		
		startAnimation();
		
		findViewById(R.id.ButtonYes).setOnClickListener(new OnClickListenerGoToMainMenu());
		findViewById(R.id.ButtonRestart).setOnClickListener(new OnClickListenerRestart());
		findViewById(R.id.ButtonNo).setOnClickListener(new OnClickListenerDismiss());
		
		// Paused here and resumed by every exit path, including a dismissal by the back key,
		// through the dismiss listener.
		CCDirector.sharedDirector().onPause();
		
		DialogGameOverWin.initPositionList((ListView) findViewById(R.id.listViewPlayersPosition));

		setOnDismissListener(new OnClickListenerDismiss());

	}

	private void startAnimation(){
		
		Animation goOutAnimation= new ScaleAnimation(0,  1,0, 1, 
				Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		
		goOutAnimation.setDuration(500);
		
		Log.d("tag", "findViewById(R.id.FrameLayoutDialog) " + findViewById(R.id.FrameLayoutDialog) );
		
		findViewById(R.id.FrameLayoutDialog).startAnimation(goOutAnimation); 
		
	}
	
	/**
	 * Serves both as the No button listener and as the dialog's dismiss listener, and the flag
	 * keeps the dismiss listener from calling dismiss again. dismiss() from the No button fires
	 * that listener, which resumes the director as well.
	 */
	public class OnClickListenerDismiss implements View.OnClickListener, OnDismissListener{
		
		
		boolean dismissed = false;
		
		@Override
		public void onClick(View v) {
			
			if(!dismissed)
				 DialogEstasSeguroDeQueQuieresSalir.this.dismiss();

			CCDirector.sharedDirector().onResume();
		}

		@Override
		public void onDismiss(DialogInterface dialog) {

			dismissed = true;
			onClick(null);

		}
		
	}
	public class OnClickListenerGoToMainMenu implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			DialogEstasSeguroDeQueQuieresSalir.this.dismiss();
			GameManager.resetGame();
			
			CCDirector.sharedDirector().onResume();
			
			GameLayer.freeMemory();
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(
					1f, Main.menuLayer.getScene()));
		}
	}
	

	public class OnClickListenerRestart implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			DialogEstasSeguroDeQueQuieresSalir.this.dismiss();
			GameManager.resetGame();
			
			CCDirector.sharedDirector().onResume();	
			
			// Any exception from reinitLayer is only printed, after the dialog is already gone and
			// the director resumed.
			try {
				
			 	GameLayer.getInstance().reinitLayer();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	
}
