/*
 * Full-screen, untitled, landscape start-up screen that records the display size in static fields
 * and hosts the logo animation. The back key stops the animation thread before closing.
 */
package com.quavobex.google.demonsiege;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class LogoActivity extends Activity {
	private LogoView mLogoView;
	public static int deviceWidth;
	public static int deviceHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and the title feature are set before setContentView, since
		// requestWindowFeature must come before content is added.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		deviceWidth = displayMetrics.widthPixels;
		deviceHeight = displayMetrics.heightPixels;
		
		System.out.println("deviceWidth======="+ deviceWidth +"deviceHeight ===="+deviceHeight);
		// Swaps the values so deviceWidth always holds the longer side, whatever orientation the
		// metrics were read in; 480x800 becomes 800x480.
		if(deviceWidth < deviceHeight){
			int temp = deviceWidth;
			deviceWidth = deviceHeight;
			deviceHeight = temp;
		}
		
		mLogoView = new LogoView(this);
		setContentView(mLogoView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean consumed = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// End the application
			mLogoView.exit();
			finish();
			consumed = true;
		} else {
			// Default handling
			consumed = super.onKeyDown(keyCode, msg);
		}
		return consumed;
	}

}
