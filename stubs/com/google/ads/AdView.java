/* Stand-in for the ad SDK (com.google.ads), which is not available here: it serves no ad. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** An empty banner: loading never receives an ad, so nothing is drawn. */
public class AdView extends View implements Ad {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
