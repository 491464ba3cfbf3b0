/*
 * Draws the options panel and handles its touches. Init loads the four panel quarters, Draw places
 * them around the design-frame centre and then, by m_Type, draws either the two setting rows or
 * the about text. Init must run before Draw, because Draw indexes m_ImgBg without a null check.
 * Release frees the images and clears the array, so a second Release does nothing. Both rows are
 * hit-tested on press and again on release, but only type 0 acts on a release.
 */
package com.lanbevio.imdevil.game;

import com.lanbevio.imdevil.UI.UI_Unit;
import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.Image;

/**
 * Type 0: settings, a Sound row and a Vibration row that flip on release and are saved at once.
 * Type 1: about, the version and a short text. Both sit on the panel made of setbg1-4.
 */
public class UI_SetOption {
	/** Height of each quarter setbg1-4 of the panel centred on the design frame. */
	public static final int SETBGHEIGHT = 120;
	/**
	 * 0 shows the setting rows and any other value shows the about text; nothing in this class
	 * sets it.
	 */
	public int m_Type;
	Image[] m_ImgBg;
	/**
	 * Row 0 is Sound and row 1 is Vibration; the same two units are placed once and are hit-tested
	 * in both types.
	 */
	UI_Unit[] m_Rows = new UI_Unit[2];

	public UI_SetOption() {
		for (int i = 0; i < m_Rows.length; i++) {
			m_Rows[i] = new UI_Unit();
			// Each row is 220 wide and centred. In the 400x240 frame, row 0 spans x 90-310 and y
			// 70-110, and row 1 spans y 130-170.
			m_Rows[i].m_x = cGameCanvas.REAL_WIDTH1 / 2 - 110;
			m_Rows[i].m_y = cGameCanvas.REAL_HEIGHT1 / 2 - 50 + i * 60;
			m_Rows[i].m_w = 220;
			m_Rows[i].m_h = 40;
		}
	}

	public void Init() {
		m_ImgBg = new Image[4];
		for (int i = 0; i < 4; i++) {
			m_ImgBg[i] = Image.createImage("imgextra/title/setbg" + (i + 1) + ".png");
		}
	}

	public void Release() {
		if (m_ImgBg != null) {
			for (int i = 0; i < m_ImgBg.length; i++) {
				m_ImgBg[i].Release();
			}
			m_ImgBg = null;
		}
	}

	public void Draw(Graphics _g) {
		int cx = cGameCanvas.REAL_WIDTH1 / 2;
		int cy = cGameCanvas.REAL_HEIGHT1 / 2;
		// Each quarter is anchored by its inner corner at the centre, so the four images meet
		// there and together form the panel.
		_g.drawImage(m_ImgBg[0], cx, cy, Graphics.BOTTOM | Graphics.RIGHT);
		_g.drawImage(m_ImgBg[1], cx, cy, Graphics.BOTTOM | Graphics.LEFT);
		_g.drawImage(m_ImgBg[2], cx, cy, Graphics.TOP | Graphics.RIGHT);
		_g.drawImage(m_ImgBg[3], cx, cy, Graphics.TOP | Graphics.LEFT);
		HU2DF g_HU2D = cGameCanvas.g_MainCanvas.g_HU2D;
		PublicFuncF g_PublicFunc = cGameCanvas.g_MainCanvas.g_PublicFunc;
		int brown = g_HU2D.HU2D_MAKERGB(89, 46, 30);
		if (m_Type == 0) {
			String[] names = {Graphics.m_activity.getString(R.string.opt_sound), Graphics.m_activity.getString(R.string.opt_vibration)};
			// Sound counts as on for any nonzero volume.
			boolean[] on = {GlobalClass.GetVolume() != 0, GlobalClass.GetVibration()};
			for (int i = 0; i < m_Rows.length; i++) {
				UI_Unit row = m_Rows[i];
				g_HU2D.HU2D_DrawFillRect(row.m_x, row.m_y, row.m_w, row.m_h, row.m_Active ? g_HU2D.HU2D_MAKERGB(240, 200, 120) : g_HU2D.HU2D_MAKERGB(215, 195, 150));
				// Anchor 3 is middle-left and anchor 5 is middle-right, so the name sits 10 units
				// inside the row's left edge and the state 10 units inside its right edge.
				g_PublicFunc.HO_DrawEffectText(row.m_x + 10, row.m_y + row.m_h / 2, names[i], brown, 0, 18, 3, false);
				String state = Graphics.m_activity.getString(on[i] ? R.string.opt_on : R.string.opt_off);
				g_PublicFunc.HO_DrawEffectText(row.m_x + row.m_w - 10, row.m_y + row.m_h / 2, state, brown, 0, 18, 5, false);
			}
		} else {
			// Anchor 1 is top-centre, so the version is centred 60 above the middle.
			g_PublicFunc.HO_DrawEffectText(cx, cy - 60, Graphics.m_activity.getString(R.string.version), brown, 0, 18, 1, false);
			// Lines wrap near 18 default-font characters, are spaced 24 apart and start 20 above
			// the centre.
			g_PublicFunc.Wook_DrawMultilineText(Graphics.m_activity.getString(R.string.about_text), cx, cy - 20, 18, 24, null, brown, 0, 16, 1, false);
		}
	}

	/**
	 * Offers the press to both rows and always returns false.
	 */
	public boolean OnTouchPress(int x, int y) {
		for (UI_Unit row : m_Rows) {
			row.OnTouchPress(x, y);
		}
		return false;
	}

	/** A release on a row flips its setting, saves the options and applies the sound at once. */
	public boolean OnTouchRelease(int x, int y) {
		// Both rows receive the release before the type check, so the about panel settles them
		// too. If both report a hit, Sound wins through the else below.
		boolean sound = m_Rows[0].OnTouchRelease(x, y);
		boolean vibration = m_Rows[1].OnTouchRelease(x, y);
		if (m_Type != 0) return false;
		if (sound) {
			// Volume is switched between 0 and 1. UpdateSound(0) then either restarts track 0 or,
			// when volume is now 0, only stops the music.
			GlobalClass.SetVolume(GlobalClass.GetVolume() == 0 ? 1 : 0);
			cGameCanvas.g_MainCanvas.UpdateSound(0);
		} else if (vibration) {
			GlobalClass.SetVibration(!GlobalClass.GetVibration());
		}
		if (sound || vibration) {
			// Options are written only when a row was hit, so a release elsewhere saves nothing.
			GlobalClass.SaveOptionData();
		}
		return false;
	}
}
