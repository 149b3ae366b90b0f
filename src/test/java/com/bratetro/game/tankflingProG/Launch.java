package com.bratetro.game.tankflingProG;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game (mvn -B -q test -Dtest=Launch): Robolectric builds Start from the manifest, and its
 * frames are drawn on the GL stand-in from the logo through the splash to the main menu, printing
 * each screen it reaches. The test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
	PrintStream out = System.out;
	// The game's own trace lines go nowhere.
	System.setOut(new PrintStream(OutputStream.nullOutputStream()));
	try {
	    Driver d = new Driver();
	    for (int i = 0, screen = -1; i < 200 && screen != 1; i++) {
		if (M.GameScreen != screen)
		    out.println("screen " + (screen = M.GameScreen));
		d.frames(1);
	    }
	} finally {
	    System.setOut(out);
	}
    }
}
