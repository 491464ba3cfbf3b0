package com.quavobex.google.demonsiege;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanbevio.imdevil.UI.UI_MessageBox;
import com.lanbevio.imdevil.game.PlayerController;
import com.lanbevio.imdevil.game.cGameCanvas;
import com.quavobex.stubs.BillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.DataOutputStream;

/** Starts the game at 800x480 (cs 2, logical 400x240) and drives it as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected cGameCanvas game;
	/** No bitmap behind it: the default graphics mode records the calls and copies no pixels. */
	protected Canvas m_Canvas = new Canvas();

	@Before
	public void resetGame() {
		UI_MessageBox.m_Visable = false;
		BillingService.setPaidForTest(false);
		PlayerController.m_teachSign = new int[3][2];
		GlobalClass.SaveId = 0;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@After
	public void stopGame() {
		if (activity != null) activity.m_GameCanvas.onDestroy();
	}

	protected void startGame() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		game = cGameCanvas.g_MainCanvas;
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.draw(m_Canvas);
		}
	}

	/** Touches in logical units, sent as the device's pixels. */
	protected void touch(int action, int x, int y) {
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * 2, y * 2, 0));
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The intro, a tap, and the slide into the title menu. */
	protected void playIntro() {
		frames(97);
		tap(200, 120);
		frames(42);
	}

	protected void toTitleMenu() {
		startGame();
		playIntro();
	}

	/** Taps menu row i of the menu with six entries (unLock 0). */
	protected void tapMenu(int row) {
		tap(360, 82 + 30 * row);
	}

	/** A save file in the game's layout: world, map, exp pool, weapon levels, items, quests, teach signs. */
	protected void writeSave(int slot, int world, int map, int exp, int[] levels, boolean[] items, boolean[] quests) throws Exception {
		DataOutputStream out = new DataOutputStream(org.robolectric.RuntimeEnvironment.getApplication().openFileOutput("save_" + slot, 0));
		out.writeInt(world);
		out.writeInt(map);
		out.writeShort(exp);
		for (int i = 0; i < 3; i++) {
			out.writeInt(levels[i]);
			out.writeInt(0);
		}
		for (int i = 0; i < 58; i++) out.writeBoolean(items[i]);
		for (int i = 0; i < 50; i++) out.writeBoolean(quests[i]);
		out.writeInt(0);
		out.writeInt(0);
		out.close();
	}
}
