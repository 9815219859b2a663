/*
 * Manages one static AdMob banner shared by all callers. initAdMob clears the given container,
 * creates a banner view and registers an AdManager instance as its listener. When an ad arrives,
 * onReceiveAd shows it, starts the factory's animation, records the time and arms putGone. Each
 * later updateAdManager call checks whether ten seconds have passed; if so it disarms the flag and
 * posts a slide-down fade-out, and when that ends the view is set to GONE.
 */
package com.belmerel.requio_billar.managers;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.gi.libraryutility.main.ActivityUtility;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.belmerel.adsense_father.AdmobViewFactory;

public class AdManager implements AdListener {

	/**
	 * Replaced on every initAdMob or setAdMobView call; the hide animation always acts on the
	 * latest one.
	 */
	public static AdView admob;

	/**
	 * Time in milliseconds at which the last ad was received.
	 */
	static long lastAddShowedTime;

	// 10 segundos
	static long difference = 10 * 1000;

	/**
	 * Armed in onReceiveAd and cleared before posting, so the hide animation runs at most once per
	 * received ad.
	 */
	static boolean putGone = false;

	public static void updateAdManager() {
		long actualTime = System.currentTimeMillis();
		// The test is strict: with an ad received at 1000 ms, a call at 11000 ms does nothing and
		// one at 11001 ms starts the hide.
		if (lastAddShowedTime + difference < actualTime && putGone) {
			putGone = false;
			// Posted through ActivityUtility because the animation is started on a view, which
			// belongs to the UI thread.
			ActivityUtility.postRunnable(new Runnable() {

				@Override
				public void run() {
					startGoOutAndGone(admob);
				}

			});
		}
	}

	private static void startGoOutAndGone(View viewAd) {
		// The banner slides down by its own full height over 500 ms; the fade starts 100 ms in, so
		// the whole set lasts about 600 ms.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		set.addAnimation(animation);
		animation.setDuration(500);

		animation = new AlphaAnimation(1f, 0f);
		set.addAnimation(animation);
		animation.setStartOffset(100);
		animation.setDuration(500);
		viewAd.startAnimation(set);
		set.setAnimationListener(new AnimationListenerGone(viewAd));
	}
	
	/**
	 * Setting GONE at the end keeps the banner hidden after it slides out; without it, the view
	 * would snap back to its place once the animation finished.
	 */
	public static class AnimationListenerGone implements Animation.AnimationListener {

		View viewToPutGone;

		public AnimationListenerGone(View viewToPutGone) {
			this.viewToPutGone = viewToPutGone;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			viewToPutGone.setVisibility(View.GONE);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}

	// Listener methods

	@Override
	public void onDismissScreen(Ad ad) {
		Log.d(AdmobViewFactory.class.getSimpleName(), "_onDismissScreen");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		Log.d(AdmobViewFactory.class.getSimpleName(), "_onFailedToReceiveAd " + errorCode);
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		Log.d(AdmobViewFactory.class.getSimpleName(), "_onLeaveApplication");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.d(AdmobViewFactory.class.getSimpleName(), "_onPresentScreen");
	}

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d(AdmobViewFactory.class.getSimpleName(), "_onReceiveAd");
		((View) ad).setVisibility(View.VISIBLE);
		AdmobViewFactory.startAnimationOut((View) ad);
		lastAddShowedTime = System.currentTimeMillis();
		putGone = true;
	}

	public static void setAdMobView(AdView admob2) {
		admob = admob2;
	}

	public static void initAdMob(ViewGroup viewGroupAds){
		// Clearing first keeps repeated calls from stacking banners in the same container.
		viewGroupAds.removeAllViews();
		admob = AdmobViewFactory.getAdView(ActivityUtility.getActivityActual(), AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// A failure here is only printed; admob already points at the new view even if it was
		// never added.
		try {
			admob.setAdListener(new AdManager());
			viewGroupAds.addView(admob);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
