package com.lanbevio.imdevil.game;

public class HeroF {
	public static class HU_MEMID {
		public Object nExtraDataID;
	}

	/** nExtraDataID holds the HERO of the loaded save. */
	public HU_MEMID g_HeroMemID = new HU_MEMID();

	public HeroF() {
		g_HeroMemID.nExtraDataID = new HERO();
	}

	/** The exp that weapon needs for its next level. */
	public int Hero_GetExpAddition(short nWeapon) {
		return 100 * (((HERO) g_HeroMemID.nExtraDataID).stLevel[nWeapon].nLevel + 1);
	}

	/** Each time the weapon's exp reaches the need, the need is taken off and the level rises. */
	public void Hero_AddExp(short nExp, short nWeapon) {
		HERO.HU_LEVEL level = ((HERO) g_HeroMemID.nExtraDataID).stLevel[nWeapon];
		level.nExp += nExp;
		while (level.nExp >= Hero_GetExpAddition(nWeapon)) {
			level.nExp -= Hero_GetExpAddition(nWeapon);
			level.nLevel++;
		}
	}
}
