package com.bratetro.game.tankflingProG;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Feeds the accelerometer to an AccelerometerListener. The game never starts the feed, so
 * stopListening, which Start calls on destroy, finds nothing registered unless a feed was started.
 */
public class AccelerometerManager {
    private static SensorManager sensorManager;
    private static SensorEventListener sensorEventListener;

    public static void stopListening() {
	if (sensorManager != null && sensorEventListener != null) {
	    sensorManager.unregisterListener(sensorEventListener);
	}
	sensorManager = null;
	sensorEventListener = null;
    }
}
