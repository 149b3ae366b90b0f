package com.bratetro.game.tankflingProG;

/** Receives the accelerometer's readings and shakes from AccelerometerManager. */
public interface AccelerometerListener {
    void onAccelerationChanged(float x, float y, float z);

    void onShake(float force);
}
