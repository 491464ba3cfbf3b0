/*
 * GetImage loads an image on a cache miss and records its size. FreeIndex drops the entry and
 * releases the image, so the next GetImage loads it anew.
 */
package com.lanbevio.imdevil.game;

import com.quavobex.google.demonsiege.Image;

import java.util.HashMap;

/** Keeps each img/<id>.png loaded once until it is freed. */
public class ImageCacherF {
	HashMap<Integer, HUIMG> m_Cache = new HashMap<Integer, HUIMG>();

	public HUIMG ImageCacher_GetImage(int nImageID, boolean flag) {
		HUIMG pImage = m_Cache.get(nImageID);
		if (pImage == null) {
			pImage = new HUIMG();
			pImage.ImageObject = Image.createImage("img/" + nImageID + ".png");
			pImage.w = pImage.ImageObject.getWidth();
			pImage.h = pImage.ImageObject.getHeight();
			m_Cache.put(nImageID, pImage);
		}
		return pImage;
	}

	public void ImageCacher_FreeIndex(int nImageID) {
		// Freeing an id that is not cached does nothing.
		HUIMG pImage = m_Cache.remove(nImageID);
		if (pImage != null) {
			pImage.ImageObject.Release();
		}
	}
}
