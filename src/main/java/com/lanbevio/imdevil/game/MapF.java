package com.lanbevio.imdevil.game;

import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;

/** The level: the current map, its view, objects, controls and teach overlay. */
public class MapF {
	public HU_MAP g_Map = new HU_MAP();
	private cGameCanvas g_MainCanvas = cGameCanvas.g_MainCanvas;

	/** The view's width and height in tiles, within the map. */
	int ViewW() {
		return Math.min((cGameCanvas.REAL_WIDTH + g_Map.nTileSizeX - 1) / g_Map.nTileSizeX, g_Map.nMapCntX);
	}

	int ViewH() {
		return Math.min((cGameCanvas.REAL_HEIGHT + g_Map.nTileSizeY - 1) / g_Map.nTileSizeY, g_Map.nMapCntY);
	}

	/** Enters a map: the save data names it first, the old map is released, and the game is saved. */
	public void Map_Load(int nWorldIndex, int nMapIndex) {
		PublicFuncF g_PublicFunc = g_MainCanvas.g_PublicFunc;
		g_PublicFunc.m_sSaveData.nWorldIndex = nWorldIndex;
		g_PublicFunc.m_sSaveData.nMapIndex = nMapIndex;
		g_MainCanvas.g_GameState.g_nGame.stTutorial_isTutorial = (nWorldIndex == GameStateF.TUTORIALWORLD);
		if (g_Map.nMemIdMapTile != null) {
			g_MainCanvas.g_HUMap.HUMAP_ReleaseMap(g_Map);
		}
		g_MainCanvas.g_HUMap.HUMAP_LoadMap(nWorldIndex, nMapIndex, g_Map);
		if (g_Map.nMemIdMapTile != null) {
			g_Map.nMapBgImageIndex = g_Map.sMapInfo.nBgImageIndex;
			g_Map.nMapLayerImageIndex = g_Map.sMapInfo.nLayerImageIndex;
			g_Map.nX = 0;
			g_Map.nY = g_Map.nMapCntY - ViewH();
		}
		int[] sign = PlayerController.m_teachSign[GlobalClass.SaveId];
		if (sign[0] == 1 && nWorldIndex == 2 && nMapIndex == 0) {
			g_MainCanvas.g_Teach.Teach_On(0);
		} else if (sign[1] == 1 && nWorldIndex == GameStateF.TUTORIALWORLD && nMapIndex == 2) {
			g_MainCanvas.g_Teach.Teach_On(1);
		}
		g_PublicFunc.WriteSaveData();
	}

	public void Map_Release() {
		g_MainCanvas.g_Teach.Teach_Off();
		if (g_Map.nMemIdMapTile != null) {
			g_MainCanvas.g_HUMap.HUMAP_ReleaseMap(g_Map);
		}
	}

	public void Update() {
		if (g_Map.nMemIdMapTile != null) {
			g_MainCanvas.m_PlayerController.Update(g_Map, ViewW(), ViewH());
		}
	}

	public void Draw(Graphics _g) {
		HUMapF g_HUMap = g_MainCanvas.g_HUMap;
		if (g_Map.nMemIdMapTile != null) {
			g_HUMap._Map_DrawBg(g_Map, 0);
			g_HUMap.Map_Draw(g_Map, 0, g_Map.nX, g_Map.nY, ViewW(), ViewH());
			g_MainCanvas.m_MapRectF.Draw(_g, g_Map);
		}
		g_MainCanvas.m_PlayerController.Draw(_g);
		g_MainCanvas.g_Teach.Teach_Draw();
	}

	/** While the teach overlay shows, a tap dismisses it for good in this slot and saves. */
	public void OnTouchPress(int x, int y) {
		if (g_MainCanvas.g_GameState.g_nGame.stTeach_isTeach) {
			g_MainCanvas.g_Teach.Teach_Off();
			int[] sign = PlayerController.m_teachSign[GlobalClass.SaveId];
			sign[g_MainCanvas.g_PublicFunc.m_sSaveData.nWorldIndex == 2 ? 0 : 1] = 2;
			g_MainCanvas.g_PublicFunc.WriteSaveData();
			return;
		}
		g_MainCanvas.m_PlayerController.OnTouchPress(x, y);
	}

	public void OnTouchRelease(int x, int y) {
		g_MainCanvas.m_PlayerController.OnTouchRelease(x, y);
	}
}
