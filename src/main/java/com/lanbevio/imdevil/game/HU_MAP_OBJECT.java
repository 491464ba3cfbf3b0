package com.lanbevio.imdevil.game;

/** An object placed on a map, at a tile position. */
public class HU_MAP_OBJECT {
	public short nIndex;
	public short nX;
	public short nY;
}
