package com.quavobex.google.demonsiege;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.lanbevio.imdevil.game.cGameCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host for a run of the game: Robolectric stands in for the device. It starts the logo screen
 * at 800x480, draws its frames until it opens the game, draws the game's frames, taps through
 * the title and writes screenshots under target/screenshots. Run it with the README's start
 * command; the test run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {
	Bitmap m_Frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	Canvas m_Canvas = new Canvas(m_Frame);

	@Test
	public void run() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		View logoView = logo.findViewById(android.R.id.content);
		Intent next = null;
		for (int frame = 1; next == null && frame < 200; frame++) {
			logoView.draw(m_Canvas);
			if (frame == 30) Save("logo");
			next = shadowOf(logo).getNextStartedActivity();
		}
		Robolectric.buildActivity(MainActivity.class, next).setup();
		cGameCanvas game = cGameCanvas.g_MainCanvas;
		Draw(game, 80);
		Save("title_intro");
		Draw(game, 20);
		Tap(game, 400, 240);
		Draw(game, 45);
		Save("title_menu");
	}

	void Draw(View view, int frames) {
		for (int i = 0; i < frames; i++) {
			view.draw(m_Canvas);
		}
	}

	static void Tap(View view, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	void Save(String name) throws Exception {
		File dir = new File("target/screenshots");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		m_Frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + new File(dir, name + ".png").getAbsolutePath());
	}
}
