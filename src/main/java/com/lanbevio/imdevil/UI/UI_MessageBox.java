/*
 * Show records the question type and the helper, and sets the static m_Visable that gates
 * UI_Manager's drawing. A press highlights a button and the release answers. m_Visable is cleared
 * before the helper runs, so a helper that shows another box leaves it visible.
 */
package com.lanbevio.imdevil.UI;

import com.lanbevio.imdevil.game.HU2DF;
import com.lanbevio.imdevil.game.PublicFuncF;
import com.lanbevio.imdevil.game.cGameCanvas;
import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.Graphics;

/**
 * A centred box with a question and OK / Cancel. OK calls the helper's OnOk(type), Cancel its
 * OnCancel(type); either closes the box.
 */
public class UI_MessageBox {
	/**
	 * Any type other than these first two asks the change-map question, by the default case of
	 * Question.
	 */
	public static final int MESSAGEBOX_EXITGAME     = 0;
	public static final int MESSAGEBOX_CONTINUEGAME = 1;
	public static final int MESSAGEBOX_CHANGEMAP    = 2;
	static final int BOXW = 240;
	static final int BOXH = 110;

	public static boolean m_Visable = false;
	int m_Type;
	TouchHelper m_Helper;
	UI_Unit m_OkButton = new UI_Unit();
	UI_Unit m_CancelButton = new UI_Unit();

	void Show(int type, TouchHelper helper) {
		m_Type = type;
		m_Helper = helper;
		int x = cGameCanvas.REAL_WIDTH / 2 - BOXW / 2;
		int y = cGameCanvas.REAL_HEIGHT / 2 - BOXH / 2;
		// Inside the 240 by 110 box, OK spans 20 to 110 and Cancel 130 to 220, both 70 to 100
		// down, leaving 10 units below.
		SetButton(m_OkButton, x + 20, y + BOXH - 40);
		SetButton(m_CancelButton, x + BOXW - 110, y + BOXH - 40);
		m_Visable = true;
	}

	static void SetButton(UI_Unit button, int x, int y) {
		button.m_x = x;
		button.m_y = y;
		button.m_w = 90;
		button.m_h = 30;
		// Clearing m_Active drops a highlight left from the last showing.
		button.m_Active = false;
	}

	String Question() {
		switch (m_Type) {
		case MESSAGEBOX_EXITGAME:
			return Graphics.m_activity.getString(R.string.msg_exit);
		case MESSAGEBOX_CONTINUEGAME:
			return Graphics.m_activity.getString(R.string.msg_continue);
		default:
			return Graphics.m_activity.getString(R.string.msg_changemap);
		}
	}

	void Draw(Graphics _g) {
		HU2DF g_HU2D = cGameCanvas.g_MainCanvas.g_HU2D;
		PublicFuncF g_PublicFunc = cGameCanvas.g_MainCanvas.g_PublicFunc;
		int x = cGameCanvas.REAL_WIDTH / 2 - BOXW / 2;
		int y = cGameCanvas.REAL_HEIGHT / 2 - BOXH / 2;
		g_HU2D.HU2D_DrawFillRect(x, y, BOXW, BOXH, g_HU2D.HU2D_MAKERGB(40, 40, 60));
		g_PublicFunc.HO_DrawEffectText(cGameCanvas.REAL_WIDTH / 2, y + 20, Question(), g_HU2D.HU2D_MAKERGB(255, 255, 255), 0, 16, 1, true);
		DrawButton(m_OkButton, Graphics.m_activity.getString(R.string.msg_ok));
		DrawButton(m_CancelButton, Graphics.m_activity.getString(R.string.msg_cancel));
	}

	static void DrawButton(UI_Unit button, String word) {
		HU2DF g_HU2D = cGameCanvas.g_MainCanvas.g_HU2D;
		int c = button.m_Active ? g_HU2D.HU2D_MAKERGB(240, 200, 40) : g_HU2D.HU2D_MAKERGB(90, 90, 120);
		g_HU2D.HU2D_DrawFillRect(button.m_x, button.m_y, button.m_w, button.m_h, c);
		// Active buttons get black text on yellow, others white (0xffff in RGB565) on grey;
		// UI_Config and UI_Save draw their buttons here too.
		cGameCanvas.g_MainCanvas.g_PublicFunc.HO_DrawEffectText(button.m_x + button.m_w / 2, button.m_y + button.m_h / 2, word, button.m_Active ? 0 : 0xffff, 0, 16, 4, false);
	}

	void OnTouchPress(int x, int y) {
		m_OkButton.OnTouchPress(x, y);
		m_CancelButton.OnTouchPress(x, y);
	}

	void OnTouchRelease(int x, int y) {
		// A button answers only when pressed and released inside it. If the press was on OK and
		// the release on Cancel, ok is false, and Cancel was never pressed, so the box stays open.
		boolean ok = m_OkButton.m_Active && m_OkButton.OnTouchRelease(x, y);
		boolean cancel = m_CancelButton.m_Active && m_CancelButton.OnTouchRelease(x, y);
		if (ok) {
			m_Visable = false;
			m_Helper.OnOk(m_Type);
		} else if (cancel) {
			OnCancel();
		}
	}

	/**
	 * The back key also arrives here, through UI_Manager.OnBack.
	 */
	void OnCancel() {
		m_Visable = false;
		m_Helper.OnCancel(m_Type);
	}
}
