/*
 * Plays levels and checks the map code under them: the on-screen controls and the view they move,
 * the teach overlay's once-per-slot record, how HUMAP_ReCalcRect merges tiles into atlas
 * rectangles, attributes off the map, clipped tile drawing, failing map loads and
 * DynamicBackGround's buffers. The Map helper builds small maps in memory, so the tile tests need
 * no loaded level.
 */
package com.lanbevio.imdevil.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.quavobex.google.demonsiege.DynamicBackGround;
import com.quavobex.google.demonsiege.GameTestBase;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.Image;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelTest extends GameTestBase {

	/**
	 * Row 0 of the save screen: a new game when slot 0 has no file, a continue when the test has
	 * written one.
	 */
	void continueSlot0() {
		toTitleMenu();
		tapMenu(0);
		frames(1);
		tap(200, 67);
	}

	@Test
	public void controlsArePlacedHeldMoveTheViewAndLeadToMenuAndTitle() {
		continueSlot0();
		PlayerController pc = game.m_PlayerController;
		assertEquals(39, pc.m_LeftButton.m_x);
		assertEquals(164, pc.m_LeftButton.m_y);
		assertEquals(289, pc.m_LeftJumpButton.m_x);
		HU_MAP map = game.g_Map_.g_Map;
		assertEquals(5, map.nY);
		touch(MotionEvent.ACTION_DOWN, 95, 170);
		assertTrue(pc.m_RightButton.m_Active);
		assertEquals(2, pc.m_LastState);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
		frames(3);
		assertEquals(3, map.nX);
		// Reloading a map clears the held button and LastState even while the finger is still
		// down.
		game.g_Map_.Map_Load(38, 1);
		assertFalse(pc.m_RightButton.m_Active);
		assertEquals(0, pc.m_LastState);
		touch(MotionEvent.ACTION_UP, 95, 170);
		touch(MotionEvent.ACTION_DOWN, 45, 170);
		frames(2);
		assertEquals(0, map.nX);
		touch(MotionEvent.ACTION_UP, 45, 170);

		tap(370, 16);
		assertEquals(3, game.g_HUAppInf.g_nGameState);
		// Each back steps one state out: menu 3 to play 2, then play to the title, whose menu
		// state is 4.
		back();
		assertEquals(2, game.g_HUAppInf.g_nGameState);
		back();
		assertEquals(1, game.g_HUAppInf.g_nGameState);
		assertEquals(4, game.m_Title.STATE[1]);
		frames(1);
		// Leaving to the title wrote the save; its map index is 1 because of the Map_Load(38, 1)
		// above.
		assertTrue(game.g_PublicFunc.LoadSaveData());
		assertEquals(1, game.g_PublicFunc.m_sSaveData.nMapIndex);
	}

	@Test
	public void teachOverlayShowsOncePerSlotOnWorld2Map0() throws Exception {
		writeSave(0, 2, 0, 0, new int[3], new boolean[58], new boolean[50]);
		continueSlot0();
		assertTrue(game.g_GameState.g_nGame.stTeach_isTeach);
		frames(1);
		tap(200, 100);
		assertFalse(game.g_GameState.g_nGame.stTeach_isTeach);
		assertEquals(0, game.m_PlayerController.m_LastState);
		back();
		// With the in-memory table cleared, the overlay staying off shows the record came back
		// from slot 0's file, written when back left to the title, and entry [0][0] reads 2 again.
		PlayerController.m_teachSign = new int[3][2];
		tapMenu(0);
		frames(1);
		tap(200, 67);
		assertEquals(200, game.g_Map_.g_Map.nMapIndex);
		assertFalse(game.g_GameState.g_nGame.stTeach_isTeach);
		assertEquals(2, PlayerController.m_teachSign[0][0]);
	}

	/**
	 * Builds a w by h map of 16-pixel tiles on image 100, one tile per argument in row order; both
	 * upper layers are 0xffff and each tile's attribute is its own index.
	 */
	HU_MAP Map(int w, int h, int... tiles) {
		HU_MAP map = new HU_MAP();
		map.nMapCntX = (short) w;
		map.nMapCntY = (short) h;
		map.nTileSizeX = 16;
		map.nTileSizeY = 16;
		map.nMemIdMapImage = new short[] {100};
		map.nMemIdMapTile = new HU_MAPTILE[tiles.length];
		for (int i = 0; i < tiles.length; i++) {
			map.nMemIdMapTile[i] = new HU_MAPTILE();
			map.nMemIdMapTile[i].nTileIndex = new int[] {tiles[i], 0xffff, 0xffff};
			map.nMemIdMapTile[i].nTileAtt = i;
		}
		return map;
	}

	int Tile(HU_MAP map, int i) {
		return map.nMemIdMapTile[i].nTileIndex[0];
	}

	@Test
	public void reCalcRectMergesRunsRowsAndStopsAtAtlasEdgesAndGaps() {
		startGame();
		// the atlas is 128 wide: 8 tiles a row
		HU_MAP map = Map(4, 2, 0, 1, 2, 0xffff, 8, 9, 10, 3);
		game.g_HUMap.HUMAP_ReCalcRect(map);
		// Packed as width from bit 24, height in bits 16 to 23 and start atlas index in the low 16
		// bits. Tiles 0, 1, 2 over 8, 9, 10 (index plus 8 is the atlas cell below) become one 3 by
		// 2 block at tile 0; the 0xffff cell is left as it is.
		assertEquals(3 << 24 | 2 << 16, Tile(map, 0));
		assertEquals(2 << 24 | 1 << 16 | 9, Tile(map, 5));
		assertEquals(0xffff, Tile(map, 3));
		assertEquals(1 << 24 | 1 << 16 | 3, Tile(map, 7));

		// Atlas index 8 begins a new atlas row, so the run from 6 stops at 7; 99 under 7 keeps
		// that block one high, while 8 over 16 becomes 1 wide and 2 high.
		map = Map(3, 2, 6, 7, 8, 14, 99, 16);
		game.g_HUMap.HUMAP_ReCalcRect(map);
		assertEquals(2 << 24 | 1 << 16 | 6, Tile(map, 0));
		assertEquals(1 << 24 | 2 << 16 | 8, Tile(map, 2));
		assertEquals(1 << 24 | 1 << 16 | 14, Tile(map, 3));
	}

	@Test
	public void tileAttributesOutsideTheMapAreOne() {
		startGame();
		HU_MAP map = Map(3, 2, 0, 0, 0, 0, 0, 0);
		HUMapF hu = game.g_HUMap;
		assertEquals(1, hu.HUMAP_GetTileAtt(map, -1, 0));
		assertEquals(1, hu.HUMAP_GetTileAtt(map, 3, 0));
		assertEquals(1, hu.HUMAP_GetTileAtt(map, 0, 2));
		// Inside the map the attribute is nTileAtt, here row times width plus column: (2, 1) gives
		// 1 * 3 + 2 = 5.
		assertEquals(5, hu.HUMAP_GetTileAtt(map, 2, 1));
		assertEquals(5, hu.HUMAP_GetTileAtt_By_Position(map, 32, 16));
		assertEquals(1, hu.HUMAP_GetTileAtt_By_Position(map, 33, 16));
		assertEquals(1, hu.HUMAP_GetTileAtt_By_Position(map, 0, -1));
	}

	@Test
	public void drawTileImageClipsToImageAndScreen() {
		startGame();
		final List<String> drawn = new ArrayList<String>();
		game.m_graphics = new Graphics() {
			@Override
			public void drawRegion(Image img, int sx, int sy, int w, int h, int trans, int x, int y, int anchor) {
				drawn.add(Arrays.toString(new int[] {sx, sy, w, h, x, y}));
			}
		};
		HUIMG atlas = game.g_ImageCacher.ImageCacher_GetImage(100, true);
		HUMapF hu = game.g_HUMap;
		// Each overhang moves the source: at x -8, y -4 the source starts at 8, 4 and 24 by 12 is
		// drawn at 0, 0.
		hu.HUMAP_DrawTileImage(-8, -4, 32, 16, atlas, 0, 0, false);
		// The 400 by 240 logical screen leaves 10 by 8 at 390, 232; source 120, 56 leaves 8 by 8
		// of the image; x 400 draws nothing.
		hu.HUMAP_DrawTileImage(390, 232, 32, 16, atlas, 0, 0, false);
		hu.HUMAP_DrawTileImage(0, 0, 32, 16, atlas, 120, 56, false);
		hu.HUMAP_DrawTileImage(0, 0, 32, 16, atlas, -8, -4, false);
		hu.HUMAP_DrawTileImage(400, 0, 32, 16, atlas, 0, 0, false);
		assertEquals(Arrays.asList("[8, 4, 24, 12, 0, 0]", "[0, 0, 10, 8, 390, 232]", "[120, 56, 8, 8, 0, 0]", "[0, 0, 24, 12, 0, 0]"), drawn);
	}

	@Test
	public void missingMapLeavesAnEmptyLevelAndAShortMapFails() {
		continueSlot0();
		game.g_Map_.Map_Load(5, 0);
		assertNull(game.g_Map_.g_Map.nMemIdMapTile);
		frames(2);
		final byte[] whole = game.g_HUFile.HURES_ResOpen_MAP(38, 0);
		game.g_HUFile = new HUFileF() {
			@Override
			public byte[] HURES_ResOpen_MAP(int w, int m) {
				// Only the first 100 bytes of the real map file come back, and loading them throws
				// ArrayIndexOutOfBoundsException.
				return Arrays.copyOf(whole, 100);
			}
		};
		game.g_HUMap.init();
		try {
			game.g_Map_.Map_Load(38, 0);
			throw new AssertionError("a short map loaded");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void dynamicBackGroundBuffersAndRelease() {
		startGame();
		DynamicBackGround back = new DynamicBackGround();
		assertEquals(-1, back.GenerateMap(0, 5));
		int index = back.GenerateMap(10, 5);
		Bitmap bmp = back.GetBufferImg(index);
		// The bitmap is twice the asked 10 by 5, matching the scale of 2 the test base runs at.
		assertEquals(20, bmp.getWidth());
		assertEquals(10, bmp.getHeight());
		back.drawRegion(index, game.g_ImageCacher.ImageCacher_GetImage(229, true).ImageObject, 0, 0, 10, 5, 0, 0, 0, false);
		back.Release();
		assertTrue(bmp.isRecycled());
		assertNull(back.GetBufferImg(index));
		// Release recycles and drops the buffers, yet indices keep counting up instead of
		// restarting.
		assertEquals(index + 1, back.GenerateMap(1, 1));
		assertNotNull(back.GetBufferImg(index + 1));
	}
}
