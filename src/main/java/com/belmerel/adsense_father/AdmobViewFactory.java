/*
 * Creates Google Ads banners and interstitials, starts loading each with a new empty request, and
 * records it in a shared static list so that stopAllAds can stop every recorded ad and empty the
 * list. Each ad gets its own listener. Banners slide and fade into view when their ad arrives.
 * Interstitials are shown as soon as they arrive, and when the static flag is set, one that fails
 * to load is stopped and removed from the list. All state is static and shared by every caller.
 */
package com.belmerel.adsense_father;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AdmobViewFactory {

	/**
	 * Holds the ads made by both factory methods, in creation order. It is null until the first ad
	 * is made, and stopAllAds empties it without setting it back to null.
	 */
	public static List<Ad> ads;
	
	/**
	 * Loads the banner but does not place it: the caller must add the returned view to a layout,
	 * and its listener animates it in once an ad arrives.
	 */
	public static AdView getAdView(Activity activity, AdSize size, String id) {
		AdView adView = new AdView(activity, size, id);

		AdRequest request = new AdRequest();
		adView.loadAd(request);

		insertAdd(adView);
		adView.setAdListener(new AdListenerBannerAdMob());

		Log.d(AdmobViewFactory.class.getSimpleName(), "getAdView");

		return adView;
	}

	/**
	 * Only starts the load; the listener's onReceiveAd is what actually shows the interstitial.
	 */
	public static InterstitialAd showInterstitialAd(Activity context, String interstitialId) {
		InterstitialAd interstitialAd = new InterstitialAd(context, interstitialId);

		AdRequest request = new AdRequest();
		interstitialAd.loadAd(request);

		insertAdd(interstitialAd);
		interstitialAd.setAdListener(new AdListenerInterstitialAdMob());
		Log.d(AdmobViewFactory.class.getSimpleName(), "showInterstitialAd");

		return interstitialAd;
	}

	/**
	 * Creates the list on first use so callers need no setup; adding the same ad twice is not
	 * prevented.
	 */
	private static void insertAdd(Ad ad) {
		if(ads == null)
			ads = new ArrayList<Ad>();
		
		ads.add(ad);
	}
	
	/**
	 * Does nothing when no ad has ever been made; otherwise stops every recorded ad and clears the
	 * list.
	 */
	public static void stopAllAds() {
		if(ads != null) {
			for (Ad ad : ads) {
				ad.stopLoading();
			}
			
			ads.clear();
		}
	}

	/**
	 * Moves the view from one of its own heights below its place up into position over 500 ms. The
	 * fade from transparent to opaque starts 100 ms later, so the whole set ends at 600 ms.
	 */
	public static void startAnimationOut(View ad) {
        // Slide in from below while fading in
        AnimationSet animationSetOut = new AnimationSet(true);
        // The start Y of 1.0 and end Y of 0.0 are fractions of the view's own height.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF,  0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animationSetOut.addAnimation(slide);
        slide.setDuration(500);

        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        animationSetOut.addAnimation(alpha);
        alpha.setStartOffset(100);
        alpha.setDuration(500);

        ad.startAnimation(animationSetOut);
    }

	/**
	 * Only onReceiveAd does anything here; the other callbacks just log.
	 */
	private static class AdListenerBannerAdMob implements AdListener {
        private String tag = "ListenerAdMob";

        public AdListenerBannerAdMob() {
            Log.d(AdmobViewFactory.class.getSimpleName(), "_AdListenerAdMob created");
        }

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
            // getAdView is the only place this listener is attached, so the ad here is the AdView
            // created there.
            startAnimationOut((View) ad);
        }
    }
	
    private static class AdListenerInterstitialAdMob implements AdListener {
        private String tag = "ListenerAdMob";

        public AdListenerInterstitialAdMob() {
            Log.d(AdmobViewFactory.class.getSimpleName(), "AdListenerAdMob created");
        }

        @Override
        public void onDismissScreen(Ad ad) {
            Log.d(AdmobViewFactory.class.getSimpleName(), "onDismissScreen");

        }

        @Override
        public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
            Log.d(AdmobViewFactory.class.getSimpleName(), "onFailedToReceiveAd " + errorCode);
            
            // When the flag is false (the default), a failed interstitial stays in ads until
            // stopAllAds runs.
            if(stopInterstitialAdIfFails && ad instanceof InterstitialAd) {
                ad.stopLoading();
                ads.remove(ad);
            }
        }

        @Override
        public void onLeaveApplication(Ad ad) {
            Log.d(AdmobViewFactory.class.getSimpleName(), "onLeaveApplication");

        }

        @Override
        public void onPresentScreen(Ad ad) {
            Log.d(AdmobViewFactory.class.getSimpleName(), "onPresentScreen");

        }

        @Override
        public void onReceiveAd(Ad ad) {
            Log.d(AdmobViewFactory.class.getSimpleName(), "onReceiveAd");
            
            // showInterstitialAd is the only place this listener is attached, so in practice the
            // else branch just logs.
            if (ad instanceof InterstitialAd) {
                Log.d(tag, "Show ad");
                ((InterstitialAd) ad).show();
            } else {
                Log.d(tag, "Not instance of InterstitialAd");
            }
        }
    }

	/**
	 * Listeners read the flag when a failure happens, so changing it also affects interstitials
	 * that are already loading.
	 */
	static boolean stopInterstitialAdIfFails = false;
	
	/**
	 * If true all Interstitial ads that fails to load will be cancel
	 * or not.
	 * Default is false
	 * @return if isStopInterstitialAdIfFails
	 */
	public static boolean isStopInterstitialAdIfFails() {
		return stopInterstitialAdIfFails;
	}

	/**
	 * If true all Interstitial ads that fails to load will be cancel
	 * or not.
	 * Default is false
	 * @param stopInterstitialAdIfFails new stopInterstitialAdIfFails
	 */
	public static void setStopInterstitialAdIfFails(
			boolean stopInterstitialAdIfFails) {
		AdmobViewFactory.stopInterstitialAdIfFails = stopInterstitialAdIfFails;
	}

	
}
