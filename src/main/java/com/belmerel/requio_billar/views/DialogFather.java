/*
 * Base for full-screen translucent dialogs: it builds a dialog on the current activity with the
 * given layout and scales its content in from nothing over half a second.
 */
package com.belmerel.requio_billar.views;

import android.app.Dialog;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.gi.libraryutility.main.ActivityUtility;

import com.belmerel.requio_billar.main.R;

public class DialogFather extends Dialog{

	public DialogFather(int layout) {		
		super(ActivityUtility.getActivityActual(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		setContentView(layout);
		
		startAnimation();
		
	}
	
	private void startAnimation(){
		
		Animation goOutAnimation= new ScaleAnimation(0,  1,0, 1, 
				Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		
		goOutAnimation.setDuration(500);
		
		// The layout must contain a view with id FrameLayoutDialog; the scale runs from 0 to 1
		// around its centre.
		findViewById(R.id.FrameLayoutDialog).startAnimation(goOutAnimation); 
		
	}

	
}
