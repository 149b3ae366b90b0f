/*
 * Plays the game through Driver's taps, flings and frames, then checks the screen number, the
 * renderer's fields and what was kept in the "X" preferences. It covers arcade and time modes,
 * level unlocking, and the level-complete buttons. It also covers the watch running out, pause and
 * back, reset, the board coming back after the activity is rebuilt, and where the ads show. M's
 * switches are static, so each test turns sound and music back on first.
 */
package com.bratetro.game.tankflingProG;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @Before
    public void soundOn() {
	M.soundOn = M.musicOn = true;
    }

    /**
     * The same app-wide preferences the game writes; mode 0 is private.
     */
    static SharedPreferences prefs(String name) {
	return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Clones each of the seven rows, so later moves on the live grid do not change the snapshot.
     */
    static int[][] copy(int[][] grid) {
	int[][] c = new int[7][];
	for (int i = 0; i < 7; i++)
	    c[i] = grid[i].clone();
	return c;
    }

    /** From the logo to the first arcade level in play. */
    static Driver arcadeLevel(int tile) {
	Driver d = new Driver();
	d.until(1, 200);
	d.mainMenuPlay();
	// The screens run 12, then 6 for the level tiles, then 13, which gives way to 9 within the 200
	// frames.
	assertEquals(12, M.GameScreen);
	d.arcade();
	assertEquals(6, M.GameScreen);
	d.levelTile(tile);
	assertEquals(13, M.GameScreen);
	d.until(9, 200);
	return d;
    }

    @Test
    public void arcadeFromMenuToLevelCompleteAndOn() {
	Driver d = new Driver();
	d.until(1, 200);
	d.mainMenuPlay();
	d.arcade();
	d.levelTile(1);
	// Tile 1 is level 2, which stays locked with no wins kept, so the tap leaves the tiles on
	// show.
	assertEquals("level 2 is locked on a first run", 6, M.GameScreen);
	// The arrows at x 0.8 and -0.8 turn the page of tiles forward and back.
	d.tap(0.8f, 0);
	assertEquals(1, d.r.WorldofLevels);
	d.tap(-0.8f, 0);
	assertEquals(0, d.r.WorldofLevels);
	d.levelTile(0);
	d.until(9, 200);
	assertEquals(1, d.r.mLevel);

	int[][] before = copy(d.r.level);
	// The tank at row 4, column 6 has nothing to its right, so the grid is unchanged and mBall[1]
	// stays in its cell.
	d.fling(4, 6, Driver.RIGHT);
	assertArrayEquals("nothing ahead: the fling moves nothing", before, d.r.level);
	assertEquals(d.cellX(6), d.r.mBall[1].x, 1e-6);
	d.frames(40);
	d.fling(4, 6, Driver.UP);
	d.until(10, 200);
	// Winning level 1 unlocks level 2 and keeps a score under mHScore0, the key for level 1.
	assertEquals(2, prefs("X").getInt("mLevel", 0));
	assertTrue(prefs("X").getInt("mHScore0", 0) > 0);

	// On level complete the bottom button replays level 1, with its two tanks.
	d.sideBottom();
	assertEquals("Replay", 9, M.GameScreen);
	assertEquals(1, d.r.mLevel);
	assertEquals(2, d.r.totalBall);
	d.fling(4, 6, Driver.UP);
	d.until(10, 200);
	// The middle button goes on to level 2.
	d.tap(0.24f, -0.09f);
	assertEquals("Next", 9, M.GameScreen);
	assertEquals(2, d.r.mLevel);
	d.fling(3, 2, Driver.DOWN);
	d.until(10, 200);
	d.sideTop();
	assertEquals("Menu", 1, M.GameScreen);

	// A fresh launch reads the kept progress: clearLevel 3 after wins on levels 1 and 2, and the
	// same high scores.
	Driver again = new Driver();
	assertEquals(3, again.r.clearLevel);
	assertEquals(d.r.high_score[0], again.r.high_score[0]);
	assertEquals(d.r.high_score[1], again.r.high_score[1]);
    }

    @Test
    public void levelThirtyLeadsToTheWinScreen() {
	// Unlocks level 30 before launch; commit writes it at once.
	prefs("X").edit().putInt("mLevel", 30).commit();
	Driver d = new Driver();
	d.until(1, 200);
	d.mainMenuPlay();
	d.arcade();
	// Two page turns reach the third page, where tile 9 is level 2 * 10 + 9 + 1 = 30.
	d.tap(0.8f, 0);
	d.tap(0.8f, 0);
	d.levelTile(9);
	d.until(9, 200);
	assertEquals(30, d.r.mLevel);
	assertEquals(15, d.r.totalBall);
	// cells[i] and moves[i] form one fling; played in this order, they finish level 30 and lead to
	// screen 11.
	float[][] moves = { Driver.LEFT, Driver.DOWN, Driver.LEFT, Driver.UP, Driver.RIGHT, Driver.DOWN, Driver.DOWN,
		Driver.RIGHT, Driver.LEFT, Driver.UP, Driver.UP, Driver.LEFT, Driver.RIGHT, Driver.UP };
	int[][] cells = { { 3, 4 }, { 0, 3 }, { 2, 6 }, { 4, 4 }, { 5, 0 }, { 4, 0 }, { 1, 5 }, { 3, 4 }, { 5, 4 },
		{ 2, 5 }, { 5, 1 }, { 1, 5 }, { 1, 2 }, { 3, 5 } };
	for (int i = 0; i < moves.length; i++)
	    d.fling(cells[i][0], cells[i][1], moves[i]);
	d.until(11, 200);
	// The win screen's button returns to the menu.
	d.tap(0, -0.2f);
	assertEquals(1, M.GameScreen);
    }

    @Test
    public void timeZoneRunsTheClockAndKeepsTheBest() {
	Driver d = new Driver();
	d.until(1, 200);
	d.mainMenuPlay();
	d.timeZone();
	assertEquals(13, M.GameScreen);
	// Time Zone selects GameMode 2.
	assertEquals(2, d.r.GameMode);
	d.until(9, 200);
	d.frames(40);
	assertTrue("played time runs", d.r.tcount > 0);
	d.fling(1, 1, Driver.RIGHT);
	d.until(10, 200);
	// The first time level won is kept as TLevel 1, and Next loads the Tlevel2 layout.
	assertEquals(1, prefs("X").getInt("TLevel", 0));
	d.tap(0.24f, -0.09f);
	assertEquals(9, M.GameScreen);
	assertEquals(2, d.r.mTLevel);
	assertArrayEquals(d.r.mGameLevel.Tlevel2, d.r.level);
    }

    @Test
    public void watchRunningOutEndsTheGame() {
	Driver d = arcadeLevel(0);
	// Setting ccount to -359 brings the watch to its end within 10 frames, so screen 2 shows.
	d.r.ccount = -359;
	d.until(2, 10);
	d.sideBottom();
	assertEquals("Replay", 9, M.GameScreen);
	// Replay sets ccount back to 0.
	assertEquals(0, d.r.ccount);
	d.r.ccount = -359;
	d.until(2, 10);
	d.sideTop();
	assertEquals("Menu", 1, M.GameScreen);
    }

    @Test
    public void pauseMenuAndBackKey() {
	Driver d = arcadeLevel(0);
	d.sideTop();
	// The top side button pauses on screen 4, pause row 1 resumes, back moves between pause and
	// play, and pause row 0 goes to the menu.
	assertEquals(4, M.GameScreen);
	d.pauseRow(1);
	assertEquals("Resume", 9, M.GameScreen);
	d.back();
	assertEquals(4, M.GameScreen);
	d.back();
	assertEquals(9, M.GameScreen);
	d.back();
	d.pauseRow(0);
	assertEquals("Menu", 1, M.GameScreen);
    }

    @Test
    public void resetRestartsTheBoardOnlyAfterABlast() {
	prefs("X").edit().putInt("mLevel", 4).commit();
	// With level 4 unlocked, tile 3 starts it.
	Driver d = arcadeLevel(3);
	int bg = d.r.bgcount;
	d.sideBottom();
	// With no blast yet, bgcount keeps its value, which shows the reset did nothing.
	assertEquals("no blast yet: reset does nothing", bg, d.r.bgcount);
	d.fling(4, 4, Driver.UP);
	assertNotEquals(0, d.r.level[1][4]);
	d.sideBottom();
	// After a blast, reset increments bgcount and restores level 4's layout and its three tanks.
	assertEquals(bg + 1, d.r.bgcount);
	assertArrayEquals(d.r.mGameLevel.level4, d.r.level);
	assertEquals(3, d.r.totalBall);
	// The planes are spaced one plane width apart: Plane[14] sits 14 widths right of Plane[0].
	assertEquals("each plane gets its own place", d.r.Plane[0].x + 14 * d.r.mTexPlane.width(), d.r.Plane[14].x, 1e-4);
    }

    @Test
    public void boardComesBackPausedAfterTheActivityIsRebuilt() {
	prefs("X").edit().putInt("mLevel", 4).commit();
	Driver d = arcadeLevel(3);
	d.fling(4, 4, Driver.UP);
	int[][] board = copy(d.r.level);
	// The activity is torn down fully before a second Driver builds a new one.
	d.controller.pause().stop().destroy();

	Driver again = new Driver();
	// The rebuilt game comes back paused, with the level, the grid and each tank's exact position
	// as they were.
	assertEquals(4, M.GameScreen);
	assertEquals(4, again.r.mLevel);
	assertArrayEquals(board, again.r.level);
	for (int i = 0; i < d.r.totalBall; i++) {
	    assertEquals(d.r.mBall[i].x, again.r.mBall[i].x, 0);
	    assertEquals(d.r.mBall[i].y, again.r.mBall[i].y, 0);
	}
    }

    @Test
    public void adsShowOnlyWhereTheScreenAllows() {
	Driver d = new Driver();
	d.frames(1);
	// No ad shows on the logo; on the menu the banner shows and the rectangle stays hidden.
	assertEquals("logo", View.INVISIBLE, d.start.adView.getVisibility());
	d.until(1, 200);
	d.frames(1);
	assertEquals(View.VISIBLE, d.start.adView.getVisibility());
	assertEquals(View.INVISIBLE, d.start.adViewRect.getVisibility());
	d.controller.pause().resume();
	d.frames(1);
	// After a pause and resume the banner stays hidden for the first frames and shows again by 52
	// frames.
	assertEquals("first 51 frames", View.INVISIBLE, d.start.adView.getVisibility());
	d.frames(51);
	assertEquals(View.VISIBLE, d.start.adView.getVisibility());

	d.mainMenuPlay();
	d.arcade();
	d.levelTile(0);
	d.until(9, 200);
	d.frames(1);
	// Play hides the banner; pause and game over show the rectangle.
	assertEquals("play", View.INVISIBLE, d.start.adView.getVisibility());
	d.sideTop();
	d.frames(1);
	assertEquals(View.VISIBLE, d.start.adView.getVisibility());
	assertEquals("pause", View.VISIBLE, d.start.adViewRect.getVisibility());
	d.pauseRow(1);
	d.r.ccount = -359;
	d.until(2, 10);
	d.frames(1);
	assertEquals("game over", View.VISIBLE, d.start.adViewRect.getVisibility());
    }
}
