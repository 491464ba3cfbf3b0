package com.lanbevio.imdevil.game;

/** One named text record of a DAT file (help pages, items, quests). */
public class HELP_DATA {
	public String cName;
	public String cText;

	/**
	 * Reads count records in UI_Help's layout: after the 2-byte record count, a 16-byte name, a
	 * 1-byte text length and the text.
	 */
	static HELP_DATA[] ReadList(byte[] data, int count) {
		HELP_DATA[] list = new HELP_DATA[count];
		int nOffset = 2;
		for (int i = 0; i < count; i++) {
			list[i] = new HELP_DATA();
			list[i].cName = HUFileF.HURES_ResReadString(data, nOffset, 16);
			nOffset += 16;
			int nTextLen = HUFileF.HURES_ResRead(data, nOffset, 1);
			nOffset += 1;
			list[i].cText = HUFileF.HURES_ResReadString(data, nOffset, nTextLen);
			nOffset += nTextLen;
		}
		return list;
	}
}
