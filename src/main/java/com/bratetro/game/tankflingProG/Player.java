package com.bratetro.game.tankflingProG;

/** A tank (mBall), an aircraft (Plane) or a grid cell's animation (tBall): position, velocity and a flag. */
public class Player {
    float x, y, vx, vy;
    boolean isCheck;

    void set(float x, float y, float vx, float vy, boolean isCheck) {
	this.x = x;
	this.y = y;
	this.vx = vx;
	this.vy = vy;
	this.isCheck = isCheck;
    }
}
