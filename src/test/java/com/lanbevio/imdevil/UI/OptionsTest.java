/*
 * Drives the game through the GameTestBase helpers to check three title screens. Sound and
 * Vibration must flip and keep their saved values after a restart. The about panel must draw the
 * version string. Help must load its records and turn pages by swipe, wrapping at both ends.
 */
package com.lanbevio.imdevil.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.lanbevio.imdevil.game.HELP_DATA;
import com.quavobex.google.demonsiege.GameTestBase;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class OptionsTest extends GameTestBase {

	@Test
	public void settingsFlipAndHoldAfterARestart() {
		toTitleMenu();
		tapMenu(1);
		frames(1);
		assertEquals(0, game.m_Title.m_UI_SetOption.m_Type);
		// These taps hit the Sound row and then the Vibration row. Both settings must start on for
		// the asserts below to hold.
		tap(200, 90);
		tap(200, 150);
		assertEquals(0, GlobalClass.GetVolume());
		assertFalse(GlobalClass.GetVibration());
		back();
		assertEquals(4, game.m_Title.STATE[1]);
		// The in-memory values are turned back on, so the asserts after the restart pass only if
		// the saved values are reloaded.
		GlobalClass.SetVolume(1);
		GlobalClass.SetVibration(true);
		startGame();
		assertEquals(0, GlobalClass.GetVolume());
		assertFalse(GlobalClass.GetVibration());
		playIntro();
		tapMenu(0);
		frames(1);
		tap(200, 67);
		touch(MotionEvent.ACTION_DOWN, 95, 170);
		// With vibration saved off, the press still holds the button but never uses the vibrator.
		assertTrue(game.m_PlayerController.m_RightButton.m_Active);
		assertEquals(0, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void aboutShowsTheVersion() {
		toTitleMenu();
		tapMenu(3);
		final List<String> texts = new ArrayList<String>();
		// Swaps in a Graphics that records each string instead of drawing it; HO_DrawEffectText
		// draws through this field.
		game.m_graphics = new Graphics() {
			@Override
			public void drawString(String str, int x, int y, int size, int anchor, int argb) {
				texts.add(str);
			}
		};
		frames(1);
		assertEquals(1, game.m_Title.m_UI_SetOption.m_Type);
		assertTrue(texts.contains("v1.0"));
	}

	@Test
	public void helpLoadsItsRecordsAndTurnsPagesBothWaysWithWrap() {
		toTitleMenu();
		tapMenu(4);
		frames(1);
		HELP_DATA[] help = game.g_GameState.g_Help_stHelp;
		assertEquals(15, help.length);
		assertEquals("Advanced Controls", help[3].cName);
		assertEquals("Weapon's Level", help[4].cName);
		assertEquals("Delete saved games", help[9].cName);
		// A swipe from right to left moves forward one page, and a plain tap leaves the page
		// unchanged.
		touch(MotionEvent.ACTION_DOWN, 300, 120);
		touch(MotionEvent.ACTION_UP, 100, 120);
		assertEquals(1, game.m_Title.m_UI_Help.m_Page);
		tap(200, 120);
		assertEquals(1, game.m_Title.m_UI_Help.m_Page);
		// Two left-to-right swipes go from page 1 to page 0, then wrap to 14, the last of the 15
		// pages.
		for (int i = 0; i < 2; i++) {
			touch(MotionEvent.ACTION_DOWN, 100, 120);
			touch(MotionEvent.ACTION_UP, 300, 120);
		}
		assertEquals(14, game.m_Title.m_UI_Help.m_Page);
		frames(1);
	}
}
