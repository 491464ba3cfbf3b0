package com.quavobex.google.demonsiege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanbevio.imdevil.UI.UI_MessageBox;
import com.lanbevio.imdevil.game.GameStateF;
import com.lanbevio.imdevil.game.HUIMG;
import com.quavobex.stubs.BillingService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WorldMapTest extends GameTestBase {
	int[] hx = new int[1], hy = new int[1];

	/**
	 * Continues slot 0 saved in (world, map) and turns the in-game menu to the world map page.
	 * Only maps 38_0..2 and 2_0 exist, and a missing map never places the controls: so slot 1 is
	 * played first (a new game, map 38_0), then back to the title and slot 0 is continued.
	 */
	void toWorldMap(int world, int map) throws Exception {
		writeSave(0, world, map, 0, new int[3], new boolean[58], new boolean[50]);
		toTitleMenu();
		tapMenu(0);
		frames(1);
		tap(200, 122);
		frames(1);
		back();
		frames(1);
		tapMenu(0);
		frames(1);
		tap(200, 67);
		frames(1);
		assertEquals(world * 100 + map, game.g_Map_.g_Map.nMapIndex);
		tap(370, 16);
		frames(1);
		assertEquals(3, game.g_HUAppInf.g_nGameState);
		for (int i = 0; i < 3; i++) {
			tap(385, 120);
			frames(1);
		}
		assertEquals(3, game.m_Config.m_Page);
		frames(10);
	}

	/** The screen point of world i as GameStateF places it: way point + origin + scroll + band offset. */
	int[] wayPoint(int i) {
		GameStateF s = game.g_GameState;
		HUIMG map = game.g_ImageCacher.ImageCacher_GetImage(GameStateF.WORLDMAP_IMAGE, true);
		return new int[] {s.g_WayList[i][0] + s.g_WorldMap.nX + s.g_WorldMap.nScrollX + ((map.w - 240) >> 1),
				s.g_WayList[i][1] + s.g_WorldMap.nY + s.g_WorldMap.nScrollY + ((map.h - 240) >> 1)};
	}

	InAppPurchaseDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (InAppPurchaseDialog) ShadowDialog.getLatestDialog();
	}

	/** Taps locked world point 25 (its marker's hit box starts 7 above the point); needs the hero in world 19. */
	InAppPurchaseDialog tapLockedPoint() throws Exception {
		toWorldMap(19, 1);
		int[] p = wayPoint(25);
		assertTrue(p[1] > 0);
		tap(p[0], p[1]);
		return dialog();
	}

	@Test
	public void tappingTheHeroAsksThenOkLoadsMapZeroOfItsWorldWithTheTeachOverlay() throws Exception {
		toWorldMap(2, 1);
		assertFalse(game.g_GameState.g_nGame.stTeach_isTeach);
		assertTrue(game.g_GameState.GetWorldMapHeroPos(hx, hy));
		int[] p = wayPoint(2);
		assertEquals(p[0], hx[0]);
		assertEquals(p[1], hy[0]);
		assertTrue(hy[0] >= 0 && hy[0] < 240);
		tap(hx[0], hy[0]);
		assertTrue(UI_MessageBox.m_Visable);
		frames(1);
		tap(145, 150);
		assertFalse(UI_MessageBox.m_Visable);
		assertEquals(2, game.g_HUAppInf.g_nGameState);
		assertEquals(200, game.g_Map_.g_Map.nMapIndex);
		assertTrue(game.g_GameState.g_nGame.stTeach_isTeach);
	}

	@Test
	public void inTheOpeningWorldTheHeroIsHiddenAndATapDoesNothing() throws Exception {
		toWorldMap(38, 0);
		assertFalse(game.g_GameState.GetWorldMapHeroPos(hx, hy));
		tap(200, 120);
		frames(1);
		assertFalse(UI_MessageBox.m_Visable);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(3, game.g_HUAppInf.g_nGameState);
	}

	@Test
	public void aLockedPointOpensThePurchaseDialogOfKindOne() throws Exception {
		InAppPurchaseDialog d = tapLockedPoint();
		assertNotNull(d);
		assertTrue(d.isShowing());
		assertEquals(1, d.kinds);
		assertFalse(UI_MessageBox.m_Visable);
	}

	@Test
	public void buyingUnpaidClosesTheOfferAndShowsKindFive() throws Exception {
		InAppPurchaseDialog offer = tapLockedPoint();
		offer.btn_1.performClick();
		InAppPurchaseDialog failed = dialog();
		assertFalse(offer.isShowing());
		assertEquals(5, failed.kinds);
		assertTrue(failed.isShowing());
		assertNull(failed.btn_2);
		failed.btn_1.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(failed.isShowing());
		assertEquals(0, MainActivity.unLock);
	}

	@Test
	public void buyingPaidUnlocksTheGame() throws Exception {
		toTitleMenu();
		tapMenu(2);
		InAppPurchaseDialog offer = dialog();
		// Paid only now: at start the activity reads the stand-in, and paid would already unlock.
		BillingService.setPaidForTest(true);
		offer.btn_1.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());
		assertEquals(offer, ShadowDialog.getLatestDialog());
		assertEquals(1, MainActivity.unLock);
	}

	@Test
	public void theTitlePurchaseEntryShowsKindZeroAndLaterClosesIt() throws Exception {
		toTitleMenu();
		tapMenu(2);
		InAppPurchaseDialog d = dialog();
		assertEquals(0, d.kinds);
		assertTrue(d.isShowing());
		assertNotNull(d.btn_1);
		assertNotNull(d.btn_2);
		assertNotNull(d.btn_3);
		d.btn_2.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertEquals(0, MainActivity.unLock);
	}
}
