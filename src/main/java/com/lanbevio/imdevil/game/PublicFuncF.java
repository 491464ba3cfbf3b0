package com.lanbevio.imdevil.game;

import android.content.Context;

import com.quavobex.google.demonsiege.Font;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Text and image helpers, the options and the save data. The anchors of these helpers are a 3x3
 * grid: anchor % 3 is left, centre, right and anchor / 3 is top, middle, bottom, so 1 is
 * top-centre and 6 is bottom-left.
 */
public class PublicFuncF {
	public static final int ITEMCOUNT = 58;
	public static final int QUESTCOUNT = 50;

	public static class HU_CONFIG {
		public int m_iQuality = 0;
	}

	public static class HU_SAVEDATA {
		public int nWorldIndex;
		public int nMapIndex;
		public boolean[] isItem = new boolean[ITEMCOUNT];
	}

	public HU_CONFIG m_sConfig = new HU_CONFIG();
	public HU_SAVEDATA m_sSaveData = new HU_SAVEDATA();

	static int GridToAnchor(int anchor) {
		int[] h = {Graphics.LEFT, Graphics.HCENTER, Graphics.RIGHT};
		int[] v = {Graphics.TOP, Graphics.VCENTER, Graphics.BOTTOM};
		return h[anchor % 3] | v[anchor / 3 % 3];
	}

	/** With effect set, a one-unit shadow in effectColour goes under the text. Size 0 is 16. */
	public void HO_DrawEffectText(int x, int y, String text, int c, int effectColour, int size, int anchor, boolean effect) {
		Graphics g = cGameCanvas.g_MainCanvas.m_graphics;
		if (size == 0) size = 16;
		anchor = GridToAnchor(anchor);
		if (effect) {
			g.drawString(text, x + 1, y + 1, size, anchor, HU2DF.HU2D_ToARGB(effectColour));
		}
		g.drawString(text, x, y, size, anchor, HU2DF.HU2D_ToARGB(c));
	}

	/**
	 * Wraps text at word boundaries where a line would pass lineChars characters of the font
	 * (null: the default font), and draws line i lineSpace * i below y.
	 */
	public void Wook_DrawMultilineText(String text, int x, int y, int lineChars, int lineSpace, Font font, int c, int effectColour, int size, int anchor, boolean effect) {
		if (font == null) font = Font.getDefaultFont();
		int maxWidth = lineChars * font.charWidth(' ');
		List<String> lines = new ArrayList<String>();
		String line = "";
		for (String word : text.split(" ")) {
			String next = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && font.stringWidth(next) > maxWidth) {
				lines.add(line);
				next = word;
			}
			line = next;
		}
		lines.add(line);
		for (int i = 0; i < lines.size(); i++) {
			HO_DrawEffectText(x, y + i * lineSpace, lines.get(i), c, effectColour, size, anchor, effect);
		}
	}

	/** Draws the region (sx, sy, w, h) of pImage at (x, y) by anchor. */
	public void Wook_DrawImageAnchor(int x, int y, int w, int h, HUIMG pImage, int sx, int sy, int trans, int flip, int effect, int anchor) {
		cGameCanvas.g_MainCanvas.m_graphics.drawRegion(pImage.ImageObject, sx, sy, w, h, trans, x, y, GridToAnchor(anchor));
	}

	/** The file of a save slot, named as GlobalClass.GetSaveName names the current one. */
	public static String SaveFileName(int slot) {
		return "save_" + slot;
	}

	/** Reads the slot GlobalClass.SaveId into the game; false when the slot has no file. */
	public boolean LoadSaveData() {
		cGameCanvas canvas = cGameCanvas.g_MainCanvas;
		HERO hero = (HERO) canvas.g_Hero.g_HeroMemID.nExtraDataID;
		try {
			DataInputStream in = new DataInputStream(Graphics.m_activity.openFileInput("save" + GlobalClass.GetSaveName()));
			m_sSaveData.nWorldIndex = in.readInt();
			m_sSaveData.nMapIndex = in.readInt();
			hero.nCurrentExp = in.readShort();
			for (int i = 0; i < 3; i++) {
				hero.stLevel[i].nLevel = in.readInt();
				hero.stLevel[i].nExp = in.readInt();
			}
			for (int i = 0; i < ITEMCOUNT; i++) {
				m_sSaveData.isItem[i] = in.readBoolean();
			}
			for (int i = 0; i < QUESTCOUNT; i++) {
				canvas.g_Quest.g_Quest.isClear[i] = in.readBoolean();
			}
			PlayerController.m_teachSign[GlobalClass.SaveId][0] = in.readInt();
			PlayerController.m_teachSign[GlobalClass.SaveId][1] = in.readInt();
			in.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Writes the game into the slot GlobalClass.SaveId. */
	public void WriteSaveData() {
		cGameCanvas canvas = cGameCanvas.g_MainCanvas;
		HERO hero = (HERO) canvas.g_Hero.g_HeroMemID.nExtraDataID;
		try {
			DataOutputStream out = new DataOutputStream(Graphics.m_activity.openFileOutput("save" + GlobalClass.GetSaveName(), Context.MODE_PRIVATE));
			out.writeInt(m_sSaveData.nWorldIndex);
			out.writeInt(m_sSaveData.nMapIndex);
			out.writeShort(hero.nCurrentExp);
			for (int i = 0; i < 3; i++) {
				out.writeInt(hero.stLevel[i].nLevel);
				out.writeInt(hero.stLevel[i].nExp);
			}
			for (int i = 0; i < ITEMCOUNT; i++) {
				out.writeBoolean(m_sSaveData.isItem[i]);
			}
			for (int i = 0; i < QUESTCOUNT; i++) {
				out.writeBoolean(canvas.g_Quest.g_Quest.isClear[i]);
			}
			out.writeInt(PlayerController.m_teachSign[GlobalClass.SaveId][0]);
			out.writeInt(PlayerController.m_teachSign[GlobalClass.SaveId][1]);
			out.close();
		} catch (Exception e) {
			canvas.PrintLog("WriteSaveData failed: " + e);
		}
	}
}
