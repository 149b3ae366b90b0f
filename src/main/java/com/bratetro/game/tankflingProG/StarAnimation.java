/*
 * Holds one sprite's motion and scale: set() launches it with a velocity, and Update() moves it
 * under a downward pull of 0.01 per step while it shrinks. setRotation() and UpdateRotation() spin
 * it in opposite directions while it shrinks more slowly.
 */
package com.bratetro.game.tankflingProG;

public class StarAnimation {
    float x, y, vx, vy, scal, rotation, rotation1, wx, wy, birdScal;
    boolean isCheck;

    public StarAnimation() {
	this.isCheck = true;
	this.scal = -2f;
	this.x = y = -2f;
	this.star = 0;
	this.vx = this.vy = 0;
	wx = 0.005f;
	wy = 0.008f;
	birdScal = 0.36f;
    }

    int star;

    void set(float x, float y, float vx, float vy, int star) {
	this.x = x;
	this.y = y;
	this.vx = vx;
	this.vy = vy;
	this.star = Math.abs(star);
	scal = 0.35f;
    }

    void Update() {
	x += vx;
	y += vy;
	vy -= 0.01f;
	scal -= 0.01f;
    }

    void setRotation() {
	rotation = 0;
	rotation1 = 0;
	wx = 0.005f;
	wy = 0.008f;
	scal = 0.35f;
    }

    void UpdateRotation() {
	rotation += 5;
	rotation1 -= 5;
	scal -= 0.001f;
    }

    /**
     * Pulses birdScal between 0.24 and 0.36 in 0.001 steps; isCheck true means growing.
     */
    void BirdScaling() {
	if (!isCheck) {
	    birdScal -= 0.001f;
	    if (birdScal <= 0.24f) {
		isCheck = true;
	    }
	}

	if (isCheck) {
	    birdScal += 0.001f;
	    if (birdScal >= 0.36f) {
		isCheck = false;
	    }
	}

    }
}
