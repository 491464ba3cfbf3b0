/*
 * Starts the game. It sets a full-screen landscape window, measures the display, picks the scale
 * cs, loads the options, builds the game view and starts it on its own thread. Pause, resume,
 * destroy and the Back key are forwarded to the view. DialogForPurchase connects the unlock
 * dialog's buttons to the billing service.
 */
package com.quavobex.google.demonsiege;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanbevio.imdevil.game.cGameCanvas;
import com.quavobex.stubs.AdService;
import com.quavobex.stubs.BillingService;

/**
 * Holds the device size and the unlock flag as statics that the game code reads.
 */
public class MainActivity extends Activity {
	public static int deviceWidth;
	public static int deviceHeight;
	/** 0 while the full game is not bought. */
	public static int unLock = 0;
	public static final String SKU_UNLOCK = "unlock_full_game";
	cGameCanvas m_GameCanvas;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before the setContentView call below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The longer side is always taken as the width, so portrait metrics of 720x1280 give
		// 1280x720.
		deviceWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
		deviceHeight = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		// Read once at start; a later purchase sets unLock in DialogForPurchase.
		unLock = BillingService.isPurchased(SKU_UNLOCK) ? 1 : 0;
		// The res/480 art is drawn 1:1; every other width uses the res/800 art at half scale.
		GlobalClass.cs = (deviceWidth == 480) ? 1 : 2;

		// The cGameCanvas constructor divides the device size by cs, so both must be set before
		// the view is built. m_activity is set first because Graphics opens assets and preferences
		// through it.
		Graphics.m_activity = this;
		Graphics g = new Graphics();
		GlobalClass.SetGraphic(g);
		GlobalClass.LoadOptionData();
		m_GameCanvas = new cGameCanvas(this, g);
		setContentView(m_GameCanvas);
		// The view is the thread's Runnable and runs the loop off the UI thread.
		new Thread(m_GameCanvas).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_GameCanvas.OnPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_GameCanvas.OnResume();
	}

	@Override
	protected void onDestroy() {
		// The view is torn down before the activity's own destroy runs.
		m_GameCanvas.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back never reaches the default handler, so the game decides what it does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			m_GameCanvas.OnBack();
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}

	public void chartBoostView() {
		AdService.showInterstitial(this);
	}

	/**
	 * Buy asks the billing service for the unlock: paid sets unLock, unpaid shows kind 5. Every
	 * other button closes its dialog.
	 */
	public void DialogForPurchase(final int kinds) {
		// Buttons missing from a dialog's layout are null and are skipped below.
		final InAppPurchaseDialog dialog = new InAppPurchaseDialog(this, kinds);
		dialog.show();
		View.OnClickListener close = new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		if (dialog.btn_2 != null) dialog.btn_2.setOnClickListener(close);
		if (dialog.btn_3 != null) dialog.btn_3.setOnClickListener(close);
		if (dialog.btn_1 == null) return;
		// Kind 5 is the not-paid notice, so its first button only closes it.
		if (kinds == 5) {
			dialog.btn_1.setOnClickListener(close);
			return;
		}
		dialog.btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// A failed purchase opens the kind 5 notice, whose Buy button only closes, so the
				// dialogs cannot loop.
				if (BillingService.purchase(MainActivity.this, SKU_UNLOCK)) {
					unLock = 1;
				} else {
					DialogForPurchase(5);
				}
			}
		});
	}
}
