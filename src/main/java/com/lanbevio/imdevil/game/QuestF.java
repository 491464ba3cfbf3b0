package com.lanbevio.imdevil.game;

/** The quests: their table from dat/5.dat and which ones the save has cleared. */
public class QuestF {
	public class HU_QUEST {
		public boolean[] isClear = new boolean[PublicFuncF.QUESTCOUNT];

		public void ReadFromData(byte[] data) {
			g_QuestMng_stQuest = HELP_DATA.ReadList(data, PublicFuncF.QUESTCOUNT);
		}
	}

	public HU_QUEST g_Quest = new HU_QUEST();
	public HELP_DATA[] g_QuestMng_stQuest;
}
