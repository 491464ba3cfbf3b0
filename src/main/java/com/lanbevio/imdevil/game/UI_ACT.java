/*
 * Shows a scrollable achievement list with a detail popup. Init loads quest data and builds one
 * AchieveItem per quest, holding its number, title, text and cleared flag. While no popup is open,
 * Draw scrolls the rows by speed; it then draws every row and, when isPopu is set, the popup for
 * currentIndex. OnTouchPress and OnTouchRelease choose the row and open or close the popup. posy,
 * speed and isPopu are static, so every instance shares them.
 */
package com.lanbevio.imdevil.game;

import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.Image;

public class UI_ACT {
	public AchieveItem[] AItem = new AchieveItem[PublicFuncF.QUESTCOUNT];
	private QuestF g_Quest;
	private ObjectF g_Object;
	private PublicFuncF g_PublicFunc;
	private HUFileF g_HUFile;
	
	Image m_ImgBg = null;
	Image m_line = null;
	Image m_actTitle;
	Image m_yin = null;
	public static int posy = 0;
	public static int speed = 0;
	public static boolean isPopu = false;
	public int currentIndex = 0;
	int pressDownY = 0;
	boolean isDown = false;
	boolean isRun = false;
	
	private cGameCanvas g_MainCanvas;
	private HU2DF g_HU2D;
	
	
	public UI_ACT()
	{
		g_MainCanvas = cGameCanvas.g_MainCanvas;
	}
	public void Init()
	{
		System.out.println("--------------------UI_ACT_Init-----------------------------");
		g_Object = g_MainCanvas.g_Object;
		g_Quest = g_MainCanvas.g_Quest;
		g_HU2D = g_MainCanvas.g_HU2D;
		g_PublicFunc = g_MainCanvas.g_PublicFunc;
		g_HUFile = g_MainCanvas.g_HUFile;
		// quest data resource
		int nResID = 5;
		byte[] bData = g_HUFile.readFile(nResID);
		g_Quest.g_Quest.ReadFromData(bData);
		bData = null;
		 // Resets the shared scroll and popup state; speed is left as it was.
		 posy = 40;
		 isPopu = false;
		 currentIndex = 0;
		for(int i=0;i<AItem.length;i++)
		{
			AItem[i] = new AchieveItem();
			AItem[i].id = i+1;
			// Rows are 180 by 40 and centred, with x = REAL_WIDTH/2 - 90; row i starts at posy +
			// i*40, so with posy 40, row 2 starts at y 120.
			AItem[i].x = cGameCanvas.REAL_WIDTH/2-90;
			AItem[i].y = posy+i*40;
			AItem[i].w = 180;
			AItem[i].h = 40;
			AItem[i].isSuc = g_Quest.g_Quest.isClear[i];
			AItem[i].title = g_Quest.g_QuestMng_stQuest[i].cName;
			AItem[i].text = g_Quest.g_QuestMng_stQuest[i].cText;
		}
		m_ImgBg = Image.createImage("imgextra/config/infobox.png");
		// The folder holding actTitle.png and yin.png comes from the Image_path1 string resource.
		m_actTitle =  Image.createImage("imgextra/config/"
				+ Graphics.m_activity.getString(R.string.Image_path1) + "/actTitle.png");
		m_line = Image.createImage("imgextra/config/line.png");
		m_yin =  Image.createImage("imgextra/config/"
				+ Graphics.m_activity.getString(R.string.Image_path1) + "/yin.png");
	}
	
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
		public void draw(Graphics _g)
		{
			// The number is drawn at x and the title 20 px to its right, and cleared rows get the
			// m_yin stamp 70 px right of centre.
			g_HU2D.HUFONT_DrawEffectText(x, y+10,(id)+"",g_HU2D.HU2D_MAKERGB(255, 255, 255),0,16);
			g_HU2D.HUFONT_DrawEffectText(x+20, y+10,title,g_HU2D.HU2D_MAKERGB(255, 255, 255),0,16);
			_g.drawImage(m_line, cGameCanvas.REAL_WIDTH/2, y+25, Graphics.HCENTER|Graphics.BOTTOM);
			if(isSuc)
				_g.drawImage(m_yin, cGameCanvas.REAL_WIDTH/2+70, y, Graphics.HCENTER|Graphics.TOP);
		}
		public void drawPopu(Graphics _g)
		{
			_g.drawImage(m_ImgBg, cGameCanvas.REAL_WIDTH/2, cGameCanvas.REAL_HEIGHT/2, Graphics.HCENTER|Graphics.VCENTER);
			g_PublicFunc.Wook_DrawMultilineText(title, cGameCanvas.REAL_WIDTH/2, cGameCanvas.REAL_HEIGHT/2-70, 18, 30, null, g_HU2D.HU2D_MAKERGB(0, 0, 255), 0, 0, 1, false);
			g_PublicFunc.Wook_DrawMultilineText(text, cGameCanvas.REAL_WIDTH/2, cGameCanvas.REAL_HEIGHT/2-35, 18, 30, null, g_HU2D.HU2D_MAKERGB(255, 255, 255), 0, 0, 1, false);
		}
	}
	public void Release()
	{
		System.out.println("--------------------UI_ACT_Release-----------------------------");
		if(m_ImgBg != null){
			m_ImgBg.Release();
			m_ImgBg = null;
		}
		if(m_actTitle != null){
			m_actTitle.Release();
			m_actTitle = null;
		}
		if(m_line!=null)
		{
			m_line.Release();
			m_line = null;
		}
		if(m_yin!=null)
		{
			m_yin.Release();
			m_yin = null;
		}
	}

	
	public void Draw(Graphics _g) {
		if(isPopu == false)
		 {
			 // While speed is nonzero, posy moves by it each frame and is clamped to the range
			 // -1725..40; reaching either end sets speed to 0.
			 if (speed != 0)
				{
					posy += speed;
					if (posy > 40)
					{
						posy = 40;
						speed = 0;
					}
					else
					{
						if (posy < -1725)
						{
							posy = -1725;
							speed = 0;
						}
					}
				}
			 for(int i=0;i<AItem.length;i++)
			 {
					AItem[i].y = posy+i*40;
			 }
		 }
		// Rows are drawn even while the popup is open, so the popup lies on top of the list.
		for(int i=0;i<AItem.length;i++)
		{
			AItem[i].draw(_g);
		}
		if(isPopu)
		{
			AItem[currentIndex].drawPopu(_g);
		}
	}

	public boolean OnTouchPress(int x, int y) {
		if (speed == 0)
		{
			if (isPopu)
			{
				// A press with the popup open only closes it; isDown stays false, so the matching
				// release does not reopen it.
				isPopu = false;
			}
			else
			{
				pressDownY = y;
				isDown = true;
				if(AItem!=null)
				{
					for(int i=0;i<AItem.length;i++)
					{
						     if(AItem[i]!=null){
								// The bounds are strict, so a press exactly on a row edge hits
								// nothing, and a miss keeps the earlier currentIndex.
								if(x>AItem[i].x&&x<AItem[i].x+AItem[i].w)
								{
									if(y>AItem[i].y&&y<AItem[i].y+AItem[i].h)
									{
										currentIndex = i;
									}
								}
							}
					}
			
				}
			
			}
		}
		return false;
	}

	public boolean OnTouchRelease(int x, int y) {
		if (speed == 0&&!isPopu)
		{
			pressDownY = 0;
			if (isDown)
			{
				// The popup opens only when the release falls inside the row that was picked on
				// press.
				if (x > AItem[currentIndex].x && x < AItem[currentIndex].x + AItem[currentIndex].w)
				{
					if (y > AItem[currentIndex].y && y < AItem[currentIndex].y + AItem[currentIndex].h)
					{
						isPopu = true;
					}
				}
				isDown = false;
			}
		}
		return false;
	}

	public boolean OnTouchMove(int x, int y) {
		return false;
	}
	public void PostDraw(Graphics _g)
	{
		_g.drawImage(m_actTitle, cGameCanvas.REAL_WIDTH/2, 5, Graphics.HCENTER|Graphics.TOP);
	}
}
