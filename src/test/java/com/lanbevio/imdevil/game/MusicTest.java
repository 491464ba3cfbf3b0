/*
 * Checks when music plays: on the title, dropped on pause and rebuilt on resume, m_SoundType
 * turning from 0 to 1 once a level starts, and the player dropped at volume 0.
 */
package com.lanbevio.imdevil.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavobex.google.demonsiege.GameTestBase;
import com.quavobex.google.demonsiege.GlobalClass;

import org.junit.Test;

public class MusicTest extends GameTestBase {

	@Test
	public void musicPlaysOnTheTitleStopsOnPauseAndTurnsToTheLevelsTrack() {
		startGame();
		assertTrue(game.m_Music.isPlaying());
		assertEquals(0, game.m_SoundType);
		controller.pause();
		assertNull(game.m_Music);
		controller.resume();
		assertTrue(game.m_Music.isPlaying());
		playIntro();
		tapMenu(0);
		frames(1);
		tap(200, 67);
		assertEquals(1, game.m_SoundType);
		assertTrue(game.m_Music.isPlaying());
		GlobalClass.SetVolume(0);
		game.UpdateSound(1);
		assertNull(game.m_Music);
	}
}
