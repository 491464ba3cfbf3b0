/*
 * Shows one of six purchase-related messages, chosen by kinds when the dialog is created. Kinds 0
 * to 2 use a three-button layout, 3 and 4 a two-button layout, and 5 a single-button one. The text
 * and button fields stay null until onCreate has run, and no click listeners are attached here.
 * Strings come from Graphics.m_activity, not from the dialog's own context.
 */
package com.quavobex.google.demonsiege;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class InAppPurchaseDialog extends Dialog {
	TextView text = null;
	Button btn_1 = null;
	Button btn_2 = null;
	Button btn_3 = null;
	/**
	 * Each constructor casts its context, so the dialog must be built from a MainActivity or a
	 * ClassCastException is thrown.
	 */
	MainActivity theApp;
	int kinds = 0;
	/**
	 * Read only by kind 3. The two constructors without this argument leave it at 0, so kind 3
	 * then shows 300.
	 */
	int points = 0;

	public InAppPurchaseDialog(Context context, int kinds) {
		super(context);
		theApp = (MainActivity) context;
		this.kinds = kinds;
	}
	
	public InAppPurchaseDialog(Context context,int theme, int kinds) {
		super(context,theme);
		theApp = (MainActivity) context;
		this.kinds = kinds;
	}
	
	public InAppPurchaseDialog(Context context,int theme, int kinds, int points) {
		super(context,theme);
		theApp = (MainActivity) context;
		this.kinds = kinds;
		this.points = points;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A kinds value outside 0 to 5 sets no content view, which leaves every view field null.
		switch (kinds) {
		case 0:
			setContentView(R.layout.dialog);
			text = (TextView) findViewById(R.id.text);
			text.setText(Graphics.m_activity.getString(R.string.Dialog_00));
			btn_1 = (Button) findViewById(R.id.btn_1);
			btn_1.setText(Graphics.m_activity.getString(R.string.Dialog_07));
			btn_2 = (Button) findViewById(R.id.btn_2);
			btn_2.setText(Graphics.m_activity.getString(R.string.Dialog_08));
			btn_3 = (Button) findViewById(R.id.btn_3);
			btn_3.setText(Graphics.m_activity.getString(R.string.Dialog_09));
			break;
		case 1:
			setContentView(R.layout.dialog);
			text = (TextView) findViewById(R.id.text);
			text.setText(Graphics.m_activity.getString(R.string.Dialog_01));
			btn_1 = (Button) findViewById(R.id.btn_1);
			btn_1.setText(Graphics.m_activity.getString(R.string.Dialog_07));
			btn_2 = (Button) findViewById(R.id.btn_2);
			btn_2.setText(Graphics.m_activity.getString(R.string.Dialog_08));
			btn_3 = (Button) findViewById(R.id.btn_3);
			btn_3.setText(Graphics.m_activity.getString(R.string.Dialog_09));
			break;
		case 2:
			setContentView(R.layout.dialog);
			text = (TextView) findViewById(R.id.text);
			text.setText(Graphics.m_activity.getString(R.string.Dialog_02));
			btn_1 = (Button) findViewById(R.id.btn_1);
			btn_1.setText(Graphics.m_activity.getString(R.string.Dialog_07));
			btn_2 = (Button) findViewById(R.id.btn_2);
			btn_2.setText(Graphics.m_activity.getString(R.string.Dialog_08));
			btn_3 = (Button) findViewById(R.id.btn_3);
			btn_3.setText(Graphics.m_activity.getString(R.string.Dialog_09));
			break;
		case 3:
			// Kinds 3 and 4 look up only two buttons, so btn_3 stays null for them.
			setContentView(R.layout.dialog1);
			text = (TextView) findViewById(R.id.text);
			// Shows how many points remain to 300. With points at 120 the middle of the message
			// reads 180, and the number turns negative when points exceed 300.
			text.setText(Graphics.m_activity.getString(R.string.Dialog_03)+(300-points)+Graphics.m_activity.getString(R.string.Dialog_04));
			btn_1 = (Button) findViewById(R.id.btn_1);
			btn_1.setText(Graphics.m_activity.getString(R.string.Dialog_07));
			btn_2 = (Button) findViewById(R.id.btn_2);
			btn_2.setText(Graphics.m_activity.getString(R.string.Dialog_10));
			break;
		case 4:
			setContentView(R.layout.dialog1);
			text = (TextView) findViewById(R.id.text);
			text.setText(Graphics.m_activity.getString(R.string.Dialog_05));
			btn_1 = (Button) findViewById(R.id.btn_1);
			btn_1.setText(Graphics.m_activity.getString(R.string.Dialog_07));
			btn_2 = (Button) findViewById(R.id.btn_2);
			btn_2.setText(Graphics.m_activity.getString(R.string.Dialog_11));
			break;
		case 5:
			setContentView(R.layout.dialog2);
			text = (TextView) findViewById(R.id.text);
			text.setText(Graphics.m_activity.getString(R.string.Dialog_06));
			// Only btn_1 is looked up for this kind, so btn_2 and btn_3 stay null.
			btn_1 = (Button) findViewById(R.id.btn_1);
			btn_1.setText(Graphics.m_activity.getString(R.string.Dialog_12));
			break;
		}
	}
}
