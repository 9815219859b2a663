/*
 * Debug dialog that lets a tester pass the turn, fade the dialog so the table shows through, and
 * move any ball by typing new body coordinates. The constructor builds the layout through
 * DialogFather and then wires the three parts. Each list row is bound through a WrapperDebug
 * holder that caches its views and attaches a listener for the ball shown. That listener reads the
 * two fields of the same row when OK is pressed.
 */
package com.belmerel.requio_billar.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.libraryutility.views.ToastAsinc;
import com.belmerel.requio_billar.constants.Constants;
import com.belmerel.requio_billar.layers.GameLayer;
import com.belmerel.requio_billar.managers.GameManager;
import com.belmerel.requio_billar.objects.Ball;

import java.util.List;

import com.belmerel.requio_billar.main.R;
import org.jbox2d.common.Vec2;

public class DialogDebug extends DialogFather {

	
	
	public DialogDebug() {
		
		super(R.layout.test_dialog);
		
		initNextPlayer();
		
		initAlphaButton();
		
		initListBalls();
		
		
	}

	private void initNextPlayer() {
		
		findViewById(R.id.buttonNextPlayer).setOnClickListener(new OnClickListenerNextPlayer());
		
	}
	private void initAlphaButton() {
		
		findViewById(R.id.ButtonAlpha).setOnClickListener(new OnClickListenerAlphaButton());
		
	}
	private void initListBalls() {
		
		ListView listViewChangePosition = (ListView) findViewById(R.id.listViewChangePosition);
		
		listViewChangePosition.setDividerHeight(0);
		
		// The adapter is given GameLayer.balls itself, so rows reflect whatever that list holds
		// when they are drawn.
		listViewChangePosition.setAdapter(new ListAdapterBallsPositionChange(getContext()
				, GameLayer.balls));
		
		
	}

	

	private class OnClickListenerAlphaButton implements View.OnClickListener{

		/**
		 * Tracks whether the dialog is currently faded, so each tap animates the other way.
		 */
		boolean isAlpha = false;
		
		@Override
		public void onClick(View v) {
			
			Animation animAlpha;
			
			// Fades between full and 0.2 opacity over one second; setFillAfter keeps the end
			// opacity once the animation stops.
			if(isAlpha)
				 animAlpha = new AlphaAnimation(0.2f, 1f);
			else
				 animAlpha = new AlphaAnimation(1, 0.2f);
			
			  animAlpha.setDuration( 1000 );
			  animAlpha.setFillAfter(true);
			  findViewById(R.id.FrameLayoutDialog).startAnimation(animAlpha);  
			  
			  isAlpha = !isAlpha;
			
		}
		
	}
	
	
	private class OnClickListenerNextPlayer implements View.OnClickListener{

		@Override
		public void onClick(View v) {	
			GameManager.nextPlayer();
		}
		
	}	
	public class ListAdapterBallsPositionChange extends ArrayAdapter<Ball>{
		
		
		public ListAdapterBallsPositionChange(Context context, List<Ball> objects) {
			// getView is overridden, so the resource id passed here is never inflated by the
			// adapter.
			super(context,1, objects);
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			
			Ball bola = getItem(position);

			View v = convertView;
			// Rows are recycled: a new row gets a WrapperDebug in its tag, and a reused one keeps
			// its holder and is rebound to the new ball.
			if (v == null) {

				v = ActivityUtility.inflateView(R.layout.row_test, null);
				v.setTag(new WrapperDebug(v));
			}

			WrapperDebug tag = (WrapperDebug) v.getTag();		

			
			tag.setButtonOK(bola);

			return v;
			
		}
		
	}

	/**
	 * View holder for one row: each view is looked up on first use and cached in its field.
	 */
	public class WrapperDebug{
		
		View base;
		TextView colorView;
		TextView initPosition;
		EditText xView;
		EditText yView;
		
		
		Button ok;
				
		public WrapperDebug(View base) {
			this.base = base;
			
			
			
		}

		
		private void setColorView(int color, int position){
			
			if(colorView == null)
				colorView = (TextView) base.findViewById(R.id.ImageViewColor);
			
			// The black ball is chosen by its position number before its color is checked. Blue
			// gets white text and other colors get black text, for contrast.
			if(position == Constants.BLACK_BALL_POSITION){
				
				colorView.setBackgroundColor(Color.BLACK);
				colorView.setTextColor(Color.WHITE);
				
			}else if(color == GameManager.COLOR_BLUE){
				
				colorView.setBackgroundColor(GameManager.translateIntBallColorToARGBColor(color));
				colorView.setTextColor(Color.WHITE);
				
			}else{
				colorView.setBackgroundColor(GameManager.translateIntBallColorToARGBColor(color));
				colorView.setTextColor(Color.BLACK);
			}
			
				colorView.setText(String.valueOf(position));
			
				
		}
		private void setInitPosition(float x, float y){
			
			if(initPosition == null)
			initPosition = (TextView) base.findViewById(R.id.TextViewPosition);
			
			String format = "x: %.3f y: %.3f";
			
			initPosition.setText(String.format(format, x , y));
			
		}
			
		private void setX(float x){
			
			if(xView == null)
				
				xView = (EditText) base.findViewById(R.id.editTextX);
			
			xView.setText(String.valueOf(x));
			
		
		}
		private void setY(float y){
			
			if(yView == null)
				
				yView = (EditText) base.findViewById(R.id.editTextY);
			
			yView.setText(String.valueOf(y));
			
		}
		
		/**
		 * Binds a row: it shows the ball's color and number and copies its body position into the
		 * two edit fields and the position label. It also replaces the OK listener, since the row
		 * may have been showing another ball.
		 */
		public void setButtonOK(Ball ball){
			
			if(ok == null)
				ok = (Button) base.findViewById(R.id.ButtonOK);
			
			setColorView(ball.getColorBall(), ball.getPositionBall());	
			
			// These are physics body coordinates, not screen pixels.
			float x = ball.getBody().getPosition().x;
			float y = ball.getBody().getPosition().y;
			
			setX(x);
			setY(y);

			setInitPosition(x , y );		
			ok.setOnClickListener(new OnClickListenerChangeBallPosition(ball));			
		
			
		}

		public class OnClickListenerChangeBallPosition implements View.OnClickListener{

			Ball ball;
			
			
			
			public OnClickListenerChangeBallPosition(Ball ball) {
				super();
				this.ball = ball;
			}



			@Override
			public void onClick(View v) {

				// A malformed number throws from parseFloat and lands in the catch, which shows a
				// toast and leaves the ball where it was.
				try{
					// A ball that is out of the game is not moved; the user is told so instead.
					if(!ball.isOutOfGame()){						
						float xf = Float.parseFloat(xView.getText().toString());
						float yf = Float.parseFloat(yView.getText().toString());
						
						ball.getBody().setXForm(new Vec2(xf, yf), 0.0f);
						
					}else{
						ToastAsinc.show(R.string.the_ball_where_out_of_game, Toast.LENGTH_LONG);
					}
				}catch(Exception ex){			
					ToastAsinc.show(R.string.error_float_parse, Toast.LENGTH_LONG);
					ex.printStackTrace();
				}
			}
			
		}


		

		
		
		
	}
	
}
