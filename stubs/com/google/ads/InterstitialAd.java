/* Stand-in for the ad SDK (com.google.ads), which is not available here: it serves no ad. */
package com.google.ads;

import android.app.Activity;

/** An interstitial that is never received, so the listener never hears onReceiveAd. */
public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void show() {
	}
}
