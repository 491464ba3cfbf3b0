package com.flurry.android;

import android.util.Log;

/**
 * Stand-in for the analytics service: nothing is sent anywhere, each event name is logged.
 */
public class FlurryAgent {
	public static void logEvent(String eventName) {
		Log.i("FlurryAgent", "event " + eventName);
	}
}
