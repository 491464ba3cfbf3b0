package com.lanbevio.imdevil.game;

import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;

/** Starting and continuing a game, and the world map of the in-game menu. */
public class GameStateF {
	public static final int WORLDCOUNT = 38;
	/** The opening world; it is not on the world map. */
	public static final int TUTORIALWORLD = 38;
	public static final int WORLDMAP_IMAGE = 214;
	public static final int WAYPOINT_IMAGE = 227;
	public static final int HERO_IMAGE = 228;

	public static class HU_GAME {
		public boolean stTeach_isTeach;
		public boolean stTutorial_isTutorial;
	}

	public static class HU_WORLDMAP {
		public int nX;
		public int nY;
		public int nScrollX;
		public int nScrollY;
	}

	public HU_GAME g_nGame = new HU_GAME();
	public HELP_DATA[] g_Help_stHelp;
	public PlayerController m_PlayerController = cGameCanvas.g_MainCanvas.m_PlayerController;
	public HU_WORLDMAP g_WorldMap = new HU_WORLDMAP();
	/** Each world's point within the 240-wide centre band of image 214: a path winding up the map. */
	public int[][] g_WayList = new int[WORLDCOUNT][2];
	String[] m_WorldNames;

	public GameStateF() {
		for (int i = 0; i < WORLDCOUNT; i++) {
			int row = i / 4;
			int col = (row % 2 == 0) ? i % 4 : 3 - i % 4;
			g_WayList[i][0] = 30 + col * 60;
			g_WayList[i][1] = 330 - row * 45;
		}
	}

	/** Fresh save data in the opening world, the slot's teach signs at 0, then into the level. */
	public void NewGame() {
		cGameCanvas canvas = cGameCanvas.g_MainCanvas;
		canvas.g_PublicFunc.m_sSaveData = new PublicFuncF.HU_SAVEDATA();
		canvas.g_Hero.g_HeroMemID.nExtraDataID = new HERO();
		canvas.g_Quest.g_Quest.isClear = new boolean[PublicFuncF.QUESTCOUNT];
		PlayerController.m_teachSign[GlobalClass.SaveId] = new int[2];
		EnterLevel(TUTORIALWORLD, 0);
	}

	/** Into the level at the loaded world and map. */
	public void ContinueGame() {
		PublicFuncF.HU_SAVEDATA save = cGameCanvas.g_MainCanvas.g_PublicFunc.m_sSaveData;
		EnterLevel(save.nWorldIndex, save.nMapIndex);
	}

	void EnterLevel(int nWorldIndex, int nMapIndex) {
		cGameCanvas canvas = cGameCanvas.g_MainCanvas;
		canvas.m_Title.Release();
		canvas.g_HUAppInf.g_nGameState = HUAppInfF.STATE_LEVEL;
		canvas.UpdateSound(1);
		canvas.g_Map_.Map_Load(nWorldIndex, nMapIndex);
	}

	HUIMG WorldMapImage() {
		return cGameCanvas.g_MainCanvas.g_ImageCacher.ImageCacher_GetImage(WORLDMAP_IMAGE, true);
	}

	/** The origin puts image 214 in the middle of the screen, on the map pieces; the scroll resets. */
	public void UI_StateWorldMap_Init() {
		g_WorldMap.nX = cGameCanvas.REAL_WIDTH / 2 - WorldMapImage().w / 2;
		g_WorldMap.nY = (cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1) / 2;
		g_WorldMap.nScrollX = 0;
		g_WorldMap.nScrollY = 0;
		m_WorldNames = Graphics.m_activity.getResources().getStringArray(R.array.world_names);
	}

	/** Screen position of world i's point. */
	int WayX(int i) {
		return g_WayList[i][0] + g_WorldMap.nX + g_WorldMap.nScrollX + ((WorldMapImage().w - 240) >> 1);
	}

	int WayY(int i) {
		return g_WayList[i][1] + g_WorldMap.nY + g_WorldMap.nScrollY + ((WorldMapImage().h - 240) >> 1);
	}

	/** Eases nScrollY toward the hero's point, keeping the map over the design frame. */
	public void StateWorldMap_FrameMove() {
		int nWorld = cGameCanvas.g_MainCanvas.g_PublicFunc.m_sSaveData.nWorldIndex;
		int target = g_WorldMap.nScrollY;
		if (nWorld < WORLDCOUNT) {
			target += cGameCanvas.REAL_HEIGHT / 2 - WayY(nWorld);
		}
		target = Math.max(cGameCanvas.REAL_HEIGHT1 - WorldMapImage().h, Math.min(0, target));
		int step = (target - g_WorldMap.nScrollY) / 4;
		g_WorldMap.nScrollY += (step != 0) ? step : target - g_WorldMap.nScrollY;
	}

	public void UI_StateWorldMap_Render(int nType) {
		Graphics g = cGameCanvas.g_MainCanvas.m_graphics;
		HUIMG pMarker = cGameCanvas.g_MainCanvas.g_ImageCacher.ImageCacher_GetImage(WAYPOINT_IMAGE, true);
		g.drawImage(WorldMapImage().ImageObject, g_WorldMap.nX + g_WorldMap.nScrollX, g_WorldMap.nY + g_WorldMap.nScrollY);
		for (int i = 0; i < WORLDCOUNT; i++) {
			g.drawImage(pMarker.ImageObject, WayX(i), WayY(i) - 7, Graphics.HCENTER | Graphics.TOP);
		}
		int[] outx = new int[1], outy = new int[1];
		if (GetWorldMapHeroPos(outx, outy)) {
			HUIMG pHero = cGameCanvas.g_MainCanvas.g_ImageCacher.ImageCacher_GetImage(HERO_IMAGE, true);
			g.drawImage(pHero.ImageObject, outx[0], outy[0], Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/** The hero's screen position on the world map; false in the opening world. */
	public boolean GetWorldMapHeroPos(int[] outx, int[] outy) {
		if (g_nGame.stTutorial_isTutorial) return false;
		int nWorld = cGameCanvas.g_MainCanvas.g_PublicFunc.m_sSaveData.nWorldIndex;
		outx[0] = WayX(nWorld);
		outy[0] = WayY(nWorld);
		return true;
	}

	public void UI_StateWorldMap_DrawMapName(int x, int y) {
		String name = m_WorldNames[cGameCanvas.g_MainCanvas.g_PublicFunc.m_sSaveData.nWorldIndex];
		HU2DF g_HU2D = cGameCanvas.g_MainCanvas.g_HU2D;
		cGameCanvas.g_MainCanvas.g_PublicFunc.HO_DrawEffectText(x, y, name, g_HU2D.HU2D_MAKERGB(255, 255, 255), 0, 16, 1, true);
	}
}
