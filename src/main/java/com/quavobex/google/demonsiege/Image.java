/*
 * Wraps an Android bitmap stored at cs times the size the game works in. getWidth and getHeight
 * divide by cs, the True variants give raw pixels, and every getter answers 0 when no bitmap is
 * held.
 */
package com.quavobex.google.demonsiege;

import android.graphics.Bitmap;

public class Image {
	Bitmap m_img;
	static Graphics m_grp;
	static void SetGraphic(Graphics grp){
		m_grp=grp;
	}
	
	public int getWidth(){
		// Needs SetGraphic first whenever a bitmap is present. With cs 2, a 300-pixel-wide bitmap
		// reports 150.
		return m_img!=null?m_img.getWidth()/m_grp.cs:0;
	}
	public int getHeight(){
		return m_img!=null?m_img.getHeight()/m_grp.cs:0;
	}
	public int getTrueWidth(){
		return m_img!=null?m_img.getWidth():0;
	}
	public int getTrueHeight(){
		return m_img!=null?m_img.getHeight():0;
	}
	public static Image createImage(byte[] colors, int offset, int size){
		Image img = new Image();
		img.m_img = Graphics.createImage(colors, offset, size);
		return img;
	}
	public static Image createImage(String resourceName){
		Image img = new Image();
		// Assets come from res/480/ only when MainActivity.deviceWidth is exactly 480; any other
		// width uses res/800/.
		if( MainActivity.deviceWidth == 480 )
			img.m_img = Graphics.loadImage("res/480/"+resourceName);
		else
			img.m_img = Graphics.loadImage("res/800/"+resourceName);
			
		return img;
	}
	public static Image createImage(int width, int height){
		Image img = new Image();
		img.m_img = Graphics.createImage(width, height);
		return img;
	}
	public void Release(){
		// Skips null and already recycled bitmaps, so calling this twice is harmless.
		if(m_img!=null && !m_img.isRecycled())
			m_img.recycle();
	}
}
