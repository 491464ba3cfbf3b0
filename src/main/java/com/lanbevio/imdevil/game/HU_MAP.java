package com.lanbevio.imdevil.game;

/** A loaded map. nX, nY is the view's top-left tile. */
public class HU_MAP {
	public int nMapIndex;
	public int nMapImageCnt;
	public short[] nMemIdMapImage;
	public HU_MAPINFO sMapInfo;
	public short nMapCntX;
	public short nMapCntY;
	public int nTileSizeX;
	public int nTileSizeY;
	public int nObjectCnt;
	public HU_MAPTILE[] nMemIdMapTile;
	public HU_MAP_OBJECT[] nMemIdMapEntity;
	public int nMapBgImageIndex = -1;
	public int nMapLayerImageIndex = -1;
	public int nX;
	public int nY;
}
