// Stand-in for the old AdMob SDK: what every ad offers. It serves no real ad.
package com.google.ads;

public interface Ad {
	void stopLoading();
}
