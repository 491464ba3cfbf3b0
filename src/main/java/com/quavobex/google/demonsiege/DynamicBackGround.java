/*
 * Keeps a list of off-screen ARGB bitmaps, each found by an id that GenerateMap takes from a
 * counter that only grows, even across Release. Callers give sizes and positions in logical units,
 * and each is multiplied by cs before it reaches a bitmap. drawRegion paints into a buffer, and
 * GetBufferImg hands its bitmap back.
 */
package com.quavobex.google.demonsiege;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DynamicBackGround {
	List<ImageBuffer> m_ImgBuffers = new ArrayList<ImageBuffer>();
	int m_GlobalIndex = 0;
	/**
	 * Read once at construction, so later changes to GlobalClass.cs do not reach this object.
	 */
	int cs = GlobalClass.cs;
	
	public DynamicBackGround()
	{	
		
	}
	
	public Bitmap GetBufferImg(int Index)
	{
		ImageBuffer Buffer = GetBuffer(Index);
		if(Buffer != null)
			return Buffer.m_ImgBuffer;
		else
			return null;
	}
	
	public int GenerateMap(int w, int h)
	{
		// Stays -1 when w or h is zero. Otherwise, with cs 2, a 200 by 120 map yields a 400 by 240
		// bitmap.
		int m_Index = -1;
		if(w!=0 && h!=0)
		{
			int buffer_w = w*cs;
			int buffer_h = h*cs;
			ImageBuffer Buffer = new ImageBuffer(m_GlobalIndex, buffer_w, buffer_h);
			m_ImgBuffers.add(Buffer);
			m_GlobalIndex++;
			m_Index = Buffer.m_Index;
		}
		return m_Index;
	}
	
	public ImageBuffer GetBuffer(int BufferIndex)
	{
		for(int i=0; i < m_ImgBuffers.size(); i++)
		{
			if(m_ImgBuffers.get(i).m_Index == BufferIndex)
				return m_ImgBuffers.get(i);
		}
		Log.d("DBG", "GetBuffer Failed!! BufferIndex " + BufferIndex);
		return null;
	}
	
	public void drawRegion(int BufferIndex, Image img, int x1, int y1, int w, int h, int flp, int x, int y, boolean anc)
	{
		ImageBuffer Buffer = GetBuffer(BufferIndex);
		if(Buffer != null)
			Buffer.drawRegion(img, x1, y1, w, h, x, y);
	}
	
	public void Release()
	{
		for(int i=0; i < m_ImgBuffers.size(); i++)
		{
			m_ImgBuffers.get(i).Release();
		}
		// Buffers are gone after this, but m_GlobalIndex is not reset, so new maps get ids that
		// were never used before.
		m_ImgBuffers.clear();
		System.gc();	
	}
	
	class ImageBuffer
	{
		Bitmap m_ImgBuffer;
		Canvas m_Canvas;
		int m_Index;
		public ImageBuffer(int Index, int w, int h){
			m_Index = Index;
			m_ImgBuffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			m_ImgBuffer.eraseColor(0);
			m_Canvas = new Canvas(m_ImgBuffer);
		}
		
		public void Release(){
			m_Canvas = null;
			m_ImgBuffer.recycle();
			m_ImgBuffer = null;
		}
		
		public void drawRegion(Image img, int x1, int y1, int w, int h, int x, int y){
			if(img==null) return;
			int newx1 = x1*cs;
			int newy1 = y1*cs;
			int neww = w *cs;
			int newh = h *cs;
			int newx = x *cs;
			int newy = y *cs;
			// The clip replaces any earlier one. The whole image is offset so that source point
			// (x, y) lands at (x1, y1): with cs 2, x1 10 and x 3, the clip starts at 20 and the
			// bitmap is drawn at 14.
			m_Canvas.clipRect(newx1,newy1, newx1+neww, newy1+newh, Region.Op.REPLACE);
			m_Canvas.drawBitmap(img.m_img, newx1-newx, newy1-newy, null);
		}
	}
}
