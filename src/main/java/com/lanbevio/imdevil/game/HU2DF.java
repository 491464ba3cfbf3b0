package com.lanbevio.imdevil.game;

/** 2D helpers. Every colour parameter is RGB565, as HU2D_MAKERGB returns it. */
public class HU2DF {
	public int[] g_ImageRGBData;

	public int HU2D_MAKERGB(int r, int g, int b) {
		return ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
	}

	/** Opaque ARGB of an RGB565 colour; the sign of a colour cast to short is ignored. */
	public static int HU2D_ToARGB(int c) {
		return 0xff000000 | ((c >> 11 & 0x1f) * 255 / 31) << 16 | ((c >> 5 & 0x3f) * 255 / 63) << 8 | (c & 0x1f) * 255 / 31;
	}

	public int HU2D_GetScreenWidth() {
		return cGameCanvas.REAL_WIDTH;
	}

	public int HU2D_GetScreenHeight() {
		return cGameCanvas.REAL_HEIGHT;
	}

	public void HU2D_DrawFillRect(int x, int y, int w, int h, int c) {
		HU2D_DrawFillRectEffect(x, y, w, h, c, 255);
	}

	public void HU2D_DrawFillRectEffect(int x, int y, int w, int h, int c, int alpha) {
		cGameCanvas.g_MainCanvas.m_graphics.setColor((alpha << 24) | (HU2D_ToARGB(c) & 0xffffff));
		cGameCanvas.g_MainCanvas.m_graphics.fillRect(x, y, w, h);
	}

	/** Text from its top-left corner over a one-unit shadow in effectColour; size 0 is 16. */
	public void HUFONT_DrawEffectText(int x, int y, String text, int c, int effectColour, int size) {
		cGameCanvas.g_MainCanvas.g_PublicFunc.HO_DrawEffectText(x, y, text, c, effectColour, size, 0, true);
	}
}
