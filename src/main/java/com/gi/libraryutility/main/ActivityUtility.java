/*
 * A base Activity that, on every create and resume, stores itself in a static field and builds a
 * fresh Handler, so the static helpers can inflate views, post runnables, read the screen size and
 * start activities without being handed an Activity. Those helpers read getActivityActual(), which
 * stays null until some subclass instance has run onCreate, so calling them earlier fails. Screen
 * size is read once and then cached. Extras passed to the started activity use the keys PARAM1 to
 * PARAM5, in order.
 */
package com.gi.libraryutility.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gi.libraryutility.util.lock.WakeLockUtility;

public class ActivityUtility extends Activity {
	
	private static ActivityUtility activityActual;
	public static Handler handlerStatic;
	/**
	 * -1 means not yet read; after the first read the values are never refreshed, so later display
	 * changes such as a rotation are not picked up.
	 */
	private static int height=-1, width=-1;
	private static String tag = "ActivityUtility";
	public static String PARAM1 = "param1";
	public static String PARAM2 = "param2";
	public static String PARAM3 = "param3";
	public static String PARAM4 = "param4";
	public static String PARAM5 = "param5";
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        actualizateActivityActual();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        actualizateActivityActual();
        // The wake lock call here pairs with stopWakeLock in onPause, so it spans only the time
        // the activity is in the foreground.
        WakeLockUtility.wakeLock(this);
	}
	
	@Override
	protected void onPause() {		
		super.onPause();
		WakeLockUtility.stopWakeLock();
	}
	
	public static Activity getActivityActual(){ return activityActual;}
	private void actualizateActivityActual(){
		activityActual = this;
		// new Handler() binds to the looper of the calling thread; lifecycle callbacks run on the
		// main thread, so anything posted through it runs on the UI thread.
		handlerStatic = new Handler();
	}
	
	
	public static void postRunnable(Runnable runnable){
		// Runnables posted before any instance has been created are dropped without notice.
		if(handlerStatic != null) handlerStatic.post(runnable);
	}
	
	public static View inflateView(int resource, ViewGroup viewToAdd){
		// attachToRoot is false so inflate returns the new view itself rather than the parent; the
		// parent is used only for layout params, and the view is then added by hand.
		View viewInflated = ((LayoutInflater) getActivityActual().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resource, viewToAdd, false);
		try {
			// If viewToAdd is null or refuses the child, the exception is swallowed and the
			// inflated but unattached view is still returned.
			viewToAdd.addView(viewInflated);
		} catch (Exception e) {
		}
		return viewInflated;
	}
	
	public static void setLinks(TextView textView, String description){
		ActivityUtility.setLinks(textView, description, false);
	}
	
	public static void setLinks(final TextView textView, final String description, final boolean textViewWithMoving) {
		textView.setLinksClickable(true);
		// Parse links into something clickable
		try {
			// Html.fromHtml turns tags such as anchors into spans; the links only respond to
			// touches when textViewWithMoving is true and LinkMovementMethod is installed.
			Spanned textSpan = Html.fromHtml(description);
			SpannableString ss = new SpannableString(textSpan);
				
			textView.setText(ss);
			
			//Start link browser when user touches it (if possible)
			if(textViewWithMoving) textView.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
	}
	
	public static void sleep(long timeSleep){
		// Zero or negative durations return at once; an interrupt is logged and ends the sleep
		// early. It blocks the calling thread, so calling it on the UI thread freezes the screen.
		if(timeSleep>0){
			try {
				Thread.sleep(timeSleep);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public static Handler getHandlerStatic() {
		return handlerStatic;
	}

	public static void setHandlerStatic(Handler handlerStatic) {
		ActivityUtility.handlerStatic = handlerStatic;
	}

	/**
	 * Gets the screen height in pixels.
	 */
	public static int getHeight() {
		if(height==-1) loadHeightAndWidthScreen();
		return height;
	}
	/**
	 * Gets the screen width in pixels.
	 */
	public static int getWidth() {
		if(width==-1) loadHeightAndWidthScreen();
		return width;
	}
	
	private static void loadHeightAndWidthScreen(){
		DisplayMetrics dm = new DisplayMetrics();
		// Needs a current activity; the metrics are those of its default display.
		getActivityActual().getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
	}
	
	
	private static Intent createIntent(Activity actualActivity, Class toGo){
		// Builds an explicit intent that targets the given class within this app's package.
		Intent intent = new Intent();
		intent.setClass(actualActivity, toGo);
		return intent;
	}
	
	public static void changeActivity(Class toGo){
		Intent intent = createIntent(getActivityActual(), toGo);
		getActivityActual().startActivity(intent);
	}
	public static void changeActivity(Class toGo, String param1){
		Intent intent = createIntent(getActivityActual(), toGo);
		intent.putExtra(PARAM1, param1);
		getActivityActual().startActivity(intent);
	}
	public static void changeActivity(Activity actualActivity, Class toGo, String param1){
		Intent intent = createIntent(actualActivity, toGo);
		intent.putExtra(PARAM1, param1);
		getActivityActual().startActivity(intent);
	}
	/**
	 * These instance overloads start the intent from this activity; actualActivity only serves as
	 * the intent's context.
	 */
	public void changeActivity(Activity actualActivity, Class toGo, String param1, String param2){
		Intent intent = createIntent(actualActivity, toGo);
		intent.putExtra(PARAM1, param1);
		intent.putExtra(PARAM2, param2);
		startActivity(intent);
	}
	
	public void changeActivity(Activity actualActivity, Class toGo, String param1, String param2, String param3){
		Intent intent = createIntent(actualActivity, toGo);
		intent.putExtra(PARAM1, param1);
		intent.putExtra(PARAM2, param2);
		intent.putExtra(PARAM3, param3);
		startActivity(intent);
	}
	
	public void changeActivity(Activity actualActivity, Class toGo, String param1, String param2, String param3, String param4){
		Intent intent = createIntent(actualActivity, toGo);
		intent.putExtra(PARAM1, param1);
		intent.putExtra(PARAM2, param2);
		intent.putExtra(PARAM3, param3);
		intent.putExtra(PARAM4, param4);
		startActivity(intent);
	}
	
	public void changeActivity(Activity actualActivity, Class toGo, String param1, String param2, String param3, String param4, String param5){
		Intent intent = createIntent(actualActivity, toGo);
		intent.putExtra(PARAM1, param1);
		intent.putExtra(PARAM2, param2);
		intent.putExtra(PARAM3, param3);
		intent.putExtra(PARAM4, param4);
		intent.putExtra(PARAM5, param5);
		startActivity(intent);
	}

}
