/*
 * Opens the in-game menu over a continued save and checks its pages: holding a weapon's exp button
 * moves the hero's pool into that weapon over frames, the item and achievement pages list found
 * items and cleared quests, help pages turn by swipe, the arrows wrap across five pages, and
 * leaving the menu writes slot 0.
 */
package com.lanbevio.imdevil.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.lanbevio.imdevil.UI.UI_Unit;
import com.quavobex.google.demonsiege.GameTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;

/** The in-game menu: weapon exp, items, achievements, help pages, page arrows and the save on close. */
public class MenuTest extends GameTestBase {

	/**
	 * These UI_Item and UI_ACT fields are static, so without this reset they keep values from an
	 * earlier test.
	 */
	@Before
	public void resetMenuStatics() {
		UI_Item.speed = 0;
		UI_Item.isPopu = false;
		UI_ACT.speed = 0;
		UI_ACT.isPopu = false;
	}

	/** A save in world 38 map 1 in slot 0, continued from the save screen, then the Menu button. */
	private void openMenu(int exp, int[] levels, boolean[] items, boolean[] quests) throws Exception {
		writeSave(0, 38, 1, exp, levels, items, quests);
		toTitleMenu();
		tapMenu(0);
		frames(1);
		tap(200, 67);
		assertEquals(2, game.g_HUAppInf.g_nGameState);
		tap(370, 16);
		assertEquals(3, game.g_HUAppInf.g_nGameState);
	}

	private void openMenu(int exp, int[] levels) throws Exception {
		openMenu(exp, levels, new boolean[58], new boolean[50]);
	}

	private HERO hero() {
		return (HERO) game.g_Hero.g_HeroMemID.nExtraDataID;
	}

	/**
	 * Presses the middle of the weapon's exp button and sends no release, so it stays held through
	 * the frames that follow.
	 */
	private void pressExpButton(int weapon) {
		UI_Unit r = game.m_Config.m_Param.m_ExpAddRects.get(weapon);
		touch(MotionEvent.ACTION_DOWN, r.m_x + r.m_w / 2, r.m_y + r.m_h / 2);
	}

	@Test
	public void holdingSwordPlusMovesPoolTenTenFiveOnFramesFourToNine() throws Exception {
		openMenu(25, new int[3]);
		assertEquals(0, game.m_Config.m_Page);
		pressExpButton(0);
		// With a pool of 25 nothing moves on frames 1 to 3, then 10, 10 and the last 5 on frames
		// 4, 5 and 6; 25 stays below the 100 needed for level 1.
		frames(3);
		assertEquals(25, hero().nCurrentExp);
		frames(1);
		assertEquals(15, hero().nCurrentExp);
		assertEquals(10, hero().stLevel[0].nExp);
		frames(1);
		assertEquals(20, hero().stLevel[0].nExp);
		frames(1);
		assertEquals(0, hero().nCurrentExp);
		assertEquals(25, hero().stLevel[0].nExp);
		frames(10);
		assertEquals(25, hero().stLevel[0].nExp);
		assertEquals(0, hero().stLevel[0].nLevel);
		assertEquals(0, hero().stLevel[1].nExp);
	}

	@Test
	public void swordLevelRisesWhenTheNeedIsMetAndExpStartsAgain() throws Exception {
		openMenu(110, new int[3]);
		pressExpButton(0);
		frames(17); // moves on frames 4-9 and 14-17: ten moves of 10
		assertEquals(1, hero().stLevel[0].nLevel);
		assertEquals(0, hero().stLevel[0].nExp);
		assertEquals(10, hero().nCurrentExp);
		// At level 1 the need rises to 200 and the weapon's exp restarts at 0; the last 10 of the
		// pool moves on frame 18.
		assertEquals(200, game.g_Hero.Hero_GetExpAddition((short) 0));
		frames(1);
		assertEquals(10, hero().stLevel[0].nExp);
		assertEquals(0, hero().nCurrentExp);
	}

	@Test
	public void heroAddExpRaisesSeveralLevelsAndCarriesTheRest() {
		HeroF h = new HeroF();
		h.Hero_AddExp((short) 350, (short) 2);
		HERO data = (HERO) h.g_HeroMemID.nExtraDataID;
		assertEquals(2, data.stLevel[2].nLevel); // 350 - 100 - 200
		assertEquals(50, data.stLevel[2].nExp);
		// The need grows 100 a level: 100 for level 1, 200 for level 2, 300 for level 3.
		assertEquals(300, h.Hero_GetExpAddition((short) 2));
		assertEquals(0, data.stLevel[0].nLevel);
	}

	@Test
	public void itemPageShowsFoundItemsAndATapOpensTheRowsPopup() throws Exception {
		boolean[] items = new boolean[58];
		items[0] = true;
		items[3] = true;
		openMenu(0, new int[3], items, new boolean[50]);
		// The right arrow at 385, 120 turns to the next page.
		tap(385, 120);
		assertEquals(1, game.m_Config.m_Page);
		frames(1);
		UI_Item.AchieveItem[] rows = game.m_Config.m_Item.AItem;
		assertTrue(rows[0].isSuc);
		assertFalse(rows[1].isSuc);
		assertTrue(rows[3].isSuc);
		assertEquals("Herb", rows[0].title);
		// Rows are 40 high from posy 40, so row 3 starts at 40 + 3 * 40 = 160.
		assertEquals(40, UI_Item.posy);
		tap(200, 180); // row 3: y 160..200
		assertTrue(UI_Item.isPopu);
		assertEquals(3, game.m_Config.m_Item.currentIndex);
		tap(200, 180);
		assertFalse(UI_Item.isPopu);
	}

	@Test
	public void achievementPageNamesQuestsAndShowsClearedOnes() throws Exception {
		boolean[] quests = new boolean[50];
		quests[1] = true;
		openMenu(0, new int[3], new boolean[58], quests);
		tap(385, 120);
		tap(385, 120);
		assertEquals(2, game.m_Config.m_Page);
		frames(1);
		UI_ACT.AchieveItem[] rows = game.m_Config.m_ACT.AItem;
		assertEquals(50, rows.length);
		assertEquals("First Steps", rows[0].title);
		assertEquals("First Jump", rows[1].title);
		assertFalse(rows[0].isSuc);
		assertTrue(rows[1].isSuc);
	}

	@Test
	public void helpPageTurnsWithSwipesAndWraps() throws Exception {
		openMenu(0, new int[3]);
		for (int i = 0; i < 4; i++) tap(385, 120);
		assertEquals(4, game.m_Config.m_Page);
		frames(1);
		assertEquals(15, game.g_GameState.g_Help_stHelp.length);
		assertEquals("Moving", game.g_GameState.g_Help_stHelp[0].cName);
		assertEquals(0, game.m_Config.m_Help.m_Page);
		touch(MotionEvent.ACTION_DOWN, 300, 120);
		touch(MotionEvent.ACTION_UP, 100, 120);
		// A leftward swipe turns forward, a rightward one back, and back from page 0 wraps to 14,
		// the last of the 15 pages.
		assertEquals(1, game.m_Config.m_Help.m_Page);
		touch(MotionEvent.ACTION_DOWN, 100, 120);
		touch(MotionEvent.ACTION_UP, 300, 120);
		assertEquals(0, game.m_Config.m_Help.m_Page);
		touch(MotionEvent.ACTION_DOWN, 100, 120);
		touch(MotionEvent.ACTION_UP, 300, 120);
		assertEquals(14, game.m_Config.m_Help.m_Page);
		frames(1);
	}

	@Test
	public void arrowsWrapBothWaysAndBackSavesTheExpMovedInTheMenu() throws Exception {
		openMenu(25, new int[] {0, 2, 0});
		pressExpButton(1); // fist
		frames(6);
		touch(MotionEvent.ACTION_UP, 0, 0);
		assertEquals(25, hero().stLevel[1].nExp);
		// The left arrow wraps from page 0 to 4, and the right arrow from 4 to 0.
		tap(19, 120);
		assertEquals(4, game.m_Config.m_Page);
		frames(1);
		tap(385, 120);
		assertEquals(0, game.m_Config.m_Page);
		tap(385, 120);
		tap(385, 120);
		assertEquals(2, game.m_Config.m_Page);
		tap(19, 120);
		assertEquals(1, game.m_Config.m_Page);
		back();
		assertEquals(2, game.g_HUAppInf.g_nGameState);
		// The file holds world, map, the pool as a short, then each weapon's level and exp as
		// ints, in writeSave's order; the pool reads 0 because all 25 went into the fist.
		DataInputStream in = new DataInputStream(RuntimeEnvironment.getApplication().openFileInput("save_0"));
		assertEquals(38, in.readInt());
		assertEquals(1, in.readInt());
		assertEquals(0, in.readShort());
		int[] weapons = new int[6];
		for (int i = 0; i < 6; i++) weapons[i] = in.readInt();
		in.close();
		assertEquals(0, weapons[1]); // sword exp
		assertEquals(2, weapons[2]); // fist level
		assertEquals(25, weapons[3]); // fist exp
	}

	@Test
	public void verticalDragOnItemPageSetsSpeedAndReleaseStopsIt() throws Exception {
		openMenu(0, new int[3]);
		tap(385, 120);
		frames(1);
		touch(MotionEvent.ACTION_DOWN, 200, 150);
		touch(MotionEvent.ACTION_MOVE, 200, 130);
		// The drag's change in y, 130 minus 150, becomes the speed; one frame then moves posy from
		// 40 to 20.
		assertEquals(-20, UI_Item.speed);
		frames(1);
		assertEquals(20, UI_Item.posy);
		touch(MotionEvent.ACTION_UP, 200, 130);
		// Release zeroes the speed, and the drag opens no popup.
		assertEquals(0, UI_Item.speed);
		assertFalse(UI_Item.isPopu);
	}
}
