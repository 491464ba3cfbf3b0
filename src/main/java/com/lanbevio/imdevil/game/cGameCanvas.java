/*
 * Runs each frame and routes input for the game. The constructor sets the logical screen size,
 * builds every module, loads the item table, map and teach data, and opens the title. Each paint
 * sets the frame's canvas, clears it to black, updates the level only while no message box shows,
 * and renders by g_HUAppInf.g_nGameState, with UI_Manager drawn last. Touches are divided by cs
 * into logical units and go to the message box while it is visible, otherwise to the screen of the
 * current state. One MediaPlayer at a time holds the music, and m_SoundType keeps its track for
 * OnResume.
 */
package com.lanbevio.imdevil.game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;

import com.lanbevio.imdevil.UI.UI_Config;
import com.lanbevio.imdevil.UI.UI_Manager;
import com.lanbevio.imdevil.UI.UI_MessageBox;
import com.lanbevio.imdevil.UI.UI_Title;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.MagicView;
import com.quavobex.google.demonsiege.MainActivity;
import com.quavobex.google.demonsiege.MainGame;

/**
 * The game view: creates every module, runs a frame of the current application state on each
 * draw and hands touches, in logical units, to the message box or the current screen.
 */
public class cGameCanvas extends MagicView implements MainGame {
	/**
	 * The most recently constructed canvas; ObjectF and the UI classes reach the other modules
	 * through it.
	 */
	public static cGameCanvas g_MainCanvas;
	/**
	 * Device size in logical units, that is pixels divided by cs; a 1600-wide device with cs 2
	 * gives 800.
	 */
	public static int REAL_WIDTH;
	public static int REAL_HEIGHT;
	/** The 400x240 design frame. */
	public static int REAL_WIDTH1 = GlobalClass.SCREENWIDTH;
	public static int REAL_HEIGHT1 = GlobalClass.SCREENHEIGHT;

	public Graphics m_graphics;
	public PublicFuncF g_PublicFunc;
	public HU2DF g_HU2D;
	public HUFileF g_HUFile;
	public ImageCacherF g_ImageCacher;
	public GameStateF g_GameState;
	public MapF g_Map_;
	public ObjectF g_Object;
	public QuestF g_Quest;
	public HeroF g_Hero;
	public HUAppInfF g_HUAppInf;
	public PlayerController m_PlayerController;
	public MapRectF m_MapRectF;
	public HUMapF g_HUMap;
	public TeachF g_Teach;
	public UI_Title m_Title;
	public UI_Config m_Config;
	MediaPlayer m_Music;
	/**
	 * The track last asked of UpdateSound. It is kept even when volume is 0, so OnResume can start
	 * it later.
	 */
	int m_SoundType = 0;

	public cGameCanvas(Context context, Graphics graphics) {
		super(context);
		g_MainCanvas = this;
		m_graphics = graphics;
		REAL_WIDTH = MainActivity.deviceWidth / GlobalClass.cs;
		REAL_HEIGHT = MainActivity.deviceHeight / GlobalClass.cs;
		// The loop's frame delay comes from GetGameSpeed.
		mMoveDelay = GetGameSpeed();

		g_PublicFunc = new PublicFuncF();
		g_HU2D = new HU2DF();
		g_HUFile = new HUFileF();
		g_ImageCacher = new ImageCacherF();
		g_HUAppInf = new HUAppInfF();
		g_Hero = new HeroF();
		g_Object = new ObjectF();
		g_Quest = new QuestF();
		m_PlayerController = new PlayerController();
		m_MapRectF = new MapRectF();
		g_GameState = new GameStateF();
		g_Map_ = new MapF();
		g_HUMap = new HUMapF();
		g_Teach = new TeachF();
		// ObjectF.init reads file 3 through g_MainCanvas.g_HUFile, so it must run after
		// g_MainCanvas is set and g_HUFile is built.
		g_Object.init();
		g_HUMap.init();
		g_Teach.init();

		m_Title = new UI_Title();
		m_Config = new UI_Config();
		m_Title.Init();
	}

	public void PrintLog(String s) {
		Log.d("cGameCanvas", s);
	}

	public void gc() {
		System.gc();
	}

	@Override
	protected void paint(Canvas canvas) {
		m_graphics.SetCanvas(canvas);
		// Clears to opaque black before Update and Render, so nothing of the previous frame
		// remains.
		canvas.drawColor(0xff000000);
		Update();
		Render();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// At cs 2, a touch at pixel (400, 180) reaches the screens as (200, 90).
		int x = (int) event.getX() / GlobalClass.cs;
		int y = (int) event.getY() / GlobalClass.cs;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerMove(x, y);
			break;
		}
		// Every event is consumed, including actions left unhandled, so the view keeps receiving
		// the rest of the gesture.
		return true;
	}

	/** In-game menu over the level. */
	public void OpenMenu() {
		// The menu is initialised before the state switch, because Render draws m_Config as soon
		// as the state is STATE_MENU.
		m_Config.Init();
		g_HUAppInf.g_nGameState = HUAppInfF.STATE_MENU;
	}

	/** Back from the in-game menu to the level, saved. */
	public void CloseMenu() {
		m_Config.Release();
		g_HUAppInf.g_nGameState = HUAppInfF.STATE_LEVEL;
		// Each close of the menu writes the current slot.
		g_PublicFunc.WriteSaveData();
	}

	public void OnPause() {
		StopAllSound();
	}

	public void OnResume() {
		UpdateSound(m_SoundType);
	}

	/** Back: cancels the message box, else asks the title, closes the menu, or leaves the level. */
	public void OnBack() {
		if (UI_MessageBox.m_Visable) {
			UI_Manager.OnBack();
			return;
		}
		switch (g_HUAppInf.g_nGameState) {
		case HUAppInfF.STATE_TITLE:
			// The title handles Back through its own key handler.
			m_Title.OnKeyProcPressed(-7);
			break;
		case HUAppInfF.STATE_MENU:
			CloseMenu();
			break;
		case HUAppInfF.STATE_LEVEL:
			// Leaving a level writes the slot, frees the map, returns to the title and restarts
			// music track 0.
			g_PublicFunc.WriteSaveData();
			g_Map_.Map_Release();
			g_HUAppInf.g_nGameState = HUAppInfF.STATE_TITLE;
			m_Title.Init();
			m_Title.SET_STATE(-1, 4, -1, -1, -1);
			UpdateSound(0);
			break;
		}
	}

	/** Plays looping track cType at the volume setting; volume 0 is silent. */
	public void UpdateSound(int cType) {
		// Any playing track is released first, so at most one MediaPlayer exists.
		StopAllSound();
		m_SoundType = cType;
		// With volume 0 the track is still remembered but nothing plays. A missing asset or a
		// player error is logged and leaves the music off.
		if (GlobalClass.GetVolume() == 0) return;
		try {
			// Tracks are the assets snd/<cType>.wav, so type 0 is snd/0.wav.
			AssetFileDescriptor afd = Graphics.m_activity.getAssets().openFd("snd/" + cType + ".wav");
			m_Music = new MediaPlayer();
			m_Music.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			m_Music.setLooping(true);
			m_Music.prepare();
			m_Music.start();
		} catch (Exception e) {
			PrintLog("UpdateSound failed: " + e);
		}
	}

	public void StopAllSound() {
		if (m_Music != null) {
			m_Music.release();
			m_Music = null;
		}
	}

	public void Update() {
		// A visible message box pauses the level while the screens keep drawing.
		if (g_HUAppInf.g_nGameState == HUAppInfF.STATE_LEVEL && !UI_MessageBox.m_Visable) {
			g_Map_.Update();
		}
	}

	public void Render() {
		switch (g_HUAppInf.g_nGameState) {
		case HUAppInfF.STATE_TITLE:
			m_Title.Draw(m_graphics);
			break;
		case HUAppInfF.STATE_LEVEL:
			g_Map_.Draw(m_graphics);
			break;
		case HUAppInfF.STATE_MENU:
			m_Config.Draw(m_graphics);
			break;
		}
		// UI_Manager draws after the screen, so its boxes appear on top.
		UI_Manager.Draw(m_graphics);
	}

	public void pointerPressed(int x, int y) {
		// A visible message box receives every press and release in place of the screen.
		if (UI_MessageBox.m_Visable) {
			UI_Manager.OnTouchPress(x, y);
			return;
		}
		switch (g_HUAppInf.g_nGameState) {
		case HUAppInfF.STATE_TITLE:
			m_Title.OnTouchPress(x, y);
			break;
		case HUAppInfF.STATE_LEVEL:
			g_Map_.OnTouchPress(x, y);
			break;
		case HUAppInfF.STATE_MENU:
			m_Config.OnTouchPress(x, y);
			break;
		}
	}

	public void pointerReleased(int x, int y) {
		if (UI_MessageBox.m_Visable) {
			UI_Manager.OnTouchRelease(x, y);
			return;
		}
		switch (g_HUAppInf.g_nGameState) {
		case HUAppInfF.STATE_TITLE:
			m_Title.OnTouchRelease(x, y);
			break;
		case HUAppInfF.STATE_LEVEL:
			g_Map_.OnTouchRelease(x, y);
			break;
		case HUAppInfF.STATE_MENU:
			m_Config.OnTouchRelease(x, y);
			break;
		}
	}

	public void pointerMove(int x, int y) {
		// Moves are dropped while a box shows and during a level, which has no move case here.
		if (UI_MessageBox.m_Visable) return;
		switch (g_HUAppInf.g_nGameState) {
		case HUAppInfF.STATE_TITLE:
			m_Title.OnTouchMove(x, y);
			break;
		case HUAppInfF.STATE_MENU:
			m_Config.OnTouchMove(x, y);
			break;
		}
	}

	/** The frame delay of the loop, in ms. */
	public int GetGameSpeed() {
		// A fixed 50 ms delay, so at most about 20 frames a second.
		return 50;
	}

	@Override
	public void Release() {
		// Release frees only the music.
		StopAllSound();
	}
}
