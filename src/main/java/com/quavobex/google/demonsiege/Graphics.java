package com.quavobex.google.demonsiege;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.InputStream;

/**
 * Wraps the Canvas of the frame being drawn. Every coordinate is logical and is multiplied by cs
 * to get pixels. Anchors follow MIDP; 0 means TOP|LEFT. A null or missing image is skipped.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT    = 4;
	public static final int RIGHT   = 8;
	public static final int TOP     = 16;
	public static final int BOTTOM  = 32;

	public static MainActivity m_activity;
	public int cs = GlobalClass.cs;
	/** The canvas of the frame being drawn; set by the game view before each frame. */
	public Canvas m_canvas;
	Paint m_paint = new Paint();
	int m_color = 0xff000000;
	int m_clipSave = -1;
	Rect m_src = new Rect();
	Rect m_dst = new Rect();

	public Graphics()
	{
		m_paint.setAntiAlias(true);
		Image.SetGraphic(this);
	}

	static int AnchorX(int x, int w, int anchor)
	{
		if ((anchor & HCENTER) != 0) return x - w / 2;
		if ((anchor & RIGHT) != 0) return x - w;
		return x;
	}

	static int AnchorY(int y, int h, int anchor)
	{
		if ((anchor & VCENTER) != 0) return y - h / 2;
		if ((anchor & BOTTOM) != 0) return y - h;
		return y;
	}

	public void drawImage(Image img, int x, int y)
	{
		drawAlphaImage(img, x, y, 0xffffffff, 0);
	}

	public void drawImage(Image img, int x, int y, int anchor)
	{
		drawAlphaImage(img, x, y, 0xffffffff, anchor);
	}

	public void drawImage(Image img, int x, int y, int anchor, int alpha, int rgb)
	{
		drawAlphaImage(img, x, y, (alpha << 24) | rgb, anchor);
	}

	// Only the alpha byte of argb is used; the colour part is the untinted white the callers pass.
	public void drawAlphaImage(Image img, int x, int y, int argb)
	{
		drawAlphaImage(img, x, y, argb, 0);
	}

	void drawAlphaImage(Image img, int x, int y, int argb, int anchor)
	{
		if (img == null || img.m_img == null || img.m_img.isRecycled()) return;
		m_paint.setAlpha(argb >>> 24);
		m_canvas.drawBitmap(img.m_img, AnchorX(x, img.getWidth(), anchor) * cs, AnchorY(y, img.getHeight(), anchor) * cs, m_paint);
		m_paint.setAlpha(255);
	}

	/** MIDP order: the region (sx, sy, w, h) of img lands at (x, y) by anchor. trans is 0 in every caller. */
	public void drawRegion(Image img, int sx, int sy, int w, int h, int trans, int x, int y, int anchor)
	{
		if (img == null || img.m_img == null || img.m_img.isRecycled()) return;
		x = AnchorX(x, w, anchor);
		y = AnchorY(y, h, anchor);
		m_src.set(sx * cs, sy * cs, (sx + w) * cs, (sy + h) * cs);
		m_dst.set(x * cs, y * cs, (x + w) * cs, (y + h) * cs);
		m_canvas.drawBitmap(img.m_img, m_src, m_dst, m_paint);
	}

	public void drawRegionOverLay(int x, int y, int w, int h, Image img, int sx, int sy, int trans, int anchor)
	{
		drawRegion(img, sx, sy, w, h, trans, x, y, anchor);
	}

	/** Replaces the clip of the previous setClip call. */
	public void setClip(int x, int y, int w, int h)
	{
		if (m_clipSave >= 0) m_canvas.restoreToCount(m_clipSave);
		m_clipSave = m_canvas.save();
		m_canvas.clipRect(x * cs, y * cs, (x + w) * cs, (y + h) * cs);
	}

	/** Starts a frame on canvas with no clip. */
	public void SetCanvas(Canvas canvas)
	{
		m_canvas = canvas;
		m_clipSave = -1;
	}

	public void setColor(int argb)
	{
		m_color = argb;
	}

	public void fillRect(int x, int y, int w, int h)
	{
		m_paint.setColor(m_color);
		m_canvas.drawRect(x * cs, y * cs, (x + w) * cs, (y + h) * cs, m_paint);
		m_paint.setColor(0xff000000);
	}

	public void drawString(String str, int x, int y, int size, int anchor, int argb)
	{
		m_paint.setColor(argb);
		m_paint.setTextSize(size * cs);
		float w = m_paint.measureText(str) / cs;
		Paint.FontMetrics fm = m_paint.getFontMetrics();
		float top = AnchorY(y * cs, (int) (fm.descent - fm.ascent), anchor);
		m_canvas.drawText(str, AnchorX(x, (int) w, anchor) * cs, top - fm.ascent, m_paint);
		m_paint.setColor(0xff000000);
	}

	/**
	 * digits holds 0-9 side by side. align 1: the number starts at x; 3: it ends at x. gap is
	 * added between digits.
	 */
	public void DrawImgNumber(int x, int y, Image digits, int number, int align, int gap)
	{
		if (digits == null) return;
		String s = String.valueOf(number);
		int dw = digits.getWidth() / 10;
		if (align == 3) x -= s.length() * (dw + gap) - gap;
		for (int i = 0; i < s.length(); i++) {
			drawRegion(digits, (s.charAt(i) - '0') * dw, 0, dw, digits.getHeight(), 0, x + i * (dw + gap), y, 0);
		}
	}

	public static void Quit()
	{
		m_activity.finish();
	}

	/** A Bitmap decoded from the assets, or null when the file is missing. */
	public static Bitmap loadImage(String path)
	{
		try {
			InputStream in = m_activity.getAssets().open(path);
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			return bmp;
		} catch (Exception e) {
			return null;
		}
	}

	public static Bitmap createImage(byte[] data, int offset, int size)
	{
		return BitmapFactory.decodeByteArray(data, offset, size);
	}

	public static Bitmap createImage(int w, int h)
	{
		return Bitmap.createBitmap(w * GlobalClass.cs, h * GlobalClass.cs, Bitmap.Config.ARGB_8888);
	}

	SharedPreferences Prefs()
	{
		return m_activity.getSharedPreferences("option", Context.MODE_PRIVATE);
	}

	public int LoadIntValue(String key, int def)
	{
		return Prefs().getInt(key, def);
	}

	public boolean LoadBooleanValue(String key, boolean def)
	{
		return Prefs().getBoolean(key, def);
	}

	public void SaveValue(String key, int value)
	{
		Prefs().edit().putInt(key, value).commit();
	}

	public void SaveValue(String key, boolean value)
	{
		Prefs().edit().putBoolean(key, value).commit();
	}
}
