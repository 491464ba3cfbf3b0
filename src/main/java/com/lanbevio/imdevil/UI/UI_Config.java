/*
 * Draws and routes touches to the one page object m_Page selects. Presses on the arrow buttons are
 * taken before the page sees them, and their release steps m_Page. m_LastY is shared by press and
 * move, so each move reports the vertical change since the last event.
 */
package com.lanbevio.imdevil.UI;

import com.lanbevio.imdevil.game.HU2DF;
import com.lanbevio.imdevil.game.UI_ACT;
import com.lanbevio.imdevil.game.UI_Help;
import com.lanbevio.imdevil.game.UI_Item;
import com.lanbevio.imdevil.game.UI_Map;
import com.lanbevio.imdevil.game.UI_Param;
import com.lanbevio.imdevil.game.cGameCanvas;
import com.quavobex.google.demonsiege.Graphics;

/**
 * The in-game menu: weapon, item, achievement, world map and help pages, turned by two arrow
 * buttons. A vertical drag scrolls the item and achievement lists.
 */
public class UI_Config {
	/** The design width the pages centre on. */
	public static final int PAGEWIDTH = 400;
	/**
	 * Page numbers are the values of m_Page; PAGECOUNT must stay one more than the last, or the
	 * modulo in OnTouchRelease wraps wrongly.
	 */
	public static final int PAGE_PARAM = 0;
	public static final int PAGE_ITEM  = 1;
	public static final int PAGE_ACT   = 2;
	public static final int PAGE_MAP   = 3;
	public static final int PAGE_HELP  = 4;
	static final int PAGECOUNT = 5;

	public int m_Page;
	public UI_Param m_Param = new UI_Param();
	public UI_Item m_Item = new UI_Item();
	public UI_ACT m_ACT = new UI_ACT();
	public UI_Map m_Map = new UI_Map();
	public UI_Help m_Help = new UI_Help();
	UI_Unit m_PrevButton = new UI_Unit();
	UI_Unit m_NextButton = new UI_Unit();
	int m_LastY;

	public UI_Config() {
		m_Help.m_Type = 1;
		// Both 30-unit arrows sit 4 units in from their edge and are centred vertically.
		m_PrevButton.m_x = 4;
		m_NextButton.m_x = cGameCanvas.REAL_WIDTH - 34;
		for (UI_Unit button : new UI_Unit[] {m_PrevButton, m_NextButton}) {
			button.m_y = cGameCanvas.REAL_HEIGHT / 2 - 15;
			button.m_w = 30;
			button.m_h = 30;
		}
	}

	public void Init() {
		// Each opening of the menu starts on the weapon page, with help back at page 0.
		m_Page = PAGE_PARAM;
		m_Help.m_Page = 0;
		m_Param.Init();
		m_Item.Init();
		m_ACT.Init();
		m_Map.Init();
		m_Help.Init();
	}

	public void Release() {
		m_Param.Release();
		m_Item.Release();
		m_ACT.Release();
		m_Map.Release();
		m_Help.Release();
	}

	public void Draw(Graphics _g) {
		HU2DF g_HU2D = cGameCanvas.g_MainCanvas.g_HU2D;
		// The full-screen fill clears the last page before the current one draws.
		g_HU2D.HU2D_DrawFillRect(0, 0, cGameCanvas.REAL_WIDTH, cGameCanvas.REAL_HEIGHT, g_HU2D.HU2D_MAKERGB(20, 20, 30));
		if (m_Page == PAGE_HELP) {
			// the help text is dark: it gets a light panel
			g_HU2D.HU2D_DrawFillRect(cGameCanvas.REAL_WIDTH / 2 - 160, 0, 320, cGameCanvas.REAL_HEIGHT, g_HU2D.HU2D_MAKERGB(235, 220, 185));
		}
		switch (m_Page) {
		case PAGE_PARAM:
			m_Param.Draw(_g);
			m_Param.PostDraw(_g);
			break;
		case PAGE_ITEM:
			m_Item.Draw(_g);
			m_Item.PostDraw(_g);
			break;
		case PAGE_ACT:
			m_ACT.Draw(_g);
			m_ACT.PostDraw(_g);
			break;
		case PAGE_MAP:
			m_Map.Draw(_g);
			m_Map.PostDraw();
			break;
		case PAGE_HELP:
			m_Help.Draw(_g);
			break;
		}
		// The arrows draw last so they sit over every page.
		UI_MessageBox.DrawButton(m_PrevButton, "<");
		UI_MessageBox.DrawButton(m_NextButton, ">");
	}

	public void OnTouchPress(int x, int y) {
		// Recorded before the button test so any drag measures from the press point.
		m_LastY = y;
		if (m_PrevButton.OnTouchPress(x, y) || m_NextButton.OnTouchPress(x, y)) {
			return;
		}
		switch (m_Page) {
		case PAGE_PARAM:
			m_Param.OnTouchPress(x, y);
			break;
		case PAGE_ITEM:
			m_Item.OnTouchPress(x, y);
			break;
		case PAGE_ACT:
			m_ACT.OnTouchPress(x, y);
			break;
		case PAGE_MAP:
			m_Map.OnTouchPress(x, y);
			break;
		case PAGE_HELP:
			m_Help.OnTouchPress(x, y);
			break;
		}
	}

	public void OnTouchRelease(int x, int y) {
		if (m_PrevButton.m_Active || m_NextButton.m_Active) {
			// Backward is a step of PAGECOUNT - 1 so the modulo never goes negative: from page 0
			// it gives (0 + 4) % 5 = 4, the help page.
			int step = m_PrevButton.m_Active ? PAGECOUNT - 1 : 1;
			// The non-short-circuit | releases both buttons so neither keeps m_Active. The page
			// turns, in the pressed button's direction, when the release is inside either button.
			if (m_PrevButton.OnTouchRelease(x, y) | m_NextButton.OnTouchRelease(x, y)) {
				m_Page = (m_Page + step) % PAGECOUNT;
			}
			return;
		}
		switch (m_Page) {
		case PAGE_PARAM:
			m_Param.OnTouchRelease(x, y);
			break;
		case PAGE_ITEM:
			m_Item.OnTouchRelease(x, y);
			// Clears the speed that OnTouchMove set once the finger lifts, after the page has
			// handled the release.
			UI_Item.speed = 0;
			break;
		case PAGE_ACT:
			m_ACT.OnTouchRelease(x, y);
			UI_ACT.speed = 0;
			break;
		case PAGE_MAP:
			m_Map.OnTouchRelease(x, y);
			break;
		case PAGE_HELP:
			m_Help.OnTouchRelease(x, y);
			break;
		}
	}

	/** A vertical drag on the item or achievement list sets its speed to the finger's movement. */
	public void OnTouchMove(int x, int y) {
		if (m_Page == PAGE_ITEM) {
			// The speed is the change since the last event: from y 100 to 112 it is 12.
			UI_Item.speed = y - m_LastY;
		} else if (m_Page == PAGE_ACT) {
			UI_ACT.speed = y - m_LastY;
		}
		m_LastY = y;
	}
}
