package com.quavobex.stubs;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the app store's billing service. No store is reached: every purchase answers
 * unpaid. Only a test's own call to setPaidForTest can make it answer paid.
 */
public class BillingService {
	private static boolean s_paid = false;

	public static boolean isPurchased(String sku) {
		return s_paid;
	}

	public static boolean purchase(Activity activity, String sku) {
		Log.i("BillingService", "purchase of " + sku + " asked: " + (s_paid ? "paid" : "not completed"));
		return s_paid;
	}

	/** For tests only. */
	public static void setPaidForTest(boolean paid) {
		s_paid = paid;
	}
}
