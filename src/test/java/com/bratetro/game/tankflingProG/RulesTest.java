/*
 * Tests the game's rules on the renderer directly, often setting the board up by hand rather than
 * playing to it. It covers swipe bearings, getRandom's range, a flung tank pushing a line of
 * tanks, flings that move nothing, what a win keeps, and the level layouts.
 */
package com.bratetro.game.tankflingProG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void bearingsByQuadrantAndThoseThatMatchNoDirection() {
	Driver d = new Driver();
	Group g = d.r.root;
	// GetAngle gives the bearing of the first point seen from the second, clockwise from straight
	// up: (0.1, -0.1) seen from the origin is 135.
	assertEquals(45, g.GetAngle(0.1, 0.1, 0, 0), 1e-9);
	assertEquals(135, g.GetAngle(0.1, -0.1, 0, 0), 1e-9);
	assertEquals(225, g.GetAngle(-0.1, -0.1, 0, 0), 1e-9);
	assertEquals(315, g.GetAngle(-0.1, 0.1, 0, 0), 1e-9);
	assertEquals("straight up", 0, g.GetAngle(0, 0.1, 0, 0), 1e-9);

	// Screen 9 is forced so that the touches reach play, with level 1 on the board.
	d.r.mLevel = 1;
	d.r.gameReset();
	M.GameScreen = 9;
	// dx is the sine and dy the cosine, so each swipe runs at the bearing given; none of 0, 40 and
	// 320 sets a direction. Driver.UP, at about 5.7 degrees, lies off these.
	for (double bearing : new double[] { 0, 40, 320 }) {
	    float dx = (float) (0.2 * Math.sin(Math.toRadians(bearing))), dy = (float) (0.2 * Math.cos(Math.toRadians(bearing)));
	    d.touch(MotionEvent.ACTION_DOWN, d.cellX(6), d.cellY(4));
	    d.touch(MotionEvent.ACTION_UP, d.cellX(6) + dx, d.cellY(4) + dy);
	    assertFalse("bearing " + bearing, d.r.isAngle);
	    assertEquals(0, d.r.mBall[1].vy, 0);
	}
    }

    @Test
    public void randomValuesSpanTheWholeRange() {
	GameRenderer r = new Driver().r;
	float max = 2;
	// A hundred draws from getRandom(2, 10) must pass 6 at least once, which shows the top of the
	// range can be reached.
	for (int i = 0; i < 100; i++)
	    max = Math.max(max, r.getRandom(2, 10));
	assertTrue(max > 6);
    }

    /** Tanks at 0, 3 and 4 steps from the flung one, per direction: {row, col, step row, step col, direction, vx, vy}. */
    static final float[][] LINES = { { 3, 0, 0, 1, 1, M.MoveBird, 0 }, { 3, 6, 0, -1, 2, -M.MoveBird, 0 },
	    { 6, 3, -1, 0, 3, 0, M.MoveBird }, { 0, 3, 1, 0, 4, 0, -M.MoveBird } };

    /**
     * Clears the grid and puts one tank at each step count along the line from its start cell.
     * Only mBall[0], the tank at the start, gets the line's speed.
     */
    static Driver board(float[] line, int... steps) {
	Driver d = new Driver();
	GameRenderer r = d.r;
	r.level = new int[7][7];
	r.totalBall = steps.length;
	for (int i = 0; i < steps.length; i++) {
	    // For the line {3, 6, 0, -1}, step 3 is row 3, column 3.
	    int row = (int) (line[0] + steps[i] * line[2]), col = (int) (line[1] + steps[i] * line[3]);
	    r.level[row][col] = 1;
	    r.mBall[i].set(d.cellX(col), d.cellY(row), 0, 0, false);
	}
	r.SPosY = (int) line[0];
	r.SPosX = (int) line[1];
	r.direction = (int) line[4];
	// MoveBall is set to 0, the index of the tank given speed below.
	r.MoveBall = 0;
	r.mLevel = 1;
	r.mBall[0].vx = line[5];
	r.mBall[0].vy = line[6];
	return d;
    }

    @Test
    public void flungTankShiftsTheLineAndHandsItsSpeedDownTheChain() {
	for (float[] line : LINES) {
	    Driver d = board(line, 0, 3, 4);
	    GameRenderer r = d.r;
	    int lastRow = (int) (line[0] + 4 * line[2]), lastCol = (int) (line[1] + 4 * line[3]);
	    // One call already leaves the grid final: tanks at steps 2 and 3, with step 4 empty and
	    // chosen for the blast (BlastX is its row, BlastY its column).
	    r.root.gameLogic();
	    for (int step = 0; step < 7; step++) {
		int row = (int) (line[0] + step * line[2]), col = (int) (line[1] + step * line[3]);
		assertEquals("cell " + step, step == 2 || step == 3 ? 1 : 0, r.level[row][col]);
	    }
	    assertEquals(3, r.BlastLimit);
	    assertEquals(lastRow, r.BlastX, 0);
	    assertEquals(lastCol, r.BlastY, 0);

	    // Within 60 calls the far tank, mBall[2], is marked and carries the flung tank's own
	    // velocity.
	    for (int i = 0; i < 60 && !r.mBall[2].isCheck; i++)
		r.root.gameLogic();
	    assertTrue("the last tank of the chain is blown", r.mBall[2].isCheck);
	    assertEquals(2, r.BlastCounter);
	    assertEquals(line[5], r.mBall[2].vx, 0);
	    assertEquals(line[6], r.mBall[2].vy, 0);
	    // The first two tanks end still in the cells at steps 2 and 3; on these lines one velocity
	    // part is always 0, so a zero sum means no motion.
	    for (int i = 0; i < 2; i++) {
		int row = (int) (line[0] + (2 + i) * line[2]), col = (int) (line[1] + (2 + i) * line[3]);
		assertEquals(d.cellX(col), r.mBall[i].x, 1e-5);
		assertEquals(d.cellY(row), r.mBall[i].y, 1e-5);
		assertEquals(0, r.mBall[i].vx + r.mBall[i].vy, 0);
	    }
	    // One more call starts the blast and sets BlastCounter back to 0.
	    r.root.gameLogic();
	    assertTrue(r.isBlast);
	    assertEquals(0, r.BlastCounter);
	}
    }

    @Test
    public void flingIntoAnAdjacentTankOrNothingMovesNothing() {
	for (float[] line : LINES) {
	    // A tank right next to it, or no tank at all: the flung tank stops, its cell's tBall takes
	    // the speed, the grid is unchanged and no blast is set.
	    for (int[] steps : new int[][] { { 0, 1 }, { 0 } }) {
		Driver d = board(line, steps);
		int[][] before = PlayTest.copy(d.r.level);
		d.r.root.gameLogic();
		assertEquals(0, d.r.mBall[0].vx + d.r.mBall[0].vy, 0);
		assertEquals(line[5] + line[6], d.r.tBall[d.r.SPosY][d.r.SPosX].vx + d.r.tBall[d.r.SPosY][d.r.SPosX].vy, 0);
		assertTrue(java.util.Arrays.deepEquals(before, d.r.level));
		assertEquals(0, d.r.BlastLimit);
	    }
	}
    }

    @Test
    public void winningUnlocksOnlyTheNextLevelAndKeepsTheHigherScore() {
	SharedPreferences x = PlayTest.prefs("X");
	// Level 5 is unlocked, and level 1 has a high score of 99999.
	x.edit().putInt("mLevel", 5).putInt("mHScore0", 99999).commit();
	for (int level : new int[] { 1, 5 }) {
	    Driver d = new Driver();
	    GameRenderer r = d.r;
	    r.mLevel = level;
	    r.totalBall = 2;
	    // The second of two tanks is marked done and put at x 2, beyond the -1..1 view; one call
	    // with ccount -100 then reaches the win screen.
	    r.mBall[1].set(2, 0, 0, 0, true);
	    r.ccount = -100;
	    r.root.gameLogic();
	    assertEquals(14, M.GameScreen);
	    // Only a win on the highest unlocked level raises mLevel. Level 1 keeps its higher 99999,
	    // while level 5 had no score, so 15600 is stored and isNew is set.
	    assertEquals(level == 5 ? 6 : 5, x.getInt("mLevel", 0));
	    assertEquals(level == 5 ? 15600 : 99999, x.getInt("mHScore" + (level - 1), 0));
	    assertEquals(level == 5, r.isNew);
	}
    }

    @Test
    public void everyLayoutFitsTheTankSlotsAndGrowsWithTheLevel() throws Exception {
	GameLevel levels = new GameLevel();
	for (String mode : new String[] { "level", "Tlevel" }) {
	    int last = 2;
	    for (int n = 1; n <= 30; n++) {
		int tanks = 0;
		// Reads level1..level30 and Tlevel1..Tlevel30 by reflection; each has at least as many
		// tanks as the one before (the first at least 2) and at most 15.
		for (int[] row : (int[][]) GameLevel.class.getDeclaredField(mode + n).get(levels))
		    for (int cell : row)
			tanks += cell != 0 ? 1 : 0;
		assertTrue(mode + n, tanks >= last && tanks <= 15);
		last = tanks;
	    }
	}
    }
}
