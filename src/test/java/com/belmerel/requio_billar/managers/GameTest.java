/*
 * Plays a game started from the menu through GameDriver and the game's managers. It covers drag
 * shots, pockets, scores, turns, the final hole, the black ball's win or loss, and the back,
 * restart and debug dialogs. Before each test every media player created is collected, Main
 * starts, the turn state is reset and play is tapped. Balls are found by index in GameLayer.balls:
 * 11 is white, 10 is black, and 0 and 15 carry the two colours.
 */
package com.belmerel.requio_billar.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belmerel.genericlibrary.jbox2d.WorldMine;
import com.belmerel.requio_billar.constants.Constants;
import com.belmerel.requio_billar.layers.GameDriver;
import com.belmerel.requio_billar.layers.GameLayer;
import com.belmerel.requio_billar.main.Main;
import com.belmerel.requio_billar.main.R;
import com.belmerel.requio_billar.objects.Ball;
import com.belmerel.requio_billar.objects.BallWhite;
import com.belmerel.requio_billar.objects.MenuGame;
import com.belmerel.requio_billar.objects.Player;
import com.belmerel.requio_billar.views.DialogDebug;
import com.belmerel.requio_billar.views.DialogEstasSeguroDeQueQuieresSalir;
import com.belmerel.requio_billar.views.DialogGameOverWin;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCSprite;
import org.jbox2d.common.Vec2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** A game started from the menu: shot, pockets, scores and dialogs, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	Main main;
	List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();
	Player first, second;
	int colorFirst, colorSecond;

	@Before
	public void startAGame() {
		// Every source reports a 100 ms duration and no preparation delay, so created players get
		// ready at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Shadows are recorded in creation order, which is how the assertions find which sound was
		// made.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		main = GameDriver.start();
		// the turn state of a new process
		GameManager.resetGame();
		GameDriver.play(main);
		first = GameManager.getPlayers().get(0);
		second = GameManager.getPlayers().get(1);
		colorFirst = GameLayer.balls.get(0).getColorBall();
		colorSecond = GameLayer.balls.get(15).getColorBall();
	}

	private Ball white() {
		return GameLayer.balls.get(11);
	}

	private Ball black() {
		return GameLayer.balls.get(10);
	}

	private List<Ball> ballsOf(int color) {
		List<Ball> balls = new ArrayList<Ball>();
		for (Ball ball : GameLayer.balls)
			if (ball.getColorBall() == color && ball.getPositionBall() != Constants.BLACK_BALL_POSITION && !(ball instanceof BallWhite))
				balls.add(ball);
		return balls;
	}

	/**
	 * setXForm takes world units, so pixels are divided by the PTM ratio; zeroing the velocity
	 * leaves the ball at rest there.
	 */
	private void placeAtRest(Ball ball, float x, float y) {
		ball.getBody().setXForm(new Vec2(x / WorldMine.getPTMRatio(), y / WorldMine.getPTMRatio()), 0);
		ball.getBody().setLinearVelocity(new Vec2());
	}

	/**
	 * A press followed by two moves across the white ball, from fromX to toX, without lifting the
	 * finger.
	 */
	private void drag(float fromX, float toX, float y) {
		GameDriver.touch(main, MotionEvent.ACTION_DOWN, fromX, y);
		GameDriver.touch(main, MotionEvent.ACTION_MOVE, fromX, y);
		GameDriver.touch(main, MotionEvent.ACTION_MOVE, toX, y);
	}

	@Test
	public void aDragAcrossTheRestingWhiteBallShootsItAndTheTurnPassesOnceAllRest() {
		Ball white = white(), struck = GameLayer.balls.get(15);
		float whiteX = white.getPosition().x, struckX = struck.getPosition().x;
		// Dragging from 25 px to 15 px right of the white ball shoots it left, and creates exactly
		// one sound, the first push.
		drag(whiteX + 25, whiteX + 15, white.getPosition().y);
		assertEquals(1, sounds.size());
		assertEquals(R.raw.bola_blanca_primer_empuje, sounds.get(0).getSourceResId());
		GameDriver.idle(1);
		assertTrue(white.getPosition().x < whiteX - 100);
		assertTrue(struck.getPosition().x != struckX);
		assertFalse(GameManager.isAllBallsSleeping());
		// A drag while balls still roll creates no new player, so no shot is taken.
		drag(white.getPosition().x + 40, white.getPosition().x + 10, white.getPosition().y);
		assertEquals("no shot while the balls roll", 1, sounds.size());

		// Twenty seconds is long enough for every ball to leave the game or drop below 0.1 and
		// stay within 800x480, and for the turn to pass to index 1.
		GameDriver.idle(20);
		assertTrue(GameManager.isAllBallsSleeping());
		for (Ball ball : GameLayer.balls) {
			assertTrue(ball.isOutOfGame() || ball.getBody().getLinearVelocity().length() < 0.1);
			float x = ball.getPosition().x, y = ball.getPosition().y;
			assertTrue("on the table", ball.isOutOfGame() || x > 0 && x < 800 && y > 0 && y < 480);
		}
		assertEquals(1, GameManager.actualPlayer);
	}

	@Test
	public void aNewPressOnTheWhiteBallDoesNotShootFromWhereTheLastPressEnded() {
		Ball white = white();
		float x = white.getPosition().x, y = white.getPosition().y;
		// The first drag ends at (120, 100), away from the ball; a new press on the ball must not
		// shoot from that old end, so the ball stays put and no sound is made.
		drag(100, 120, 100);
		GameDriver.touch(main, MotionEvent.ACTION_DOWN, x, y);
		GameDriver.touch(main, MotionEvent.ACTION_MOVE, x, y);
		GameDriver.idle(0.5f);
		assertEquals(x, white.getPosition().x, 0);
		assertTrue(sounds.isEmpty());
	}

	@Test
	public void ballsTouchAtTheSizeTheyAreDrawn() {
		Ball one = ballsOf(colorFirst).get(0), other = ballsOf(colorFirst).get(1);
		// The drawn diameter is content height times scale; placed 0.9 of it apart, the two balls
		// are pushed out to one diameter apart, within a pixel.
		float size = one.getContentSize().height * one.getScale();
		placeAtRest(one, 400, 150);
		placeAtRest(other, 400 + size * 0.9f, 150);
		GameDriver.idle(0.5f);
		assertEquals(size, other.getPosition().x - one.getPosition().x, 1);
	}

	@Test
	public void aBallThatStaysInAHoleIsPottedWithItsSoundAndSetBesideItsPlayersNumber() throws Exception {
		Ball ball = ballsOf(colorFirst).get(3);
		// At (35, 452), a hole near the top-left corner, the ball drops in within a second, gives
		// the first player its colour and 40 points, and plays the hole sound.
		placeAtRest(ball, 35, 452);
		GameDriver.idle(1);
		assertTrue(ball.isOutOfGame());
		assertEquals(colorFirst, first.getColor());
		assertEquals(40, first.getScore());
		assertEquals(R.raw.bola_en_agujero, sounds.get(sounds.size() - 1).getSourceResId());

		// The real sleep gives wall-clock time to work done off the looper and the idle runs what
		// it posts; the number sprite is the first entry in MenuGame's private static list.
		Thread.sleep(2000);
		GameDriver.idle(2);
		java.lang.reflect.Field field = MenuGame.class.getDeclaredField("sprites");
		field.setAccessible(true);
		CCSprite number = ((List<CCSprite>) field.get(null)).get(0);
		assertEquals(number.getPosition().y, ball.getPosition().y, 0.01);
		assertTrue(ball.getPosition().x > number.getPosition().x);
	}

	@Test
	public void leavingForTheMenuBeforeAPottedBallIsPlacedFailsNoThread() throws Exception {
		List<Throwable> failures = new java.util.concurrent.CopyOnWriteArrayList<Throwable>();
		// Uncaught exceptions from other threads are collected; leaving while the potted ball is
		// still being placed must leave the list empty.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
		try {
			placeAtRest(ballsOf(colorFirst).get(3), 35, 452);
			GameDriver.idle(1);
			back().findViewById(R.id.ButtonYes).performClick();
			Thread.sleep(2000);
			assertEquals("[]", failures.toString());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}

	@Test
	public void thePottedWhiteBallCostsOneAndComesBackToItsSpot() {
		Ball white = white();
		float spotX = white.getPosition().x, spotY = white.getPosition().y;
		placeAtRest(white, 35, 452);
		GameDriver.idle(1);
		// Potting the white ball costs the player at turn one point; three seconds later the ball
		// is back in play at its starting spot, within a pixel.
		assertEquals(-1, first.getScore());
		GameDriver.idle(3);
		assertFalse(white.isOutOfGame());
		assertEquals(spotX, white.getPosition().x, 1);
		assertEquals(spotY, white.getPosition().y, 1);
	}

	@Test
	public void potsScoreByColourAndGiveAnotherShotOrPassTheTurn() {
		List<Ball> own = ballsOf(colorFirst);
		// oneBallEarned is called directly with hole 0, with no physics involved; an own-colour
		// pot keeps player 0 on turn after nextPlayer.
		GameManager.oneBallEarned(own.get(0), GameManager.holes.get(0));
		assertEquals(colorFirst, first.getColor());
		assertEquals(40, first.getScore());
		GameManager.nextPlayer();
		assertEquals("own colour: another shot", 0, GameManager.actualPlayer);

		own.get(1).setOutOfGame(true);
		GameManager.oneBallEarned(own.get(2), GameManager.holes.get(0));
		GameManager.oneBallEarned(own.get(3), GameManager.holes.get(0));
		assertEquals(80, first.getScore());
		// Two pots earn only one extra shot: the first nextPlayer keeps player 0, and the second
		// passes to 1.
		GameManager.nextPlayer();
		GameManager.nextPlayer();
		assertEquals("shots do not pile up past one more", 1, GameManager.actualPlayer);

		GameManager.oneBallEarned(own.get(4), GameManager.holes.get(0));
		// Player 1 pots player 0's colour while having none: -5, still no colour, and the turn
		// goes back.
		assertEquals("another's colour, before claiming one", -5, second.getScore());
		assertEquals(Constants.NO_COLOR, second.getColor());
		GameManager.nextPlayer();
		assertEquals(0, GameManager.actualPlayer);

		GameManager.oneBallEarned(ballsOf(colorSecond).get(0), GameManager.holes.get(0));
		// Player 0 pots the other colour: 80 drops to 75 and the turn passes.
		assertEquals("a colour another player has is not claimed", 75, first.getScore());
		GameManager.nextPlayer();
		assertEquals(1, GameManager.actualPlayer);

		GameManager.oneBallEarned(white(), GameManager.holes.get(0));
		// The white ball takes player 1 from -5 to -6 and passes the turn.
		assertEquals(-6, second.getScore());
		GameManager.nextPlayer();
		assertEquals(0, GameManager.actualPlayer);
	}

	@Test
	public void aColoursLastBallGivesItsPlayerTheFinalHoleThreePlacesOn() {
		List<Ball> own = ballsOf(colorFirst);
		// The last ball of the colour, potted in hole 4, sets the final hole to (4 + 3) mod 6 = 1;
		// for the rival, hole 2 gives 5.
		GameManager.oneBallEarned(own.get(0), GameManager.holes.get(2));
		for (Ball ball : own.subList(0, 6))
			ball.setOutOfGame(true);
		GameManager.oneBallEarned(own.get(6), GameManager.holes.get(4));
		assertSame(GameManager.holes.get(1), first.getFinalHole());

		second.setColor(colorSecond);
		List<Ball> others = ballsOf(colorSecond);
		for (Ball ball : others.subList(0, 6))
			ball.setOutOfGame(true);
		GameManager.oneBallEarned(others.get(6), GameManager.holes.get(2));
		assertSame("a rival's last ball sets the rival's final hole", GameManager.holes.get(5), second.getFinalHole());
	}

	/**
	 * The player at turn has a colour and final hole 4; the black ball rolls slowly into the given
	 * hole while the rest lie still, so all come to rest in the frame in which it drops.
	 */
	private Dialog blackBallRollsInto(int hole) {
		first.setColor(colorFirst);
		first.setFinalHole(GameManager.holes.get(4));
		// For holes 0 to 2 the black ball starts 30 px below the hole and rolls up at 1 unit/s;
		// for the others it starts 30 px above and rolls down.
		float toward = hole < 3 ? 1 : -1;
		placeAtRest(black(), GameManager.holes.get(hole).getPosition().x, GameManager.holes.get(hole).getPosition().y - 30 * toward);
		black().getBody().setLinearVelocity(new Vec2(0, toward));
		GameDriver.idle(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogGameOverWin);
		// Only the player at turn is scored, so the second player stays at 0.
		assertEquals("the next player is not scored", 0, second.getScore());
		return dialog;
	}

	@Test
	public void theBlackBallWinsInTheFinalHoleThenDismissingStartsANewGame() {
		Dialog dialog = blackBallRollsInto(4);
		assertEquals(main.getString(R.string.player_win, 1),
				((TextView) dialog.findViewById(R.id.TextViewTypefacePlayerWinnerLooser)).getText().toString());
		assertEquals("-5 for the black ball, +20 for the win", 15, first.getScore());
		ListView ranking = dialog.findViewById(R.id.listViewPlayersPosition);
		// The first ranking row shows the winner's score through R.string.score.
		View row = ranking.getAdapter().getView(0, null, ranking);
		assertEquals(main.getString(R.string.score, first.getScore()),
				((TextView) row.findViewById(R.id.TextViewScore)).getText().toString());

		List<Ball> balls = GameLayer.balls;
		// Dismissing deals a new ball list and resets player 0's score to 0.
		dialog.dismiss();
		GameDriver.idle(0.1f);
		assertNotSame(balls, GameLayer.balls);
		assertEquals(0, GameManager.getPlayers().get(0).getScore());
	}

	@Test
	public void theBlackBallLosesAnywhereElse() {
		Dialog dialog = blackBallRollsInto(1);
		assertEquals(main.getString(R.string.player_lose, 1),
				((TextView) dialog.findViewById(R.id.TextViewTypefacePlayerWinnerLooser)).getText().toString());
		assertEquals("-5 for the black ball, -30 for the loss", -35, first.getScore());
	}

	private Dialog back() {
		// Back must be handled, and once posted work runs, DialogEstasSeguroDeQueQuieresSalir must
		// be showing.
		assertTrue(GameDriver.key(main, KeyEvent.KEYCODE_BACK));
		GameDriver.idle(0.1f);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogEstasSeguroDeQueQuieresSalir && dialog.isShowing());
		return dialog;
	}

	@Test
	public void backInAGamePausesWithTheRankingAndNoCarriesOn() {
		// Fifty points put the second player first in the ranking; the white ball's leftward
		// velocity makes the pause visible.
		second.incrementScore(50);
		Ball white = white();
		white.getBody().setLinearVelocity(new Vec2(-10, 0));
		Dialog dialog = back();
		ListView ranking = dialog.findViewById(R.id.listViewPlayersPosition);
		assertEquals(2, ranking.getAdapter().getCount());
		assertSame(second, ranking.getAdapter().getItem(0));
		float x = white.getPosition().x;
		GameDriver.idle(1);
		assertEquals("paused", x, white.getPosition().x, 0);

		// No closes the dialog, the white ball moves left again within half a second, and the
		// player order is unchanged.
		dialog.findViewById(R.id.ButtonNo).performClick();
		assertFalse(dialog.isShowing());
		GameDriver.idle(0.5f);
		assertTrue(white.getPosition().x < x);
		assertSame("the players keep their turns", first, GameManager.getPlayers().get(0));
	}

	@Test
	public void backInAGameThenYesGoesToTheMenu() {
		back().findViewById(R.id.ButtonYes).performClick();
		GameDriver.idle(1.5f);
		assertEquals("MenuLayer", GameDriver.runningScene());
		assertSame(Main.menuLayer, Main.getLayerActual());
	}

	@Test
	public void backInAGameThenRestartWhileAShotRollsStartsANewGameOnPlayerOne() {
		// With a score and a rolling shot in place, Restart gives player 0 the turn, 16 new balls,
		// a score of 0 and a running GameLayer.
		first.incrementScore(40);
		List<Ball> balls = GameLayer.balls;
		Ball white = white();
		drag(white.getPosition().x + 25, white.getPosition().x + 15, white.getPosition().y);
		GameDriver.idle(0.5f);
		back().findViewById(R.id.ButtonRestart).performClick();
		GameDriver.idle(0.5f);
		assertEquals(0, GameManager.actualPlayer);
		assertNotSame(balls, GameLayer.balls);
		assertEquals(16, GameLayer.balls.size());
		assertEquals(0, GameManager.getPlayers().get(0).getScore());
		assertEquals("GameLayer", GameDriver.runningScene());
	}

	@Test
	public void menuKeyInAGameOpensTheDebugDialog() {
		// The menu key shows DialogDebug at once, without an idle.
		assertTrue(GameDriver.key(main, KeyEvent.KEYCODE_MENU));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogDebug && dialog.isShowing());

		dialog.findViewById(R.id.buttonNextPlayer).performClick();
		assertEquals(1, GameManager.actualPlayer);

		View frame = dialog.findViewById(R.id.FrameLayoutDialog);
		// Each click on ButtonAlpha switches the frame's animation between ending alpha 0.2 and 1.
		dialog.findViewById(R.id.ButtonAlpha).performClick();
		assertEquals(0.2f, alphaAtEnd(frame.getAnimation()), 0.001);
		dialog.findViewById(R.id.ButtonAlpha).performClick();
		assertEquals(1f, alphaAtEnd(frame.getAnimation()), 0.001);

		ListView list = dialog.findViewById(R.id.listViewChangePosition);
		// There is one row per ball, and row 3 shows ball 3's body position to three decimals.
		assertEquals(16, list.getAdapter().getCount());
		Ball ball = GameLayer.balls.get(3);
		View row = list.getAdapter().getView(3, null, list);
		assertEquals(String.format("x: %.3f y: %.3f", ball.getBody().getPosition().x, ball.getBody().getPosition().y),
				((TextView) row.findViewById(R.id.TextViewPosition)).getText().toString());
		((EditText) row.findViewById(R.id.editTextX)).setText("5.5");
		((EditText) row.findViewById(R.id.editTextY)).setText("-6");
		// OK moves the body to the typed x and y.
		row.findViewById(R.id.ButtonOK).performClick();
		assertEquals(5.5f, ball.getBody().getPosition().x, 0);
		assertEquals(-6f, ball.getBody().getPosition().y, 0);

		((EditText) row.findViewById(R.id.editTextX)).setText("five");
		// An unparsable x shows the parse-error toast; once the ball is out of the game, the
		// out-of-game toast appears while x is still "five".
		row.findViewById(R.id.ButtonOK).performClick();
		GameDriver.idle(0.1f);
		assertEquals(main.getString(R.string.error_float_parse), ShadowToast.getTextOfLatestToast());
		ball.setOutOfGame(true);
		row.findViewById(R.id.ButtonOK).performClick();
		GameDriver.idle(0.1f);
		assertEquals(main.getString(R.string.the_ball_where_out_of_game), ShadowToast.getTextOfLatestToast());
	}

	private float alphaAtEnd(Animation animation) {
		Transformation transformation = new Transformation();
		// Starting at time 0 and sampling at the duration gives the alpha the animation ends on.
		animation.setStartTime(0);
		animation.getTransformation(animation.getDuration(), transformation);
		return transformation.getAlpha();
	}
}
