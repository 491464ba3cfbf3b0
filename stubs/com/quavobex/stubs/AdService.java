package com.quavobex.stubs;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the interstitial ad service: no ad is fetched or shown, the request is logged.
 */
public class AdService {
	public static void showInterstitial(Activity activity) {
		Log.i("AdService", "interstitial requested by " + activity.getClass().getSimpleName());
	}
}
