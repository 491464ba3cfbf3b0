package com.lanbevio.imdevil.game;

import com.quavobex.google.demonsiege.DynamicBackGround;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;

import java.util.ArrayList;
import java.util.List;

/**
 * One tile-sized rectangle per map object, each an off-screen buffer holding the object's marker
 * (image 229), drawn where the object stands.
 */
public class MapRectF {
	public static final int MARKER_IMAGE = 229;
	DynamicBackGround m_Buffers = new DynamicBackGround();
	List<int[]> m_Rects = new ArrayList<int[]>();

	/** Forgets the last map's rectangles. */
	public void Load(int nWorldIndex, int nMapIndex) {
		m_Buffers.Release();
		m_Rects.clear();
	}

	public void GenerateMap(HU_MAP pMap) {
		HUIMG pMarker = cGameCanvas.g_MainCanvas.g_ImageCacher.ImageCacher_GetImage(MARKER_IMAGE, true);
		for (int i = 0; i < pMap.nObjectCnt; i++) {
			HU_MAP_OBJECT pObject = pMap.nMemIdMapEntity[i];
			int nIndex = m_Buffers.GenerateMap(pMap.nTileSizeX, pMap.nTileSizeY);
			m_Buffers.drawRegion(nIndex, pMarker.ImageObject, 0, 0, pMap.nTileSizeX, pMap.nTileSizeY, 0, 0, 0, false);
			m_Rects.add(new int[] {nIndex, pObject.nX * pMap.nTileSizeX, pObject.nY * pMap.nTileSizeY});
		}
	}

	/** Draws each rectangle relative to the view of pMap. */
	public void Draw(Graphics _g, HU_MAP pMap) {
		for (int[] rect : m_Rects) {
			int x = rect[1] - pMap.nX * pMap.nTileSizeX;
			int y = rect[2] - pMap.nY * pMap.nTileSizeY;
			_g.m_canvas.drawBitmap(m_Buffers.GetBufferImg(rect[0]), x * GlobalClass.cs, y * GlobalClass.cs, null);
		}
	}
}
