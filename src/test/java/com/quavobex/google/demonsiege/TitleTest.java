/*
 * Walks from the logo screen into the title: the logo hands over to MainActivity after a fixed
 * count of frames, the intro ignores early taps, a later tap slides into the menu, and the menu's
 * back key and last entry lead to a quit box and an outside link.
 */
package com.quavobex.google.demonsiege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import com.lanbevio.imdevil.UI.UI_MessageBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class TitleTest extends GameTestBase {

	@Test
	public void logoScreenOpensMainActivityAndBackEndsIt() {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		LogoView view = (LogoView) ((android.view.ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0);
		// 100 frames start nothing; the 101st starts MainActivity.
		for (int i = 0; i < 100; i++) {
			view.draw(m_Canvas);
		}
		assertEquals(null, shadowOf(logo).getNextStartedActivity());
		view.draw(m_Canvas);
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(view.m_IsQuit);

		// Back on a fresh logo finishes it and sets m_IsQuit without waiting for the frames.
		LogoActivity other = Robolectric.buildActivity(LogoActivity.class).setup().get();
		other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
		assertTrue(((LogoView) ((android.view.ViewGroup) other.findViewById(android.R.id.content)).getChildAt(0)).m_IsQuit);
	}

	@Test
	public void introIgnoresEarlyTapsThenATapSlidesIntoTheMenu() {
		startGame();
		assertEquals(2, GlobalClass.cs);
		assertEquals(400, com.lanbevio.imdevil.game.cGameCanvas.REAL_WIDTH);
		// A tap at frame 50 leaves STATE[1] at 0; after 97 frames a tap sets it to 1, logs the
		// FlurryAgent tap event and requests an interstitial.
		frames(50);
		tap(200, 120);
		assertEquals(0, game.m_Title.STATE[1]);
		frames(47);
		tap(200, 120);
		assertEquals(1, game.m_Title.STATE[1]);
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.contains("TAP_TOUCH_SCREEN"));
		assertFalse(ShadowLog.getLogsForTag("AdService").isEmpty());
		frames(42);
		assertEquals(4, game.m_Title.STATE[1]);
	}

	@Test
	public void backOnTheMenuAsksToQuitCancelStaysOkFinishes() {
		toTitleMenu();
		back();
		assertTrue(UI_MessageBox.m_Visable);
		frames(1);
		// In the quit box 255, 150 cancels and 145, 150 confirms.
		tap(255, 150);
		assertFalse(UI_MessageBox.m_Visable);
		assertFalse(activity.isFinishing());
		assertEquals(4, game.m_Title.STATE[1]);
		back();
		tap(145, 150);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesOpensTheLinkWithTheDeviceId() {
		toTitleMenu();
		tapMenu(5);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The link must end with this device's ANDROID_ID.
		String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		assertTrue(intent.getData().toString().endsWith("&device=" + id));
	}
}
