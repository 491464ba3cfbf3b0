/*
 * Shows a tutorial overlay: while the shared flag g_GameState.g_nGame.stTeach_isTeach is set,
 * Teach_Draw dims the screen and draws two images side by side. Teach_On loads the image pair for
 * an index and raises the flag, and Teach_Off lowers it and releases the images. init must run
 * first, because it copies from the main canvas the references that these methods use.
 */
package com.lanbevio.imdevil.game;

import android.util.Log;

import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.Image;

//机能引导
public class TeachF {
	Image teachImg01 = null;
	Image teachImg02 = null;
	
	private GameStateF g_GameState;
	private HU2DF g_HU2D;
	
	private cGameCanvas g_MainCanvas;
	private MapF g_Map_;
	public int count =0;
	private PublicFuncF g_PublicFunc;
	private HUFileF g_HUFile;
	public static int heroPosX = 0;
	public TeachF()
	{
		g_MainCanvas = cGameCanvas.g_MainCanvas;
	}
	public void init()
	{
		g_GameState = g_MainCanvas.g_GameState;
		g_HU2D = g_MainCanvas.g_HU2D;
		g_Map_ = g_MainCanvas.g_Map_;
		g_PublicFunc = g_MainCanvas.g_PublicFunc;
		g_HUFile = g_MainCanvas.g_HUFile;
	}
	public boolean Teach_Update()
	{
		return false;
	}
	public void Teach_Draw()
	{
		Log.w("", "================Teach_Draw===================");
		Log.w("", "g_GameState.g_nGame.stTeach_isTeach==================="+g_GameState.g_nGame.stTeach_isTeach);

		if(g_GameState.g_nGame.stTeach_isTeach)
		{
			
			// count tallies the frames drawn since Teach_On reset it to 0.
			count++;
			// A black fill at alpha 128 dims the game behind the two images.
			g_HU2D.HU2D_DrawFillRectEffect(0, 0, g_HU2D.HU2D_GetScreenWidth(), g_HU2D.HU2D_GetScreenHeight(), g_HU2D.HU2D_MAKERGB(0, 0, 0), 128);
			// The images are centred at one quarter and three quarters of REAL_WIDTH, both at half
			// REAL_HEIGHT.
			cGameCanvas.g_MainCanvas.m_graphics.drawImage(this.teachImg01, cGameCanvas.REAL_WIDTH/4, cGameCanvas.REAL_HEIGHT/2, Graphics.HCENTER|Graphics.VCENTER);
			cGameCanvas.g_MainCanvas.m_graphics.drawImage(this.teachImg02, cGameCanvas.REAL_WIDTH/2+cGameCanvas.REAL_WIDTH/4, cGameCanvas.REAL_HEIGHT/2, Graphics.HCENTER|Graphics.VCENTER);
		}
	}
	public void Teach_On(int nIndex)
	{
		// The flag check stops a repeat call from reloading the images while the overlay is
		// already up.
		if(!g_GameState.g_nGame.stTeach_isTeach)
		{
			initImage(nIndex);
			count=0;
			g_GameState.g_nGame.stTeach_isTeach = true;
		}
	}
	public void Teach_Off()
	{
		if(g_GameState.g_nGame.stTeach_isTeach)
		{
			g_GameState.g_nGame.stTeach_isTeach = false;
			releaseImage();
		}
	}
	public void initImage(int nIndex) {
		// Index 0 loads teach01 and teach02, and index 1 loads teach03 and teach04; any other
		// index leaves both fields unchanged.
		switch (nIndex)
		{
		case 0:
			teachImg01 = Image.createImage("imgextra/teach/teach01.png");
			teachImg02 = Image.createImage("imgextra/teach/teach02.png");
			break;
		case 1:
			teachImg01 = Image.createImage("imgextra/teach/teach03.png");
			teachImg02 = Image.createImage("imgextra/teach/teach04.png");
			break;
		}
	}
	public void releaseImage()
	{
		if(teachImg01!=null)
		{
			teachImg01.Release();
		}
		if(teachImg02!=null)
		{
			teachImg02.Release();
		}
	}
}
