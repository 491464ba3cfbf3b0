package com.lanbevio.imdevil.UI;

/**
 * Five state slots. A screen starts in state 0 of every slot with each BeginState set, so its
 * first frame in a state runs that state's set-up.
 */
public class UI_FSM {
	public int[] STATE = new int[5];
	public boolean[] BeginState = {true, true, true, true, true};

	/** Stores every value, -1 included, and marks every slot as just begun. */
	public void SET_STATE(int s0, int s1, int s2, int s3, int s4) {
		STATE[0] = s0;
		STATE[1] = s1;
		STATE[2] = s2;
		STATE[3] = s3;
		STATE[4] = s4;
		for (int i = 0; i < BeginState.length; i++) {
			BeginState[i] = true;
		}
	}
}
