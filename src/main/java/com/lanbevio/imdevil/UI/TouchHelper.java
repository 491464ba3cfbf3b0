package com.lanbevio.imdevil.UI;

/** Receives the answer of a message box. */
public interface TouchHelper {
	void OnPickUp();
	void OnOk(int Type);
	void OnCancel(int Type);
}
