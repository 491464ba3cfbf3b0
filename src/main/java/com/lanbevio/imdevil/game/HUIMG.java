package com.lanbevio.imdevil.game;

import com.quavobex.google.demonsiege.Image;

/** A cached image with its logical size. */
public class HUIMG {
	public int w;
	public int h;
	public Image ImageObject;
}
