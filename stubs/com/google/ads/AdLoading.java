// Stand-in for the old AdMob SDK: the loading that AdView and InterstitialAd share. A load posts
// to the main thread a blank ad to whichever listener is set by then, unless stopLoading came first.
package com.google.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoading {
	AdListener listener;
	private boolean stopped;

	void loadAd(final Ad ad) {
		stopped = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!stopped && listener != null) listener.onReceiveAd(ad);
			}
		});
	}

	void stopLoading() {
		stopped = true;
	}
}
