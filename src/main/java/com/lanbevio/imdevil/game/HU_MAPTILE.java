package com.lanbevio.imdevil.game;

/** One map cell: a tile and an image index per layer, its attribute and event. */
public class HU_MAPTILE {
	public int[] nTileIndex = new int[HUMapF.HUMAP_MAXLAYER];
	public int[] nImageIndex = new int[HUMapF.HUMAP_MAXLAYER];
	public boolean[] isTrans = new boolean[HUMapF.HUMAP_MAXLAYER];
	public int nTileAtt;
	public int nEvtData;
}
