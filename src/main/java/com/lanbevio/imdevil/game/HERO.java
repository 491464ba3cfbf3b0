package com.lanbevio.imdevil.game;

/** The hero's exp pool and the level of each of the three weapons. */
public class HERO {
	public static class HU_LEVEL {
		public int nLevel;
		public int nExp;
	}

	public short nCurrentExp;
	public HU_LEVEL[] stLevel = {new HU_LEVEL(), new HU_LEVEL(), new HU_LEVEL()};
}
