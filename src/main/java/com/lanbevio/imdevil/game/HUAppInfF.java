package com.lanbevio.imdevil.game;

/** The application state: 1 title, 2 level, 3 in-game menu. */
public class HUAppInfF {
	public static final int STATE_TITLE = 1;
	public static final int STATE_LEVEL = 2;
	public static final int STATE_MENU  = 3;
	public int g_nGameState = STATE_TITLE;

	/** Leaves the in-game menu for map 0 of the world where the world-map hero stands, then saves. */
	public void HUINF_ChangeMap() {
		cGameCanvas canvas = cGameCanvas.g_MainCanvas;
		canvas.CloseMenu();
		canvas.g_Map_.Map_Load(canvas.g_PublicFunc.m_sSaveData.nWorldIndex, 0);
	}
}
