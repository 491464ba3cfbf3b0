/*
 * Update fills the row labels from each slot's save file. A press on a row arms a hold timer, and
 * Draw counts it up and turns a long hold into the popup; a move off the row or a release disarms
 * it. While the popup shows, touches go only to its two buttons, whose answers go to UI_Title or
 * delete the slot file.
 */
package com.lanbevio.imdevil.UI;

import com.lanbevio.imdevil.game.HU2DF;
import com.lanbevio.imdevil.game.PublicFuncF;
import com.lanbevio.imdevil.game.cGameCanvas;
import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.Graphics;

import java.io.DataInputStream;

/**
 * Three save slots. A tap on a row begins that slot's game; holding a row for a second opens a
 * popup with New game and Delete. Moving off the row cancels the press.
 */
public class UI_Save {
	public static final int SLOTCOUNT = 3;
	/** Frames a row must be held for the popup: a second at the loop's frame delay. */
	static final int HOLDFRAMES = 20;

	UI_Title m_Title;
	UI_Unit[] m_Rows = new UI_Unit[SLOTCOUNT];
	UI_Unit m_NewButton = new UI_Unit();
	UI_Unit m_DeleteButton = new UI_Unit();
	/** Each slot's world name, or null when the slot is empty. */
	String[] m_SlotNames = new String[SLOTCOUNT];
	String m_Empty, m_NewGame, m_Delete;
	String[] m_WorldNames;
	int m_PressRow;
	public boolean isPopuMenu;
	public boolean isPressDown;
	public int pressDownTime;

	public UI_Save(UI_Title title) {
		m_Title = title;
		for (int i = 0; i < SLOTCOUNT; i++) {
			m_Rows[i] = new UI_Unit();
			// Rows are 240 wide and centred, at 45, 100 and 155 down, each 45 tall with 10
			// between.
			m_Rows[i].m_x = cGameCanvas.REAL_WIDTH1 / 2 - 120;
			m_Rows[i].m_y = 45 + i * 55;
			m_Rows[i].m_w = 240;
			m_Rows[i].m_h = 45;
		}
		m_NewButton.m_x = cGameCanvas.REAL_WIDTH1 / 2 - 100;
		// New spans centre -100 to -10 and Delete +10 to +100, inside the 230-wide popup.
		m_DeleteButton.m_x = cGameCanvas.REAL_WIDTH1 / 2 + 10;
		for (UI_Unit button : new UI_Unit[] {m_NewButton, m_DeleteButton}) {
			button.m_y = cGameCanvas.REAL_HEIGHT1 / 2 - 5;
			button.m_w = 90;
			button.m_h = 30;
		}
	}

	public void Init() {
		initLangue();
		// initLangue must come first because Update indexes m_WorldNames.
		Update();
	}

	public void initLangue() {
		m_Empty = Graphics.m_activity.getString(R.string.save_empty);
		m_NewGame = Graphics.m_activity.getString(R.string.save_new);
		m_Delete = Graphics.m_activity.getString(R.string.save_delete);
		m_WorldNames = Graphics.m_activity.getResources().getStringArray(R.array.world_names);
	}

	public void Release() {
		isPopuMenu = false;
		isPressDown = false;
	}

	/** Reads the world of each slot's file. */
	public void Update() {
		for (int i = 0; i < SLOTCOUNT; i++) {
			m_SlotNames[i] = null;
			try {
				DataInputStream in = new DataInputStream(Graphics.m_activity.openFileInput(PublicFuncF.SaveFileName(i)));
				// A world index outside m_WorldNames also ends in the catch, so the slot shows
				// empty.
				m_SlotNames[i] = m_WorldNames[in.readInt()];
				in.close();
			} catch (Exception e) {
				// no file: the slot is empty
			}
		}
	}

	public void Draw(Graphics _g) {
		HU2DF g_HU2D = cGameCanvas.g_MainCanvas.g_HU2D;
		PublicFuncF g_PublicFunc = cGameCanvas.g_MainCanvas.g_PublicFunc;
		// The timer runs in Draw, so the hold is counted in frames: the 20th draw since the press
		// opens the popup.
		if (isPressDown && ++pressDownTime >= HOLDFRAMES) {
			isPressDown = false;
			isPopuMenu = true;
		}
		for (int i = 0; i < SLOTCOUNT; i++) {
			UI_Unit row = m_Rows[i];
			boolean held = isPressDown && m_PressRow == i;
			g_HU2D.HU2D_DrawFillRectEffect(row.m_x, row.m_y, row.m_w, row.m_h, held ? g_HU2D.HU2D_MAKERGB(240, 200, 40) : g_HU2D.HU2D_MAKERGB(30, 30, 50), 220);
			// A row reads as its number, two spaces, then the world name or the empty text.
			String text = (i + 1) + "  " + (m_SlotNames[i] != null ? m_SlotNames[i] : m_Empty);
			g_PublicFunc.HO_DrawEffectText(row.m_x + 12, row.m_y + row.m_h / 2, text, held ? 0 : 0xffff, 0, 18, 3, false);
		}
		if (isPopuMenu) {
			// Dims the whole screen at alpha 160 under the popup box.
			g_HU2D.HU2D_DrawFillRectEffect(0, 0, cGameCanvas.REAL_WIDTH, cGameCanvas.REAL_HEIGHT, 0, 160);
			g_HU2D.HU2D_DrawFillRect(cGameCanvas.REAL_WIDTH1 / 2 - 115, cGameCanvas.REAL_HEIGHT1 / 2 - 45, 230, 90, g_HU2D.HU2D_MAKERGB(40, 40, 60));
			g_PublicFunc.HO_DrawEffectText(cGameCanvas.REAL_WIDTH1 / 2, cGameCanvas.REAL_HEIGHT1 / 2 - 35, String.valueOf(m_PressRow + 1), 0xffff, 0, 16, 1, false);
			UI_MessageBox.DrawButton(m_NewButton, m_NewGame);
			UI_MessageBox.DrawButton(m_DeleteButton, m_Delete);
		}
	}

	public boolean OnTouchPress(int x, int y) {
		if (isPopuMenu) {
			m_NewButton.OnTouchPress(x, y);
			m_DeleteButton.OnTouchPress(x, y);
			return false;
		}
		for (int i = 0; i < SLOTCOUNT; i++) {
			// Rows don't overlap, so at most one arms the press.
			if (m_Rows[i].OnInSide(x, y)) {
				m_PressRow = i;
				isPressDown = true;
				pressDownTime = 0;
			}
		}
		return false;
	}

	public boolean OnTouchRelease(int x, int y) {
		if (isPopuMenu) {
			// A button answers only when pressed and released inside it; a release elsewhere
			// leaves the popup open.
			boolean newGame = m_NewButton.m_Active && m_NewButton.OnTouchRelease(x, y);
			boolean delete = m_DeleteButton.m_Active && m_DeleteButton.OnTouchRelease(x, y);
			if (newGame || delete) {
				isPopuMenu = false;
			}
			if (newGame) {
				m_Title.BeginNewGame(m_PressRow);
			} else if (delete) {
				Graphics.m_activity.deleteFile(PublicFuncF.SaveFileName(m_PressRow));
				// Re-reading the files shows the deleted slot as empty.
				Update();
			}
			return false;
		}
		// A short tap starts the game. Once Draw has opened the popup, isPressDown is false and
		// the release does nothing here.
		if (isPressDown && m_Rows[m_PressRow].OnInSide(x, y)) {
			isPressDown = false;
			m_Title.BeginGame(m_PressRow);
		}
		isPressDown = false;
		return false;
	}

	public boolean OnTouchMove(int x, int y) {
		if (isPressDown && !m_Rows[m_PressRow].OnInSide(x, y)) {
			// Moving back onto the row does not re-arm the press.
			isPressDown = false;
		}
		return false;
	}
}
