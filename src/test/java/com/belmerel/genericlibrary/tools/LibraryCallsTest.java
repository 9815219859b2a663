/*
 * Calls library methods directly against a Main started by GameDriver. It covers the random node
 * animation, the ghost move, percentage scaling, activity changes with extras, HTML links,
 * preferences, interstitial ads and the megabyte formatter. Each test gets a fresh game and a
 * sprite on the menu layer, and GameDriver.idle advances the main looper so actions and posted
 * work run.
 */
package com.belmerel.genericlibrary.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.belmerel.adsense_father.AdmobViewFactory;
import com.belmerel.genericlibrary.constants.CoordinaterScaler;
import com.belmerel.requio_billar.layers.GameDriver;
import com.belmerel.requio_billar.main.Main;
import com.belmerel.requio_billar.managers.DebugManager;
import com.gi.libraryutility.main.ActivityUtility;
import com.gi.libraryutility.util.preference.PreferencesGeneric;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The libraries' public calls that no screen of the game reaches. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

	Main main;
	CCSprite node;

	@Before
	public void start() {
		main = GameDriver.start();
		// A 30x30 region of splash.png gives the node a size, and adding it to the menu layer puts
		// it in the running scene.
		node = CCSprite.sprite("splash.png", CGRect.make(80, 310, 30, 30));
		Main.menuLayer.addChild(node);
	}

	@Test
	public void aleatoryAnimationStartsANewActionOnlyInTheSlotsWhoseActionIsDone() {
		// Zero-length delays finish on the first tick, so after the 0.1 s idle both count as done.
		CCAction rotate = CCDelayTime.action(0), move = CCDelayTime.action(0);
		node.runAction(rotate);
		node.runAction(move);
		GameDriver.idle(0.1f);
		// With the node off screen, the later bounds checks show that the new move brings it back
		// into the 800x480 window.
		node.setPosition(-100, -100);
		// Slot 0 holds the finished rotate, slot 1 nothing and slot 2 the finished move; the scale
		// assertion below shows the empty slot gets no zoom.
		CCAction[] actions = { rotate, null, move };
		AnimationCocos2D.aleatoryAnimation(node, true, 0f, 1f, actions);
		CCAction moving = actions[2];
		assertNotSame("the new move takes its slot", move, moving);
		AnimationCocos2D.aleatoryAnimation(node, true, 0f, 1f, actions);
		// Slot 2 now holds a running move, so a second call keeps the same object there.
		assertSame("a running move is not started again", moving, actions[2]);
		GameDriver.idle(1.1f);
		assertNotEquals(0f, node.getRotation(), 0);
		assertTrue(node.getPosition().x >= 0 && node.getPosition().x <= 800);
		assertTrue(node.getPosition().y >= 0 && node.getPosition().y <= 480);
		assertEquals("no zoom without a finished zoom", 1f, node.getScale(), 0);

		// The second call passes false and null with a finished action only in the middle slot;
		// after two seconds neither rotation nor scale changes any more.
		AnimationCocos2D.aleatoryAnimation(node, false, null, 1f, new CCAction[] { null, rotate, null });
		GameDriver.idle(2);
		float rotation = node.getRotation(), scale = node.getScale();
		GameDriver.idle(0.5f);
		assertEquals("the rotation ended within two seconds", rotation, node.getRotation(), 0);
		assertEquals("the zoom ended within two seconds", scale, node.getScale(), 0);
	}

	@Test
	public void ghostMovePlacesTheNodeInsideTheBox() {
		AnimationCocos2D.ghostMove(node, 100, 50, 20, 10);
		CGPoint p = node.getPosition();
		assertTrue(p.x >= 100 && p.x <= 120 && p.y >= 50 && p.y <= 60);
	}

	@Test
	public void coordinaterScalerTurnsPercentagesOfTheGlViewIntoPixels() {
		// On the 800x480 view 0.25 of 800 is 200, 0.5 of 480 is 240, and the point (0.5, 0.25)
		// comes out as (400, 120).
		assertEquals(200f, CoordinaterScaler.getPercentajeWidthInPixel(0.25f), 0.01);
		assertEquals(240f, CoordinaterScaler.getPercentajeHeightInPixel(0.5f), 0.01);
		CGPoint p = CoordinaterScaler.getPercentajeInPixel(0.5f, 0.25f);
		assertEquals(400f, p.x, 0.01);
		assertEquals(120f, p.y, 0.01);
		// 0.051 of the 480 height is 24.48, which must come out as 24.
		assertEquals(24, CoordinaterScaler.getPercentageSizeFont(0.051f));
		CoordinaterScaler.scaleMultiwindow(0.5f, node);
		assertEquals(8f, node.getScale(), 0.001);
	}

	@Test
	public void changeActivityStartsTheActivityWithItsExtras() {
		// The static form starts the activity from the current one, so main's shadow holds the
		// intent; its only extra goes under PARAM1.
		ActivityUtility.changeActivity(Main.class, "one");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Main.class.getName(), intent.getComponent().getClassName());
		assertEquals("one", intent.getStringExtra(ActivityUtility.PARAM1));

		// Five extras go under PARAM1 to PARAM5 in the order given; the first and the last are
		// checked.
		main.changeActivity(main, Main.class, "1", "2", "3", "4", "5");
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals("1", intent.getStringExtra(ActivityUtility.PARAM1));
		assertEquals("5", intent.getStringExtra(ActivityUtility.PARAM5));
	}

	@Test
	public void setLinksMakesTheHtmlLinksClickable() {
		TextView textView = new TextView(main);
		// The markup is parsed: the tag leaves the visible text, one URLSpan covers the link, and
		// no movement method is set, so taps do nothing yet.
		ActivityUtility.setLinks(textView, "see <a href=\"http://127.0.0.1/\">this</a>");
		assertEquals("see this", textView.getText().toString());
		assertEquals(1, ((Spanned) textView.getText()).getSpans(0, 8, URLSpan.class).length);
		assertNull(textView.getMovementMethod());
		// With true, a LinkMovementMethod is also installed, which lets the span react to taps.
		ActivityUtility.setLinks(textView, "<a href=\"http://127.0.0.1/\">this</a>", true);
		assertTrue(textView.getMovementMethod() instanceof LinkMovementMethod);
	}

	@Test
	public void preferencesKeepBooleanStringAndLongValues() {
		// Unset keys read as true, the empty string and 0.
		assertTrue(PreferencesGeneric.getPreferenceBoolean(main, "file", "flag"));
		assertEquals("", PreferencesGeneric.getPreferenceString(main, "file", "name"));
		assertEquals(0, PreferencesGeneric.getPreferenceLong(main, "file", "time"));
		PreferencesGeneric.setPreferenceBoolean(main, "file", "flag", false);
		PreferencesGeneric.setPreferenceString(main, "file", "name", "requio");
		// 123456789012 is beyond the int range, so reading it back proves the full long is kept.
		PreferencesGeneric.setPreferenceLong(main, "file", "time", 123456789012L);
		assertFalse(PreferencesGeneric.getPreferenceBoolean(main, "file", "flag"));
		assertEquals("requio", PreferencesGeneric.getPreferenceString(main, "file", "name"));
		assertEquals(123456789012L, PreferencesGeneric.getPreferenceLong(main, "file", "time"));
	}

	@Test
	public void anInterstitialAdIsShownOnceLoadedUnlessAllAdsStop() {
		// Once the looper runs, one request logs exactly one "Show ad" under ListenerAdMob.
		AdmobViewFactory.showInterstitialAd(main, "interstitial");
		GameDriver.idle(0.1f);
		assertEquals(1, ShadowLog.getLogsForTag("ListenerAdMob").size());
		assertEquals("Show ad", ShadowLog.getLogsForTag("ListenerAdMob").get(0).msg);

		AdmobViewFactory.showInterstitialAd(main, "interstitial");
		// Calling stopAllAds before the looper runs empties the list, and the log count stays at
		// one, so the second ad is never shown.
		AdmobViewFactory.stopAllAds();
		GameDriver.idle(0.1f);
		assertTrue(AdmobViewFactory.ads.isEmpty());
		assertEquals(1, ShadowLog.getLogsForTag("ListenerAdMob").size());
	}

	@Test
	public void translateToMBGivesMegabytesWithThreeDecimals() {
		// 1572864 bytes is 1.5 × 1024 × 1024, so the expected text is 1.5 formatted to three
		// decimals in the default locale.
		assertEquals(String.format("%.3f", 1.5f), DebugManager.translateToMB(1572864));
	}
}
