/*
 * Drives the title's save-slot screen: an empty row starts a new game, a filled row continues its
 * saved world and map, and holding a row opens a popup that either starts over in that slot or
 * deletes it.
 */
package com.lanbevio.imdevil.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quavobex.google.demonsiege.GameTestBase;
import com.quavobex.google.demonsiege.GlobalClass;

import org.junit.Test;

public class SaveSlotTest extends GameTestBase {
	/**
	 * All-false arrays sized to the 58 item flags and 50 quest flags that writeSave writes.
	 */
	static final boolean[] NONE58 = new boolean[58];
	static final boolean[] NONE50 = new boolean[50];

	void toSaveScreen() {
		toTitleMenu();
		tapMenu(0);
		frames(1);
	}

	int state() {
		return game.g_HUAppInf.g_nGameState;
	}

	@Test
	public void newGameFromAnEmptySlotEntersWorld38AndWritesTheSlot() {
		toSaveScreen();
		assertEquals(7, game.m_Title.STATE[1]);
		assertEquals(null, game.m_Title.m_Save.m_SlotNames[0]);
		tap(200, 67);
		assertEquals(2, state());
		// 3800 is world 38 times 100 plus map 0.
		assertEquals(3800, game.g_Map_.g_Map.nMapIndex);
		assertTrue(activity.getFileStreamPath("save_0").exists());
		frames(2);
	}

	@Test
	public void continueOpensTheSlotsWorldAndMap() throws Exception {
		writeSave(1, 38, 1, 0, new int[3], NONE58, NONE50);
		toSaveScreen();
		assertEquals("Prologue", game.m_Title.m_Save.m_SlotNames[1]);
		// Rows sit 55 apart: slot 0 at y 67, slot 1 at 122, slot 2 at 177.
		tap(200, 122);
		assertEquals(1, GlobalClass.SaveId);
		assertEquals(3801, game.g_Map_.g_Map.nMapIndex);
	}

	@Test
	public void holdingARowOpensThePopupWithNewGameAndDelete() throws Exception {
		writeSave(2, 38, 1, 0, new int[3], NONE58, NONE50);
		toSaveScreen();
		UI_Save save = game.m_Title.m_Save;
		touch(MotionEvent.ACTION_DOWN, 200, 177);
		// Dragging off the row before the hold completes keeps the popup shut even after 25
		// frames.
		touch(MotionEvent.ACTION_MOVE, 200, 60);
		frames(25);
		assertFalse(save.isPopuMenu);
		touch(MotionEvent.ACTION_UP, 200, 60);

		touch(MotionEvent.ACTION_DOWN, 200, 177);
		frames(20);
		assertTrue(save.isPopuMenu);
		touch(MotionEvent.ACTION_UP, 200, 177);
		assertEquals(1, state());
		tap(255, 130);
		assertFalse(activity.getFileStreamPath("save_2").exists());
		assertEquals(null, save.m_SlotNames[2]);
		assertFalse(save.isPopuMenu);

		touch(MotionEvent.ACTION_DOWN, 200, 177);
		frames(20);
		touch(MotionEvent.ACTION_UP, 200, 177);
		back();
		assertFalse(save.isPopuMenu);
		assertEquals(7, game.m_Title.STATE[1]);
		touch(MotionEvent.ACTION_DOWN, 200, 177);
		frames(20);
		touch(MotionEvent.ACTION_UP, 200, 177);
		// The popup's other button starts a new game in slot 2, so the map is 3800 and not the
		// saved 3801.
		tap(145, 130);
		assertEquals(2, state());
		assertEquals(2, GlobalClass.SaveId);
		assertEquals(3800, game.g_Map_.g_Map.nMapIndex);
	}
}
