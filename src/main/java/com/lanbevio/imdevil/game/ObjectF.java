/*
 * Fills g_ItemMng_stItemData with ITEMCOUNT records read through g_HUFile from file 3 when init is
 * called.
 */
package com.lanbevio.imdevil.game;

/** The item table, from dat/3.dat. */
public class ObjectF {
	public HELP_DATA[] g_ItemMng_stItemData;

	public void init() {
		g_ItemMng_stItemData = HELP_DATA.ReadList(cGameCanvas.g_MainCanvas.g_HUFile.readFile(3), PublicFuncF.ITEMCOUNT);
	}
}
