package com.bratetro.game.tankflingProG;

/**
 * The accelerometer feed for an AccelerometerListener. The game never starts the feed, so
 * stopListening, which Start calls on destroy, has nothing to unregister.
 */
public class AccelerometerManager {
    public static void stopListening() {
    }
}
