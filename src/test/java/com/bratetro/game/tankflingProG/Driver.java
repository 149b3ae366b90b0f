package com.bratetro.game.tankflingProG;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import javax.microedition.khronos.opengles.GL10;

/** Drives Start as a player would: frames drawn on the GL stand-in, touches on the VortexView, keys. */
class Driver {
    final ActivityController<Start> controller;
    final Start start;
    final GameRenderer r;
    final GL10 gl = GLStandIn.create();

    Driver() {
	controller = Robolectric.buildActivity(Start.class).setup();
	start = controller.get();
	r = start.renderer;
	r.onSurfaceCreated(gl, null);
	r.onSurfaceChanged(gl, M.ScreenWidth, M.ScreenHeight);
    }

    void frames(int n) {
	for (int i = 0; i < n; i++) {
	    r.onDrawFrame(gl);
	    ShadowLooper.idleMainLooper();
	}
    }

    /** Draws frames until the screen shows, at most max of them. */
    void until(int screen, int max) {
	for (int i = 0; i < max && M.GameScreen != screen; i++) {
	    frames(1);
	}
	assertEquals(screen, M.GameScreen);
    }

    /** Touches the view at a point in the game's -1..1 units. */
    void touch(int action, float x, float y) {
	MotionEvent e = MotionEvent.obtain(0, 0, action, (x / 2 + 0.5f) * M.ScreenWidth, (0.5f - y / 2) * M.ScreenHeight, 0);
	start.findViewById(R.id.vortexview).dispatchTouchEvent(e);
	e.recycle();
    }

    void tap(float x, float y) {
	touch(MotionEvent.ACTION_DOWN, x, y);
	touch(MotionEvent.ACTION_UP, x, y);
    }

    void back() {
	start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    float cellX(int col) {
	return -1 + 1.5f * r.mImg_Box.width() + col * r.mImg_Box.width();
    }

    float cellY(int row) {
	return 1 - r.mImg_Box.Height() / 2 - row * r.mImg_Box.Height();
    }

    /** Swipes the tank in a cell by (dx, dy), then draws until the move and its blast are over. */
    void fling(int row, int col, float dx, float dy) {
	touch(MotionEvent.ACTION_DOWN, cellX(col), cellY(row));
	touch(MotionEvent.ACTION_UP, cellX(col) + dx, cellY(row) + dy);
	frames(2);
	for (int i = 0; i < 200 && r.root.tankStart; i++) {
	    frames(1);
	}
    }

    static final float[] UP = { 0.02f, 0.2f }, DOWN = { 0.02f, -0.2f }, RIGHT = { 0.2f, 0.02f }, LEFT = { -0.2f, 0.02f };

    void fling(int row, int col, float[] d) {
	fling(row, col, d[0], d[1]);
    }

    // Buttons, where Group draws them.
    void mainMenuPlay() {
	tap(0.1f, 0.13f);
    }

    void arcade() {
	tap(0, 0);
    }

    void timeZone() {
	tap(0, -0.4f);
    }

    void levelTile(int i) {
	tap(-0.6f + (i % 5 * 0.3f), i < 5 ? 0.45f : -0.32f);
    }

    void sideTop() {
	tap(0.8f, 0.9f);
    }

    void sideBottom() {
	tap(0.8f, -0.9f);
    }

    void pauseRow(int i) {
	tap(0.78f, 0.605f - i * 0.4f);
    }
}
