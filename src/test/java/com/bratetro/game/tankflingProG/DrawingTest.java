/*
 * Checks drawing two ways: every screen number draws a frame without throwing, in arcade and in
 * GameMode 2, and SimplePlane's transforms put its quad where expected. The second check runs the
 * GL calls on a GL10 proxy that keeps a 2D affine matrix, and compares the mapped points with
 * hand-worked positions.
 */
package com.bratetro.game.tankflingProG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
    @Test
    public void everyScreenDraws() {
	Driver d = new Driver();
	// The screens are forced straight into M.GameScreen with no taps leading there, so level 1 is
	// loaded and reset before the loop.
	d.r.mLevel = 1;
	d.r.gameReset();
	for (int screen : new int[] { 0, 15, 1, 3, 5, 8, 12, 6, 13, 9, 4, 14, 10, 2, 11 }) {
	    M.GameScreen = screen;
	    d.frames(1);
	}
	// The in-game screens are drawn again with GameMode 2, the mode Driver.timeZone picks, and its
	// first level.
	d.r.GameMode = 2;
	d.r.mTLevel = 1;
	for (int screen : new int[] { 13, 9, 4, 14, 10, 2 }) {
	    M.GameScreen = screen;
	    d.frames(1);
	}
    }

    /** Keeps the 2D part of the model-view matrix as the GL calls change it: x' = a x + c y + tx, y' = b x + d y + ty. */
    static class Matrix2D {
	/**
	 * Stored as {a, b, c, d, tx, ty}, starting as the identity.
	 */
	double[] m = { 1, 0, 0, 1, 0, 0 };
	final Deque<double[]> stack = new ArrayDeque<>();
	/**
	 * A copy of the matrix at each glDrawElements, so later pushes and pops cannot change what was
	 * recorded.
	 */
	final List<double[]> drawn = new ArrayList<>();
	/**
	 * Each id handed out is one more than the last, so the first is 1; Mesh treats id 0 as "not
	 * loaded yet" and would load again on every draw.
	 */
	int textures;

	GL10 gl() {
	    return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, method, a) -> {
		switch (method.getName()) {
		case "glPushMatrix": stack.push(m.clone()); break;
		case "glPopMatrix": m = stack.pop(); break;
		case "glTranslatef": {
		    float x = (Float) a[0], y = (Float) a[1];
		    // The translation goes along the current axes: after glScalef(2, 1), translating by 1
		    // in x adds 2 to tx.
		    m[4] += m[0] * x + m[2] * y;
		    m[5] += m[1] * x + m[3] * y;
		    break;
		}
		case "glRotatef": {
		    double r = Math.toRadians((Float) a[0]), c = Math.cos(r), s = Math.sin(r);
		    // Post-multiplies a counter-clockwise turn; at 90 degrees from the identity the x
		    // column becomes (0, 1) and the y column (-1, 0).
		    m = new double[] { m[0] * c + m[2] * s, m[1] * c + m[3] * s, -m[0] * s + m[2] * c, -m[1] * s + m[3] * c, m[4], m[5] };
		    break;
		}
		case "glScalef": m[0] *= (Float) a[0]; m[1] *= (Float) a[0]; m[2] *= (Float) a[1]; m[3] *= (Float) a[1]; break;
		case "glDrawElements": drawn.add(m.clone()); break;
		case "glGenTextures": ((int[]) a[1])[0] = ++textures; break;
		}
		// A proxy must box a value for a primitive return, so int methods get 0 and all others
		// null.
		return method.getReturnType() == int.class ? (Object) 0 : null;
	    });
	}

	/**
	 * Maps the local point (x, y) through the last recorded draw and checks it lands on (px, py)
	 * within 1e-5, then checks every push was popped.
	 */
	void assertLastDrawPuts(double x, double y, double px, double py) {
	    double[] t = drawn.get(drawn.size() - 1);
	    assertEquals(px, t[0] * x + t[2] * y + t[4], 1e-5);
	    assertEquals(py, t[1] * x + t[3] * y + t[5], 1e-5);
	    assertTrue("matrix restored", stack.isEmpty() && Arrays.equals(new double[] { 1, 0, 0, 1, 0, 0 }, m));
	}
    }

    @Test
    public void simplePlanePutsTheQuadWhereAsked() {
	SimplePlane plane = new SimplePlane(0.2f, 0.1f);
	plane.loadBitmap(Bitmap.createBitmap(96, 32, Bitmap.Config.ARGB_8888));
	Matrix2D gl = new Matrix2D();
	GL10 g = gl.gl();

	plane.draw(g);
	gl.assertLastDrawPuts(0, 0, 0, 0);
	plane.drawPos(g, 0.3f, -0.2f);
	gl.assertLastDrawPuts(0, 0, 0.3, -0.2);
	// Turned 90 counter-clockwise, its right edge faces up.
	plane.drawRotate(g, 90, 0.3f, -0.2f);
	// The corner (0.1, 0) turns to (0, 0.1), then moves by (0.3, -0.2) to (0.3, -0.1).
	gl.assertLastDrawPuts(0.1, 0, 0.3, -0.1);
	// The pin (middle of the bottom edge) stays put; turned -90, the quad lies to its right.
	plane.drawRotatePin(g, -90, 0.5f, -0.6f);
	// The local point (0, -0.05) is shifted by half the height to (0, 0), so it stays on the pin.
	gl.assertLastDrawPuts(0, -0.05, 0.5, -0.6);
	// The centre is shifted to (0, 0.05), turned -90 to (0.05, 0), and moved to (0.55, -0.6).
	gl.assertLastDrawPuts(0, 0, 0.55, -0.6);
	plane.drawScal(g, 2, 0.5f, 0.24f, -0.09f);
	// The corner (0.1, 0.05) scales to (0.2, 0.025) and moves to (0.44, -0.065).
	gl.assertLastDrawPuts(0.1, 0.05, 0.44, -0.065);
	// Five draws share one texture, since the id stays non-zero after the first load.
	assertEquals("the texture goes to GL once", 1, gl.textures);
    }
}
