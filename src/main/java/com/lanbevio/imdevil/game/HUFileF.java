package com.lanbevio.imdevil.game;

import com.quavobex.google.demonsiege.Graphics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the game's data files from the assets. */
public class HUFileF {

	/** Unsigned little-endian value of len (1 or 2) bytes. */
	public static int HURES_ResRead(byte[] data, int offset, int len) {
		int value = data[offset] & 0xff;
		if (len == 2) {
			value |= (data[offset + 1] & 0xff) << 8;
		}
		return value;
	}

	/** UTF-8 text of len bytes, cut at the first 0 byte. */
	public static String HURES_ResReadString(byte[] data, int offset, int len) {
		int end = offset;
		while (end < offset + len && data[end] != 0) {
			end++;
		}
		return new String(data, offset, end - offset, StandardCharsets.UTF_8);
	}

	public byte[] HURES_ResOpen_DAT(int nResID) {
		return ReadAsset("dat/" + nResID + ".dat");
	}

	public byte[] readFile(int nResID) {
		return HURES_ResOpen_DAT(nResID);
	}

	public byte[] HURES_ResOpen_MAP(int nWorldIndex, int nMapIndex) {
		return ReadAsset("map/" + nWorldIndex + "_" + nMapIndex + ".map");
	}

	/** The bytes of an asset, or null when it is missing. */
	static byte[] ReadAsset(String path) {
		try {
			InputStream in = Graphics.m_activity.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
