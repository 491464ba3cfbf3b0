package com.lanbevio.imdevil.game;

import android.content.Context;
import android.os.Vibrator;

import com.lanbevio.imdevil.UI.UI_Save;
import com.lanbevio.imdevil.UI.UI_Unit;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;

/**
 * The on-screen controls of a level: a direction pad on the left and, mirrored on the right, the
 * skill and jump buttons, with Select at the top right. m_LastState has bit i set while button i
 * of m_Buttons is held.
 */
public class PlayerController {
	public static final int BUTTONSIZE = 24;

	public class Button extends UI_Unit {
		String m_Word;

		Button(String word) {
			m_Word = word;
		}

		public void Release() {
			m_Active = false;
		}

		void Place(int x, int y) {
			m_x = x;
			m_y = y;
			m_w = BUTTONSIZE;
			m_h = BUTTONSIZE;
		}
	}

	/** Per save slot: teach sign of world 2 map 0 and of world 38 map 2 (0 new, 1 to show, 2 seen). */
	public static int[][] m_teachSign = new int[UI_Save.SLOTCOUNT][2];

	public Button m_LeftButton = new Button("<");
	public Button m_RightButton = new Button(">");
	public Button m_UpButton = new Button("^");
	public Button m_DownButton = new Button("v");
	public Button m_Skill0Button = new Button("A");
	public Button m_Skill1Button = new Button("B");
	public Button m_Skill2Button = new Button("C");
	public Button m_SelectButton = new Button("Menu");
	public Button m_LeftJumpButton = new Button("<J");
	public Button m_RightJumpButton = new Button("J>");
	public Button[] m_Buttons = {m_LeftButton, m_RightButton, m_UpButton, m_DownButton, m_Skill0Button,
			m_Skill1Button, m_Skill2Button, m_SelectButton, m_LeftJumpButton, m_RightJumpButton};
	public int m_LastState;

	/**
	 * posx, posy are in the 800-scale units of the layout code: the pad's bottom centre sits there
	 * and the other buttons mirror it on the right.
	 */
	public void initControl(int posx, int posy) {
		int px = posx / (3 - GlobalClass.cs) / GlobalClass.cs;
		int py = posy / (3 - GlobalClass.cs) / GlobalClass.cs;
		int rx = cGameCanvas.REAL_WIDTH - px;
		int b = BUTTONSIZE;
		m_UpButton.Place(px - b / 2, py - 3 * b);
		m_LeftButton.Place(px - b / 2 - b, py - 2 * b);
		m_RightButton.Place(px + b / 2, py - 2 * b);
		m_DownButton.Place(px - b / 2, py - b);
		m_Skill0Button.Place(rx - b / 2, py - 3 * b);
		m_LeftJumpButton.Place(rx - b / 2 - b, py - 2 * b);
		m_Skill2Button.Place(rx - b / 2, py - 2 * b);
		m_RightJumpButton.Place(rx + b / 2, py - 2 * b);
		m_Skill1Button.Place(rx - b / 2, py - b);
		m_SelectButton.Place(cGameCanvas.REAL_WIDTH - 2 * b - 4, 4);
		m_SelectButton.m_w = 2 * b;
	}

	public void Draw(Graphics _g) {
		HU2DF g_HU2D = cGameCanvas.g_MainCanvas.g_HU2D;
		for (Button button : m_Buttons) {
			int c = button.m_Active ? g_HU2D.HU2D_MAKERGB(240, 200, 40) : g_HU2D.HU2D_MAKERGB(60, 60, 90);
			g_HU2D.HU2D_DrawFillRectEffect(button.m_x, button.m_y, button.m_w, button.m_h, c, 180);
			cGameCanvas.g_MainCanvas.g_PublicFunc.HO_DrawEffectText(button.m_x + button.m_w / 2, button.m_y + button.m_h / 2,
					button.m_Word, button.m_Active ? 0 : 0xffff, 0, 12, 4, false);
		}
	}

	/** A press on a button holds it and vibrates briefly when vibration is on; Select opens the menu. */
	public void OnTouchPress(int x, int y) {
		for (int i = 0; i < m_Buttons.length; i++) {
			if (m_Buttons[i].OnTouchPress(x, y)) {
				m_LastState |= 1 << i;
				if (GlobalClass.GetVibration()) {
					((Vibrator) Graphics.m_activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
				}
				if (m_Buttons[i] == m_SelectButton) {
					m_SelectButton.Release();
					m_LastState = 0;
					cGameCanvas.g_MainCanvas.OpenMenu();
				}
				return;
			}
		}
	}

	public void OnTouchRelease(int x, int y) {
		for (Button button : m_Buttons) {
			button.Release();
		}
		m_LastState = 0;
	}

	/** While held, a direction button moves the view a tile a frame, kept inside the map. */
	public void Update(HU_MAP pMap, int sw, int sh) {
		if (m_LeftButton.m_Active) pMap.nX--;
		if (m_RightButton.m_Active) pMap.nX++;
		if (m_UpButton.m_Active) pMap.nY--;
		if (m_DownButton.m_Active) pMap.nY++;
		pMap.nX = Math.max(0, Math.min(pMap.nX, pMap.nMapCntX - sw));
		pMap.nY = Math.max(0, Math.min(pMap.nY, pMap.nMapCntY - sh));
	}
}
