package com.lanbevio.imdevil.game;

/** The header of a map file. An image field of 0xffff means none and is kept as -1. */
public class HU_MAPINFO {
	public int nMapSizeX;
	public int nMapSizeY;
	public int nMapCntX;
	public int nMapCntY;
	public int nTileSizeX;
	public int nTileSizeY;
	public int nObjectCnt;
	public int nBgImageIndex;
	public int nLayerImageIndex;

	/** Reads the nine 2-byte fields at offset and returns the offset after them. */
	public int ReadFromFile(byte[] data, int offset) {
		int[] v = new int[9];
		for (int i = 0; i < v.length; i++, offset += 2) {
			v[i] = HUFileF.HURES_ResRead(data, offset, 2);
		}
		nMapSizeX = v[0];
		nMapSizeY = v[1];
		nMapCntX = v[2];
		nMapCntY = v[3];
		nTileSizeX = v[4];
		nTileSizeY = v[5];
		nObjectCnt = v[6];
		nBgImageIndex = v[7] == 0xffff ? -1 : v[7];
		nLayerImageIndex = v[8] == 0xffff ? -1 : v[8];
		return offset;
	}
}
