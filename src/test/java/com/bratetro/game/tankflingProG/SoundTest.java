/*
 * Checks the sound and music switches and when the background music plays, using Robolectric's
 * MediaPlayer shadow. Before each test every source is given a length, so players can be created
 * and report isPlaying. The static players left by earlier tests are also released.
 */
package com.bratetro.game.tankflingProG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    @Before
    public void registerSounds() {
	// Every source lasts 60000 ms and takes no time to prepare.
	ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	M.soundOn = M.musicOn = true;
	M.BgStop();
	M.stop(null);
    }

    static boolean musicPlaying() {
	return M.mpBg != null && M.mpBg.isPlaying();
    }

    @Test
    public void optionsSwitchSoundAndMusicWithTheirCross() {
	Driver d = new Driver();
	d.until(1, 200);
	d.tap(-0.1f, -0.12f);
	assertEquals(3, M.GameScreen);
	int[] crosses = { 0 };
	// The cross is replaced by a plane that counts drawPos calls instead of drawing, so the count
	// shows how many switches are off.
	d.r.mImg_Cross = new SimplePlane(0.35f, 0.04f) {
	    @Override
	    public void drawPos(GL10 gl, float x, float y) {
		crosses[0]++;
	    }
	};
	d.frames(1);
	assertEquals(0, crosses[0]);
	// The row at y 0.3 is sound and the one at -0.1 music: one tap turns a switch off and one
	// cross is drawn; a second tap turns it on and no cross is drawn.
	for (float row : new float[] { 0.3f, -0.1f }) {
	    d.tap(0, row);
	    assertFalse(row > 0 ? M.soundOn : M.musicOn);
	    d.frames(1);
	    assertEquals(1, crosses[0]);
	    d.tap(0, row);
	    assertTrue(M.soundOn && M.musicOn);
	    crosses[0] = 0;
	    d.frames(1);
	    assertEquals(0, crosses[0]);
	}
    }

    @Test
    public void pauseMenuMusicSwitchAndResume() {
	Driver d = PlayTest.arcadeLevel(0);
	d.sideTop();
	d.frames(1);
	assertFalse(musicPlaying());
	d.pauseRow(3);
	assertFalse(M.musicOn);
	d.pauseRow(3);
	// Switching music on in pause starts it at once, and switching it off stops it.
	assertTrue("music on starts it at once", musicPlaying());
	d.pauseRow(3);
	assertFalse(musicPlaying());
	d.pauseRow(3);
	d.frames(1);
	d.pauseRow(1);
	// Resume starts the music again.
	assertTrue("resume restarts it", musicPlaying());
    }

    @Test
    public void musicPlaysInPlayOnly() {
	Driver d = PlayTest.arcadeLevel(0);
	assertTrue(musicPlaying());
	d.back();
	// Music stops for pause, game over and the menu, and starts again on resume and replay.
	assertFalse("pause", musicPlaying());
	d.back();
	assertTrue(musicPlaying());
	d.r.ccount = -359;
	d.until(2, 10);
	assertFalse("game over", musicPlaying());
	d.sideBottom();
	assertTrue(musicPlaying());
	d.sideTop();
	d.pauseRow(0);
	d.frames(1);
	assertFalse("menu", musicPlaying());
    }

    @Test
    public void soundOffStartsNoEffect() {
	Driver d = PlayTest.arcadeLevel(0);
	d.sideTop();
	d.pauseRow(2);
	assertFalse(M.soundOn);
	d.pauseRow(1);
	d.fling(4, 6, Driver.UP);
	d.until(10, 200);
	// With sound off, M.play hands back the old player, here null, so the blast and game-over
	// players are never made.
	assertNull(M.mpEffect6);
	assertNull(M.mpEffect8);

	d.sideBottom();
	d.sideTop();
	d.pauseRow(2);
	assertTrue(M.soundOn);
	d.pauseRow(1);
	d.fling(4, 6, Driver.UP);
	// Once sound is back on, a blast creates its player.
	assertNotNull("the blast sounds with sound on", M.mpEffect6);
    }
}
