package com.bratetro.game.tankflingProG;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The game's shared state: the screen on show, the display size, the sound and music switches,
 * and the players for the sound effects and the background music. Sounds are played from the
 * resource id the caller gives; where MediaPlayer.create can make no player, nothing plays.
 */
public class M {
    /** The screen Group draws and takes touches for; 0 is the logo. */
    public static int GameScreen;
    public static int ScreenWidth, ScreenHeight;
    /** Sound effects on. */
    public static boolean soundOn = true;
    /** Background music on. */
    public static boolean musicOn = true;
    /** A moving tank's step per frame, well under the collision reach so that it never steps past a tank. */
    public static final float MoveBird = 0.05f;

    public static MediaPlayer mpEffect4, mpEffect5, mpEffect6, mpEffect8;
    static MediaPlayer mpEffect1, mpEffect2, mpBg;

    // Menu clicks.
    public static void sound1(Context context, int resid) {
	mpEffect1 = play(mpEffect1, context, resid);
    }

    public static void sound2(Context context, int resid) {
	mpEffect2 = play(mpEffect2, context, resid);
    }

    // The plane and the helicopter: asked for on every frame, started once and left to play.
    public static void sound4(Context context, int resid) {
	mpEffect4 = keepPlaying(mpEffect4, soundOn, context, resid);
    }

    public static void sound5(Context context, int resid) {
	mpEffect5 = keepPlaying(mpEffect5, soundOn, context, resid);
    }

    // The blast.
    public static void sound6(Context context, int resid) {
	mpEffect6 = play(mpEffect6, context, resid);
    }

    // Game over.
    public static void sound8(Context context, int resid) {
	mpEffect8 = play(mpEffect8, context, resid);
    }

    /** Starts the looping background music unless it is off or already playing. */
    public static void BGplay(Context context, int resid) {
	mpBg = keepPlaying(mpBg, musicOn, context, resid);
	if (mpBg != null) {
	    mpBg.setLooping(true);
	}
    }

    public static void BgStop() {
	mpBg = release(mpBg);
    }

    /** Stops every sound effect. */
    public static void stop(Context context) {
	mpEffect1 = release(mpEffect1);
	mpEffect2 = release(mpEffect2);
	mpEffect4 = release(mpEffect4);
	mpEffect5 = release(mpEffect5);
	mpEffect6 = release(mpEffect6);
	mpEffect8 = release(mpEffect8);
    }

    // Plays the sound once from its start, in a new player that takes the old one's place.
    private static MediaPlayer play(MediaPlayer player, Context context, int resid) {
	if (!soundOn) {
	    return player;
	}
	release(player);
	player = MediaPlayer.create(context, resid);
	if (player != null) {
	    player.start();
	}
	return player;
    }

    // Starts the player once, while its switch is on, and leaves it alone while it plays.
    private static MediaPlayer keepPlaying(MediaPlayer player, boolean on, Context context, int resid) {
	if (!on || (player != null && player.isPlaying())) {
	    return player;
	}
	if (player == null) {
	    player = MediaPlayer.create(context, resid);
	}
	if (player != null) {
	    player.start();
	}
	return player;
    }

    private static MediaPlayer release(MediaPlayer player) {
	if (player != null) {
	    player.release();
	}
	return null;
    }
}
