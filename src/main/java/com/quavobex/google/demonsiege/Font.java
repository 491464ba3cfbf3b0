/*
 * Fixed text metrics: every character is 16 wide and 16 high whatever face, style or size is asked
 * for, so stringWidth of "abc" is 48.
 */
package com.quavobex.google.demonsiege;

public class Font {
	public static final int FACE_SYSTEM    = 1;
	public static final int STYLE_PLAIN     = 2;
	public static final int SIZE_SMALL     = 3;
	public static final int SIZE_MEDIUM    = 4;
	static Font m_defaultFont;
	
	public static Font getFont(int face, int style, int size){
		Font myfont = new Font();
		return myfont;
	}
	
	public static Font getDefaultFont(){
		// Created on first request and shared after that, unlike getFont, which returns a new
		// object on each call.
		if(m_defaultFont==null)
			m_defaultFont = new Font();
		return m_defaultFont;
	}
	
	public int charWidth(char c){
		return 16;
	}
	public int getHeight(){
		return 16;
	}
	public int stringWidth( String str ){
		return str.length()*16;
	}
}
