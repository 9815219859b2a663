// Stand-in for the old AdMob SDK: the banner, an empty view that receives blank ads.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private final AdLoading loading = new AdLoading();

	/**
	 * Size and unit id are ignored here, unlike AdMob.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		loading.loadAd(this);
	}

	public void setAdListener(AdListener listener) {
		loading.listener = listener;
	}

	@Override
	public void stopLoading() {
		loading.stopLoading();
	}
}
