package com.lanbevio.imdevil.UI;

/** A touch rectangle in logical units. */
public class UI_Unit {
	public int m_x;
	public int m_y;
	public int m_w;
	public int m_h;
	public boolean m_Active;

	public boolean OnInSide(int x, int y) {
		return x >= m_x && x < m_x + m_w && y >= m_y && y < m_y + m_h;
	}

	/** Sets m_Active when (x, y) is inside, and says whether it was. */
	public boolean OnTouchPress(int x, int y) {
		if (OnInSide(x, y)) {
			m_Active = true;
			return true;
		}
		return false;
	}

	/** Clears m_Active and says whether (x, y) was inside. */
	public boolean OnTouchRelease(int x, int y) {
		m_Active = false;
		return OnInSide(x, y);
	}
}
