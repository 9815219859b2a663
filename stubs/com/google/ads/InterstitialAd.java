// Stand-in for the old AdMob SDK: a full-screen ad that loads blank and shows nothing.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	private final AdLoading loading = new AdLoading();

	/**
	 * The unit id is ignored here, unlike AdMob.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loading.loadAd(this);
	}

	public void setAdListener(AdListener listener) {
		loading.listener = listener;
	}

	public void show() {
	}

	@Override
	public void stopLoading() {
		loading.stopLoading();
	}
}
