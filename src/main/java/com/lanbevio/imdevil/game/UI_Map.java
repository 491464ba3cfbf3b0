/*
 * Draws the world map as four image quarters scrolled by the world map's nScrollY, and it hands
 * frame updates, marker rendering and the map name to the game state. Init must run before Draw,
 * because Draw reads the loaded images. A touch release near the horizontal centre can do one of
 * two things. It opens a purchase dialog for a locked waypoint, or, when the touch is near the
 * hero, it asks to change map. OnOk then performs the change.
 */
package com.lanbevio.imdevil.game;

import android.util.Log;

import com.lanbevio.imdevil.UI.TouchHelper;
import com.lanbevio.imdevil.UI.UI_Manager;
import com.lanbevio.imdevil.UI.UI_MessageBox;
import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.Image;
import com.quavobex.google.demonsiege.MainActivity;

public class UI_Map implements TouchHelper {
	static int WORLDMAPHEROSIZE = 30;
	/**
	 * Integer division runs left to right, so cs of 1 or 2 both give 280; cs must not be 0 or 3,
	 * which would divide by zero.
	 */
	static int WORLDMAPTOUCHSIZE = 700/(3-GlobalClass.cs)/GlobalClass.cs*8/10 ;// 可点击区域的宽度
	
    Image[] m_ImgBg;
    int m_MapNamePosX = cGameCanvas.REAL_WIDTH/2; // 地图名字的位置
    /**
     * Evaluates the same way as the touch width, giving 6 for cs of 1 or 2.
     */
    int m_MapNamePosY = 16/(3-GlobalClass.cs)/GlobalClass.cs*8/10;
    public void Init() {
        Log.w("", "--------------------UI_Map_init-------------------------------");
        m_ImgBg = new Image[4];
        m_ImgBg[0] = Image.createImage("imgextra/config/" + Graphics.m_activity.getString(R.string.Image_path1) + "/map_1.png");
        m_ImgBg[1] = Image.createImage("imgextra/config/"  + Graphics.m_activity.getString(R.string.Image_path1) + "/map_2.png");
        m_ImgBg[2] = Image.createImage("imgextra/config/" + Graphics.m_activity.getString(R.string.Image_path1) + "/map_3.png");
        m_ImgBg[3] = Image.createImage("imgextra/config/"  + Graphics.m_activity.getString(R.string.Image_path1) + "/map_4.png");
        // Sets up the world map state on the game side that Draw and the touch handler later read.
        cGameCanvas.g_MainCanvas.g_GameState.UI_StateWorldMap_Init();
    }

    public void Release() {
        System.out.println("--------------------UI_Map_Release-------------------------------");
        if (m_ImgBg != null) {
            for (int i = 0; i < m_ImgBg.length; i++)
                if(m_ImgBg[i] != null)
                {
	                m_ImgBg[i].Release();
	                m_ImgBg[i] = null;
                }
        }
        m_ImgBg = null;
    }

    public void Draw(Graphics _g) {
        System.out.println("cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollY======="+cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollY);
        // The frame update runs before drawing so that nScrollY is current for this frame.
        cGameCanvas.g_MainCanvas.g_GameState.StateWorldMap_FrameMove();

        // The quarters are tiled 2x2 around the screen centre: 0 and 2 are right-anchored on the
        // left, 1 and 3 are left-anchored on the right. The vertical offset centres the
        // REAL_HEIGHT1 area inside REAL_HEIGHT.
        _g.drawImage(m_ImgBg[0], (cGameCanvas.REAL_WIDTH) / 2, cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollY + (cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1) / 2, Graphics.RIGHT | Graphics.TOP);
        _g.drawImage(m_ImgBg[1], (cGameCanvas.REAL_WIDTH) / 2, cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollY + (cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1) / 2, Graphics.LEFT | Graphics.TOP);
        // Each lower quarter starts at the height of the quarter above it.
        _g.drawImage(m_ImgBg[2], (cGameCanvas.REAL_WIDTH) / 2, cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollY + (cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1) / 2 + m_ImgBg[0].getHeight(), Graphics.RIGHT | Graphics.TOP);
        _g.drawImage(m_ImgBg[3], (cGameCanvas.REAL_WIDTH) / 2, cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollY + (cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1) / 2 + m_ImgBg[1].getHeight(), Graphics.LEFT | Graphics.TOP);

        // World map rendering by the game state is skipped while the tutorial is active.
        if (!cGameCanvas.g_MainCanvas.g_GameState.g_nGame.stTutorial_isTutorial)
            cGameCanvas.g_MainCanvas.g_GameState.UI_StateWorldMap_Render(0);
    }

    public boolean OnTouchPress(int x, int y) {
        return false;
    }

    public boolean OnTouchRelease(int x, int y) {
        // 判断在过河点的位置
        int[] outx = new int[1], outy = new int[1];
        // outx and outy are one-element arrays used as output slots for the hero's screen
        // position; the touch is processed only when this call returns true.
        if (cGameCanvas.g_MainCanvas.g_GameState.GetWorldMapHeroPos(outx, outy)) {
            // Only touches inside the central strip, WORLDMAPTOUCHSIZE wide, are considered.
            if (x >= cGameCanvas.REAL_WIDTH / 2 - WORLDMAPTOUCHSIZE/2 && x <= cGameCanvas.REAL_WIDTH / 2 + WORLDMAPTOUCHSIZE/2) {
                HUIMG pImage = cGameCanvas.g_MainCanvas.g_ImageCacher.ImageCacher_GetImage(GameStateF.WORLDMAP_IMAGE, true);
                // Offset is half the amount the world map image exceeds 240. For example, a width of 300
                // gives 30.
                int tmpX = (pImage.w - 240) >> 1;
                int tmpY = (pImage.h - 240) >> 1;

                HUIMG pImage1 = cGameCanvas.g_MainCanvas.g_ImageCacher.ImageCacher_GetImage(GameStateF.WAYPOINT_IMAGE, true);

                if(MainActivity.unLock == 0)
                {
                	// Only waypoints at index 20 and up are tested. When unLock is 0, a hit on one
                	// of them opens the purchase dialog and returns early, which skips the hero
                	// check.
                	for(int i=0;i<GameStateF.WORLDCOUNT;i++)
                	{
						if (i > 19  && MainActivity.unLock == 0) {
		                	// The hit box spans one waypoint-image width on each side of the
		                	// waypoint's x, and one image height downward from its y minus 7,
		                	// after adding the map position, scroll and centring offsets.
		                	if (x > cGameCanvas.g_MainCanvas.g_GameState.g_WayList[i][0]+ cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nX+ cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollX + tmpX - pImage1.w&& x < cGameCanvas.g_MainCanvas.g_GameState.g_WayList[i][0]+ cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nX+ cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollX + tmpX + pImage1.w && y > cGameCanvas.g_MainCanvas.g_GameState.g_WayList[i][1] + cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nY+ cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollY-7 + tmpY&& y < cGameCanvas.g_MainCanvas.g_GameState.g_WayList[i][1] + cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nY+ cGameCanvas.g_MainCanvas.g_GameState.g_WorldMap.nScrollY-7+ tmpY + pImage1.h) {
								Graphics.m_activity.DialogForPurchase(1);
								return false;
							}
						}
                	}
                	
                }
                
                int deltax = x - outx[0];
                int deltay = y - outy[0];
                // The comparison uses squared distance against 30 * 30 = 900. A delta of (18, 23)
                // gives 853 and counts as a hit, while (18, 24) gives exactly 900 and does not.
                if (deltax * deltax + deltay * deltay < WORLDMAPHEROSIZE * WORLDMAPHEROSIZE) {
                    UI_Manager.ShowMessageBox(UI_MessageBox.MESSAGEBOX_CHANGEMAP, this);
                }
            }
        }
        return false;
    }

    public boolean OnTouchMove(int x, int y) {
        return false;
    }

    public void OnClick(int x, int y) {
    }

    public void OnLongTouch(int x, int y) {
    }

    @Override
    public void OnPickUp() {
    }

    @Override
    public void OnOk(int Type) {
        // Only confirmation of the change-map box triggers the map change; other box types are
        // ignored.
        if (Type == UI_MessageBox.MESSAGEBOX_CHANGEMAP) {
            cGameCanvas.g_MainCanvas.g_HUAppInf.HUINF_ChangeMap();
        }
    }


    @Override
    public void OnCancel(int Type) {
    }

    public void PostDraw() {
        // Called after Draw so the map name is painted on top of the map.
        cGameCanvas.g_MainCanvas.g_GameState.UI_StateWorldMap_DrawMapName(m_MapNamePosX, m_MapNamePosY);
    }
}
