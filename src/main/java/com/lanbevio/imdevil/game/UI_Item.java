/*
 * Shows a vertically scrolling list of item entries and a popup describing the chosen one. Init
 * builds one 40-pixel row per item from the item table and the saved unlock flags, and it loads
 * the images, so it must run before Draw or PostDraw. Draw moves the shared static posy by speed,
 * re-lays the rows and draws them. A press picks the row under the finger, a release inside that
 * row opens the popup, and the next press closes it.
 */
package com.lanbevio.imdevil.game;

import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.Image;

public class UI_Item
{
	public static int posy           = 0;
	public static int speed          = 0;
	public static boolean isPopu     = false;
	private HU2DF g_HU2D;
	private ObjectF g_Object;
	private PublicFuncF g_PublicFunc;
	/**
	 * One entry per item slot; all entries are null until Init fills them, so Draw and the touch
	 * handlers depend on Init having run.
	 */
	public AchieveItem[] AItem       = new AchieveItem[PublicFuncF.ITEMCOUNT];
	Image m_ItemTitle;
	Image m_ImgBg               = null;
	Image m_line               = null;
	Image m_yin               = null;
	/**
	 * Index of the row last hit by a press, and the row shown in the popup.
	 */
	public int currentIndex          = 0;
	int pressDownY  = 0;
	boolean isDown  = false;
	boolean isRun = false;	
	// --------------------------------class----------------------------------
	class AchieveItem
	{
		public boolean isSuc = false;
		public int x = 0;
		public int y = 0;
		public int w = 0;
		public int h = 0;
		public int id = 0;
		public String title = "";
		public String text = "";
		public AchieveItem()
		{
		}
		/**
		 * Draws the row number and title as text, a divider centred on screen at the row's bottom,
		 * and the mark image only for items flagged isSuc.
		 */
		public void draw(Graphics _g)
		{
			g_HU2D.HUFONT_DrawEffectText(x ,y + 10, "" + id, g_HU2D.HU2D_MAKERGB(255,255,255), 0, 16);
			g_HU2D.HUFONT_DrawEffectText(x + 20,y + 10, title, g_HU2D.HU2D_MAKERGB(255,255,255), 0, 16);
			_g.drawImage(m_line,cGameCanvas.REAL_WIDTH / 2, y + 25,Graphics.HCENTER | Graphics.BOTTOM);
			if(isSuc == true)
				_g.drawImage(m_yin,cGameCanvas.REAL_WIDTH / 2 + 70, y,Graphics.HCENTER | Graphics.TOP);
		}
		public void drawPopu(Graphics _g)
		{
			_g.drawImage(m_ImgBg,cGameCanvas.REAL_WIDTH / 2, cGameCanvas.REAL_HEIGHT / 2,Graphics.HCENTER | Graphics.VCENTER);	
			g_PublicFunc.Wook_DrawMultilineText(title, cGameCanvas.REAL_WIDTH / 2, cGameCanvas.REAL_HEIGHT / 2 - 70, 18, 30, null,g_HU2D.HU2D_MAKERGB(0,0,255), 0, 0, 1, false); 
			g_PublicFunc.Wook_DrawMultilineText(text, cGameCanvas.REAL_WIDTH / 2, cGameCanvas.REAL_HEIGHT / 2 - 35, 18, 30, null,g_HU2D.HU2D_MAKERGB(255,255,255), 0, 0, 1, false); 

		}
	}
	// ---------------------------------Init--------------------------------
	private cGameCanvas g_MainCanvas = cGameCanvas.g_MainCanvas;
	public void Init()
	{
		System.out.println("--------------------UI_Item_Init-----------------------------");
		g_Object = g_MainCanvas.g_Object;
		g_HU2D = g_MainCanvas.g_HU2D;
		g_PublicFunc = g_MainCanvas.g_PublicFunc;
		// Row i starts at posy + i * 40, so with posy 40 row 3 sits at y 160.
		posy = 40;
		isPopu = false;
		currentIndex = 0;
		for (int i = 0; i < AItem.length; i++)
		{
			AItem[i] = new AchieveItem();
			AItem[i].id = i + 1;
			AItem[i].x = cGameCanvas.REAL_WIDTH / 2 - 90;
			AItem[i].y = posy + i * 40;
			AItem[i].w = 180;
			AItem[i].h = 40;
			// The unlock flag is copied into each entry here, so a change to the save data shows
			// only after the next Init.
			AItem[i].isSuc = g_PublicFunc.m_sSaveData.isItem[i];
			AItem[i].title = g_Object.g_ItemMng_stItemData[i].cName;
			AItem[i].text = g_Object.g_ItemMng_stItemData[i].cText;
		}
		m_ImgBg     = Image.createImage("imgextra/config/infobox.png");
		m_ItemTitle = Image.createImage("imgextra/config/" + Graphics.m_activity.getString(R.string.Image_path1) + "/ItemTitle.png");
		m_line = Image.createImage("imgextra/config/line.png");
		m_yin = Image.createImage("imgextra/config/" + Graphics.m_activity.getString(R.string.Image_path1) + "/yin.png");
	}
	// ---------------------------------Release------------------------------
	public void Release()
	{
		System.out.println("--------------------UI_Item_Release-----------------------------");

		if(m_ImgBg != null)
		{
			m_ImgBg.Release();
			m_ImgBg  = null;
		}
		if(m_ItemTitle != null)
		{
			m_ItemTitle.Release();
			m_ItemTitle  = null;
		}
		if(m_line != null)
		{
			m_line.Release();
			m_line  = null;
		}
		if(m_yin != null)
		{
			m_yin.Release();
			m_yin  = null;
		}
	}
	// ---------------------------------Draw----------------------------
	public void Draw(Graphics _g)
	{
		System.out.println("posy===============" + posy);
		// Scrolling and re-layout are frozen while the popup is open, so the rows stay still
		// behind it.
		if(isPopu == false)
		{
			if(speed != 0)
			{
				posy += speed ;
				// posy is clamped to the range -2046 to 40, and speed drops to 0 at either bound;
				// for example, posy -2040 with speed -20 becomes -2060 and is clamped to -2046.
				if(posy > 40)
				{
					posy = 40;
					speed = 0;
				}
				else if(posy < -2046)
				{
					posy = -2046;
					speed = 0;
				}
			}
			for (int i = 0; i < AItem.length; i++)
				AItem[i].y = posy + i * 40;
		}
		for (int i = 0; i < AItem.length; i++)
			AItem[i].draw(_g);
		if(isPopu == true)
			AItem[currentIndex].drawPopu(_g);
	}
	public boolean OnTouchPress(int x, int y)
	{
		// Touches are ignored while the list is still scrolling.
		if(speed == 0)
		{
			if(isPopu)
			{
				isPopu = false;
			}
			else
			{
				pressDownY = y;
				isDown = true;
				if (AItem != null) 
				{
					for (int i = 0; i < AItem.length; i++) 
					{
						// The bounds are strict and rows are exactly 40 apart, so at most one row
						// can match. On a miss, currentIndex keeps its earlier value.
						if (AItem[i] != null && x > AItem[i].x && x < AItem[i].x + AItem[i].w && y > AItem[i].y && y < AItem[i].y + AItem[i].h) 
						{
							currentIndex = i;
						} 
					}

				}
			}
		}
		return false;
	}
	public boolean OnTouchRelease(int x, int y)
	{
		if(speed == 0 && !isPopu)
		{
			pressDownY= 0;
			if (isDown) 
			{
				// The popup opens only if the release falls inside the same row that the press
				// selected.
				if(x > AItem[currentIndex].x && x < AItem[currentIndex].x + AItem[currentIndex].w
						&& y > AItem[currentIndex].y && y < AItem[currentIndex].y + AItem[currentIndex].h)
					isPopu = true;
				isDown = false;
			} 
		}
		return false;
	}
	public boolean OnTouchMove(int x, int y){
		return false;
	}
	public void PostDraw(Graphics _g)
	{
		_g.drawImage(m_ItemTitle, cGameCanvas.REAL_WIDTH / 2, 5, Graphics.HCENTER | Graphics.TOP);
		
	}

}
