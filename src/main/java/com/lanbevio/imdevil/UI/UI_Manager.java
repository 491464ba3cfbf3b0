package com.lanbevio.imdevil.UI;

import com.quavobex.google.demonsiege.Graphics;

/** Draws the message box over any screen and takes the touches while it shows. */
public class UI_Manager {
	static UI_MessageBox m_MessageBox = new UI_MessageBox();

	public static void ShowMessageBox(int type, TouchHelper helper) {
		m_MessageBox.Show(type, helper);
	}

	public static void Draw(Graphics _g) {
		if (UI_MessageBox.m_Visable) m_MessageBox.Draw(_g);
	}

	public static void OnTouchPress(int x, int y) {
		m_MessageBox.OnTouchPress(x, y);
	}

	public static void OnTouchRelease(int x, int y) {
		m_MessageBox.OnTouchRelease(x, y);
	}

	/** The back key answers Cancel. */
	public static void OnBack() {
		m_MessageBox.OnCancel();
	}
}
