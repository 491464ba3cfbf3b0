/*
 * Shows a help screen of 15 pages. Init creates the four background quadrants when m_Type is 0,
 * loads the rule-line image and then the help entries. StateMain_Help_Data_Load parses those
 * entries once into g_GameState.g_Help_stHelp, where later instances find them. Draw shows the
 * m_Page entry's name, its wrapped text in the en or jp layout, eight rule lines and a page
 * counter, choosing coordinates by game state. A horizontal swipe, from OnTouchPress to
 * OnTouchRelease, turns the page and wraps around at either end.
 */
package com.lanbevio.imdevil.game;

import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.Image;

public class UI_Help {
	public int m_Page;
	public int m_Type;
	Image[] m_ImgBg;
	Image m_line;
	private PublicFuncF g_PublicFunc;
	private HU2DF g_HU2D;
	private HUFileF g_HUFile;
	/**
	 * The arithmetic is integer: with GlobalClass.cs at 1 or 2, the first term is -30/2/1*8/10 or
	 * -30/1/2*8/10, which is -12 either way, and then REAL_HEIGHT1/2 - SETBGHEIGHT/2 is added. The
	 * next two lines give 12 and 156 in the same way.
	 */
	int HELPNAMEPOSY = -30 / (3 - GlobalClass.cs) / GlobalClass.cs * 8 / 10 + cGameCanvas.REAL_HEIGHT1 / 2 - UI_SetOption.SETBGHEIGHT / 2;
	int HELPTEXTPOSY = 30 / (3 - GlobalClass.cs) / GlobalClass.cs * 8 / 10 + cGameCanvas.REAL_HEIGHT1 / 2 - UI_SetOption.SETBGHEIGHT / 2;
	int PAGETEXTPOSY = 390 / (3 - GlobalClass.cs) / GlobalClass.cs * 8 / 10 + cGameCanvas.REAL_HEIGHT1 / 2 - UI_SetOption.SETBGHEIGHT / 2;

	int down = 0;
	public UI_Help()
	{
		
	}
	public void Init()
	{
		System.out.println("--------------------UI_Help_init-------------------------------");
		if(m_Type == 0){
			// The quadrant images are created only for type 0, and Draw reads them only for type
			// 0.
			m_ImgBg = new Image[4];
			m_ImgBg[0] = Image.createImage("imgextra/title/setbg1.png");
			m_ImgBg[1] = Image.createImage("imgextra/title/setbg2.png");
			m_ImgBg[2] = Image.createImage("imgextra/title/setbg3.png");
			m_ImgBg[3] = Image.createImage("imgextra/title/setbg4.png");
		}
		g_PublicFunc= cGameCanvas.g_MainCanvas.g_PublicFunc;
		g_HU2D= cGameCanvas.g_MainCanvas.g_HU2D;
		g_HUFile = cGameCanvas.g_MainCanvas.g_HUFile;
		m_line = Image.createImage("imgextra/config/line1.png");
		// Help data is loaded last, after g_HUFile is set, because the loader reads through it.
		StateMain_Help_Data_Load();
	}
	public void Release()
	{
		System.out.println("--------------------UI_Help_Release-------------------------------");
		if(m_ImgBg!=null){
			for(int i=0;i<m_ImgBg.length;i++){
				if(m_ImgBg[i]!=null){
					m_ImgBg[i].Release();
					m_ImgBg[i]=null;
				}
			}
			m_ImgBg = null;
		}
		if(m_line!=null){
			m_line.Release();
			m_line = null;
		}
	}
	public void StateMain_Help_Data_Load()
	{
		System.out.println("---------------StateMain_Help_Data_Load---------------");
		// The entries live in the shared game state, so once any instance has loaded them, later
		// calls return at once.
		if (cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp != null){
			return;
		}
		int nResID = 2;
		byte[] resID = g_HUFile.HURES_ResOpen_DAT(nResID);
		cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp = new HELP_DATA[15];
		// Reading starts at offset 2, and each record holds a 16-byte name, a 1-byte text length
		// and then that many text bytes. For example, entry 0's name spans offsets 2..17, its
		// length is at 18 and its text starts at 19; with a length of 40, entry 1 starts at 59.
		int nOffset = 2;
		for (int i=0; i<15; i++)
		{
			cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[i] = new HELP_DATA();
			cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[i].cName = HUFileF.HURES_ResReadString(resID, nOffset, 16);
			nOffset += 16;
			// Three short stored names are replaced by longer display names, and all other names
			// are kept as read.
			if(cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[i].cName.compareTo("Advanced") == 0)
				cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[i].cName = "Advanced Controls";
			else if(cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[i].cName.compareTo("Weapon") == 0)
				cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[i].cName = "Weapon's Level";
			else if(cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[i].cName.compareTo("Delete") == 0)
				cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[i].cName = "Delete saved games";
			short nTextLen = (short) HUFileF.HURES_ResRead(resID, nOffset, 1);
			nOffset += 1;
			cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[i].cText = HUFileF.HURES_ResReadString(resID, nOffset, nTextLen);
			nOffset += nTextLen;
		}
		resID = null;
		// The raw resource bytes are dropped before the canvas's gc call.
		cGameCanvas.g_MainCanvas.gc();
	}

	public void Draw(Graphics _g) {
		System.out.println("m_Type==================="+m_Type);
		// Outside the title and level states, content is centred on REAL_WIDTH and shifted down by half
		// of REAL_HEIGHT minus REAL_HEIGHT1.
		if(cGameCanvas.g_MainCanvas.g_HUAppInf.g_nGameState != HUAppInfF.STATE_TITLE&&cGameCanvas.g_MainCanvas.g_HUAppInf.g_nGameState != HUAppInfF.STATE_LEVEL)
		{
				if(m_Type == 0)
				{
					// Each quadrant is anchored by its inner corner at (REAL_WIDTH1/2,
					// REAL_HEIGHT1/2), so the four tile around that point into one centred
					// background.
					_g.drawImage(m_ImgBg[0], cGameCanvas.REAL_WIDTH1/2, cGameCanvas.REAL_HEIGHT1/2, Graphics.BOTTOM|Graphics.RIGHT);
					_g.drawImage(m_ImgBg[1], cGameCanvas.REAL_WIDTH1/2, cGameCanvas.REAL_HEIGHT1/2, Graphics.BOTTOM|Graphics.LEFT);
					_g.drawImage(m_ImgBg[2], cGameCanvas.REAL_WIDTH1/2, cGameCanvas.REAL_HEIGHT1/2, Graphics.TOP|Graphics.RIGHT);
					_g.drawImage(m_ImgBg[3], cGameCanvas.REAL_WIDTH1/2, cGameCanvas.REAL_HEIGHT1/2, Graphics.TOP|Graphics.LEFT);
				}

			if ( m_Page < cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp.length)
			{
				String pText = cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[m_Page].cText;
				g_PublicFunc.HO_DrawEffectText(cGameCanvas.REAL_WIDTH/2, HELPNAMEPOSY+(cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1)/2, cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[m_Page].cName, g_HU2D.HU2D_MAKERGB(89, 46, 30), 0, 16,1,false);
				String langue = Graphics.m_activity.getString(R.string.langue);
				// Body text is drawn only when langue is en or jp, and the two calls differ only
				// in their fifth argument, 26 or 20. Any other value leaves the body blank.
				if (langue.compareTo("en")==0)
				{
					g_PublicFunc.Wook_DrawMultilineText(pText, cGameCanvas.REAL_WIDTH/2, HELPTEXTPOSY+5+(cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1)/2, 18, 26, null, g_HU2D.HU2D_MAKERGB(89, 46, 30),0,16,1,false);
				}
				else if(langue.compareTo("jp")==0)
				{
					g_PublicFunc.Wook_DrawMultilineText(pText, cGameCanvas.REAL_WIDTH/2, HELPTEXTPOSY+5+(cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1)/2, 18, 20, null,g_HU2D.HU2D_MAKERGB(89, 46, 30),0,16,1,false);
				}
				// Eight rule lines are drawn 18 px apart, starting at HELPTEXTPOSY plus the shift,
				// so the last one sits 126 px lower.
				for(int i=0;i<8;i++)
				{
					_g.drawImage(m_line, cGameCanvas.REAL_WIDTH/2, HELPTEXTPOSY+i*18+(cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1)/2,Graphics.TOP|Graphics.HCENTER);
				}
			}
			if(m_Type == 0){
			// Pages are stored as 0..14 but shown 1-based, so m_Page 0 shows "< 1 / 15 >".
			String cPage = "< " + (m_Page + 1) + " / 15 >";
			// Unlike the name and text, the counter gets no vertical shift here.
			g_PublicFunc.HO_DrawEffectText(cGameCanvas.REAL_WIDTH/2, PAGETEXTPOSY, cPage, g_HU2D.HU2D_MAKERGB(89, 46, 30), 0, 0,1,true);
			}
			else
			{
				String cPage = "< " + (m_Page + 1) + " / 15 >";
				g_PublicFunc.HO_DrawEffectText(cGameCanvas.REAL_WIDTH/2, PAGETEXTPOSY, cPage, g_HU2D.HU2D_MAKERGB(89, 46, 30), 0, 0,1,true);
			}
		}else
		{
			if(m_Type == 0)
			{
				_g.drawImage(m_ImgBg[0], cGameCanvas.REAL_WIDTH1/2, cGameCanvas.REAL_HEIGHT1/2, Graphics.BOTTOM|Graphics.RIGHT);
				_g.drawImage(m_ImgBg[1], cGameCanvas.REAL_WIDTH1/2, cGameCanvas.REAL_HEIGHT1/2, Graphics.BOTTOM|Graphics.LEFT);
				_g.drawImage(m_ImgBg[2], cGameCanvas.REAL_WIDTH1/2, cGameCanvas.REAL_HEIGHT1/2, Graphics.TOP|Graphics.RIGHT);
				_g.drawImage(m_ImgBg[3], cGameCanvas.REAL_WIDTH1/2, cGameCanvas.REAL_HEIGHT1/2, Graphics.TOP|Graphics.LEFT);
			}

			if ( m_Page < cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp.length)
			 {
			  String pText = cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[m_Page].cText;
			  // In the title and level states, everything is centred on REAL_WIDTH1 with no
			  // vertical shift.
			  g_PublicFunc.HO_DrawEffectText(cGameCanvas.REAL_WIDTH1/2, HELPNAMEPOSY, cGameCanvas.g_MainCanvas.g_GameState.g_Help_stHelp[m_Page].cName, g_HU2D.HU2D_MAKERGB(89, 46, 30), 0, 16,1,false);
			  String langue = Graphics.m_activity.getString(R.string.langue);
			  if (langue.compareTo("en")==0)
			  {
			   g_PublicFunc.Wook_DrawMultilineText(pText, cGameCanvas.REAL_WIDTH1/2, HELPTEXTPOSY+5, 18, 26, null, g_HU2D.HU2D_MAKERGB(89, 46, 30),0,16,1,false);
			  }
			  else if(langue.compareTo("jp")==0)
			  {
				  g_PublicFunc.Wook_DrawMultilineText(pText, cGameCanvas.REAL_WIDTH1/2, HELPTEXTPOSY+5, 18, 20, null,g_HU2D.HU2D_MAKERGB(89, 46, 30),0,16,1,false);
			  }
			  for(int i=0;i<8;i++)
			  {
			   _g.drawImage(m_line, cGameCanvas.REAL_WIDTH1/2, HELPTEXTPOSY+i*18,Graphics.TOP|Graphics.HCENTER);
			  }

			 }
			if(m_Type == 0){
				String cPage = "< " + (m_Page + 1) + " / 15 >";
				g_PublicFunc.HO_DrawEffectText(cGameCanvas.REAL_WIDTH1/2, PAGETEXTPOSY, cPage, g_HU2D.HU2D_MAKERGB(89, 46, 30), 0, 0,1,true);
				}
				else
				{
					String cPage = "< " + (m_Page + 1) + " / 15 >";
					// In the title and level states with a type other than 0, the counter sits at 1.2 times
					// PAGETEXTPOSY, truncated to int.
					g_PublicFunc.HO_DrawEffectText(cGameCanvas.REAL_WIDTH1/2, (int) (PAGETEXTPOSY * 1.2f), cPage, g_HU2D.HU2D_MAKERGB(89, 46, 30), 0, 0,1,true);
				}
		}

	}

	public boolean OnTouchPress(int x, int y) {
		// Only the x of the press is kept, for OnTouchRelease to compare against.
		down = x;
		return false;
	}

	public boolean OnTouchRelease(int x, int y) {
		// A release left of the press moves to the next page, wrapping from 14 to 0; a release to
		// the right moves back, wrapping from 0 to 14. A release at the same x leaves the page
		// unchanged.
		if(x<down)
		{
			m_Page++;
			if (m_Page >= 15) m_Page = 0;
		}
		else if(x>down)
		{
			m_Page--;
			if (m_Page < 0) m_Page = 14;
		}
		down=0;
		return false;
	}

	public boolean OnTouchMove(int x, int y) {
		return false;
	}
	

}
