/*
 * Runs the game's OpenGL ES rendering through GLSurfaceView. The constructor loads each image
 * asset into a SimplePlane texture, restores saved progress from SharedPreferences and then builds
 * the Group scene root. After that, each onDrawFrame clears the buffers, lets root draw and holds
 * the frame rate near 30 per second. Level layouts are copied from GameLevel into the 7x7 level
 * grid, and initGame or gameReset place one Player per nonzero cell at a position derived from the
 * box image size. Ad views may only be touched on the UI thread, so the GL thread posts visibility
 * messages to three Handlers created in the constructor.
 */
package com.bratetro.game.tankflingProG;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView calls the Renderer methods on its own GL thread, not on the UI thread that runs
 * the constructor.
 */
public class GameRenderer implements GLSurfaceView.Renderer, AccelerometerListener {
	/**
	 * Shared by getRandom and by the direction rolls in initGame and gameReset.
	 */
	Random mRand = new Random();
	public boolean setValue, setValue1;
	Context mContext;
	/**
	 * Static, so the Handlers and any GameRenderer read the same Start; the constructor sets it by
	 * casting the context.
	 */
	static Start mStart;
	public boolean ADMenu, AdOther, AdGamePlay;
	int row, col;
	public int GameMode;

	SimplePlane[] mImg_W, mImg_W1, mImg_W2;

	public int vcount;
	/**
	 * Working copy of the current layout, indexed [row][column]; setLevel or setTLevel overwrite
	 * it, and each nonzero cell gets a ball.
	 */
	public int[][] level = new int[7][7];

	public int mLevel, clearLevel;
	public int mTLevel, timecount;
	int tcount;
	float StartX;
	float StartY;
	/**
	 * One angle per ball slot, matching the 15 entries of mBall; each entry is 0, 90, 180, 270 or
	 * 360.
	 */
	public int[] Direction = new int[15];
	float changeX, changeY;
	public boolean isAngle, isNew, isBlast;
	public int MoveBall;

	public float mWingx[] = new float[5], mWingy[] = new float[5];
	StarAnimation mWingAni;
	public int mLsel, mRsel, BlastCounter, BlastLimit;
	public float BlastX, BlastY, scaling;
	public float newscorscal;
	public int WorldofLevels = 0;
	int ccount, ccount1, ChangeDire, tcount1;
	public int bgcount;
	public int MaxScore;
	/**
	 * Score per level index; init loads the entries below clearLevel from preferences.
	 */
	public int[] high_score = new int[60];
	public int mHighSel, mHelpSel, mRateSel, mOptionSel;
	int LPosX, LPosY, SPosX, SPosY;
	boolean isChangeL, isChangeR, isChangeU, isChangeD;
	public int mScore;
	GameLevel mGameLevel;
	int direction;
	/**
	 * mBall and Plane each hold 15 Players created in init; tBall holds one Player per grid cell.
	 */
	Player[] mBall, Plane;
	int totalBall, countPlan;
	public int tempMoveBall;
	Player[][] tBall;
	SimplePlane[] mImg_Bg, mFire, Fog;
	SimplePlane[] mImg_Bird, mImg_LArrow, mImg_RArrow, mImg_TimeZone,
			mImg_Play, mImg_Option, mImg_HighScore, mImg_Help, mImg_RateUs,
			mImg_Arcade, mImg_levellock, mImg_Back,
			mImg_Menu2, mImg_Menu1, mImg_Replay, mImg_Reset, mImg_BirdBack;
	SimplePlane mImg_MButton, mImg_Board, mImg_Mode, mImg_PlayBoard,
			mImg_Panel, mImg_Cloud[], mImg_Level, mImg_HighS, mImg_Score,
			mImg_LevelD, mImg_Failed, mImg_HelpText, mImg_LevelBG,
			mImg_Button, mImg_Box, mImg_Paper, mImg_Watch, mImg_Watchin;
	SimplePlane[] mImg_Pause, mImg_Circle, mImg_Next, mImg_Resume, mImg_Count,
			mImg_CreditB;

	SimplePlane mImg_Credit;
	public int mplaySel, value;
	int mMenuSel = 0;
	SimplePlane mTex_Logo, mTex_Splash, mTexAd, mTexGola, mLine,
			mImg_Refresh, mImg_ALevel;
	SimplePlane mTexTankFling;
	SimplePlane[] mHeliWing;

	SimplePlane mImg_BigBu, mImg_Achi, mImg_Timer, mImg_PauseB,
			mImg_playedtime, mImg_NewHighScore;
	SimplePlane mImg_Cross, mImg_SoundOn, mImg_Music, mImg_Congr;

	/**
	 * Final and assigned last in the constructor, after init() has run, so nothing reached from
	 * init may use it; gameReset does, so it must only run after construction.
	 */
	final Group root;
	int pos = 0;
	StarAnimation[] mStarAni;
	SimplePlane[] mTex_Font, mTex_FontWhite;

	SimplePlane mTexPlane, mTexSkip, mTexHelicop;
	StarAnimation mBirdAni;
	SimplePlane[] mImg_Mask0, mImg_Mask1, mImg_Mask2;
	SimplePlane[] mImg_Nose0, mImg_Nose1, mImg_Nose2;
	SimplePlane[] mImg_Tail0, mImg_Tail1, mImg_Tail2;
	SimplePlane[] mImg_Wing0, mImg_Wing1, mImg_Wing2;
	SimplePlane[] mImg_AMask, mImg_FontW;
	int mSel;

	/**
	 * A missing asset does not stop loading, because add returns null for it. An exception raised
	 * elsewhere does end init at that point, with later fields left unset, for instance initGame
	 * reading a null mImg_Box.
	 */
	void init() {

		// Restarting the count keeps the banner ads hidden for the first frames, as onDrawFrame
		// checks DelayCnt <= 50.
		DelayCnt = 0;

		try {
			mTex_Logo = add("bratetro.jpg");
			mTexAd = add("ad.png");
			mTexSkip = add("skip.png");
			mTexGola = add("gola.png");
			mLine = add("line.png");
			mTexTankFling = add("tankfling.png");
			mTexPlane = add("fighter.png");
			mTexHelicop = add("helicoptor.png");

			mImg_Bg = new SimplePlane[4];
			mImg_Bg[0] = add("bg.jpg");
			mImg_Bg[1] = add("2.jpg");
			mImg_Bg[2] = add("3.jpg");
			mImg_Bg[3] = add("4.jpg");

			mImg_Box = add("box.jpg");

			mFire = new SimplePlane[3];
			mFire[0] = add("f0.png");
			mFire[1] = add("f1.png");
			mFire[2] = add("f2.png");

			mHeliWing = new SimplePlane[5];
			mHeliWing[0] = add("helicopter0.png");
			mHeliWing[1] = add("helicopter1.png");
			mHeliWing[2] = add("helicopter2.png");
			mHeliWing[3] = add("helicopter3.png");
			mHeliWing[4] = add("helicopter4.png");

			Fog = new SimplePlane[4];
			Fog[0] = add("fog0.png");
			Fog[1] = add("fog1.png");
			Fog[2] = add("fog2.png");
			Fog[3] = add("fog3.png");

			mImg_Bird = new SimplePlane[3];
			mImg_Circle = new SimplePlane[3];
			mImg_BirdBack = new SimplePlane[3];

			mImg_Bird[0] = add("bird/bird0.png");
			mImg_Bird[1] = add("bird1/bird1.png");
			mImg_Bird[2] = add("bird2/bird2.png");

			mImg_Circle[0] = add("bird/circle0.png");
			mImg_Circle[1] = add("bird1/circle1.png");
			mImg_Circle[2] = add("bird2/circle2.png");

			mImg_BirdBack[0] = add("bird/birdbk0.png");
			mImg_BirdBack[1] = add("bird1/birdbk1.png");
			mImg_BirdBack[2] = add("bird2/birdbk2.png");

			mImg_LArrow = new SimplePlane[2];
			mImg_LArrow[0] = add("left0.png");
			mImg_LArrow[1] = add("left1.png");

			mImg_Achi = add("achi.png");

			mImg_playedtime = add("playedtime.png");

			mImg_Refresh = add("retry.png");

			mTex_Splash = add("splash.jpg");

			mImg_W = new SimplePlane[5];
			mImg_W1 = new SimplePlane[5];
			mImg_W2 = new SimplePlane[5];

			for (int i = 0; i < 5; i++) {
				mImg_W[i] = add("bird/w" + i + ".png");
				mImg_W1[i] = add("bird1/w1" + i + ".png");
				mImg_W2[i] = add("bird2/w2" + i + ".png");
			}

			mImg_LevelBG = add("levelbg.png");

			mImg_levellock = new SimplePlane[2];
			mImg_levellock[0] = add("nest0.png");
			mImg_levellock[1] = add("nest1.png");

			mImg_Button = add("button.png");

			mImg_Back = new SimplePlane[2];
			mImg_Back[0] = add("back0.png");
			mImg_Back[1] = add("back1.png");
			mImg_Board = add("board.png");

			mImg_MButton = add("menubutton.png");

			mImg_Play = new SimplePlane[2];
			mImg_Play[0] = add("play0.png");
			mImg_Play[1] = add("play1.png");

			mImg_Option = new SimplePlane[2];
			mImg_Option[0] = add("option0.png");
			mImg_Option[1] = add("option1.png");

			mImg_HighScore = new SimplePlane[2];
			mImg_HighScore[0] = add("highscore0.png");
			mImg_HighScore[1] = add("highscore1.png");

			mImg_Help = new SimplePlane[2];
			mImg_Help[0] = add("help0.png");
			mImg_Help[1] = add("help1.png");

			mImg_RateUs = new SimplePlane[2];
			mImg_RateUs[0] = add("rateus0.png");
			mImg_RateUs[1] = add("rateus1.png");

			mImg_TimeZone = new SimplePlane[2];
			mImg_TimeZone[0] = add("timezone0.png");
			mImg_TimeZone[1] = add("timezone1.png");

			mImg_Arcade = new SimplePlane[2];
			mImg_Arcade[0] = add("arcade0.png");
			mImg_Arcade[1] = add("arcade1.png");

			mImg_Mode = add("mode.png");

			mImg_Menu2 = new SimplePlane[2];
			mImg_Menu2[0] = add("menu2.png");
			mImg_Menu2[1] = add("menu22.png");

			mImg_PlayBoard = add("board2.png");
			mImg_Panel = add("panel.png");

			mImg_Watch = add("watch.png");

			// Uses addRotate, so this plane is a fixed 0.1 by 0.1 rather than sized from its pixel
			// dimensions.
			mImg_Watchin = addRotate("watchin.png");

			mImg_Replay = new SimplePlane[2];
			mImg_Replay[0] = add("retry0.png");
			mImg_Replay[1] = add("retry1.png");

			mImg_Reset = new SimplePlane[2];
			mImg_Reset[0] = add("retry0.png");
			mImg_Reset[1] = add("retry1.png");

			mImg_Level = add("level.png");

			mImg_HighS = add("highscore.png");

			mImg_Score = add("score.png");

			mImg_Pause = new SimplePlane[2];
			mImg_Pause[0] = add("pause0.png");
			mImg_Pause[1] = add("pause1.png");

			mImg_LevelD = add("leveldone.png");

			mImg_Failed = add("failed.png");

			mImg_Paper = add("paper.png");

			mImg_Next = new SimplePlane[2];
			mImg_Next[0] = add("next0.png");
			mImg_Next[1] = add("next1.png");

			mImg_Timer = add("timezone.png");

			mImg_PauseB = add("pauseboard.png");

			mImg_Resume = new SimplePlane[2];
			mImg_Resume[0] = add("resume0.png");
			mImg_Resume[1] = add("resume1.png");

			mImg_Menu1 = new SimplePlane[2];
			mImg_Menu1[0] = add("menu0.png");
			mImg_Menu1[1] = add("menu1.png");

			// Setting

			mImg_SoundOn = add("soundon.png");

			mImg_Music = add("music.png");

			mImg_BigBu = add("bigbu.png");

			mImg_Cross = add("cross.png");

			mImg_Count = new SimplePlane[4];
			mImg_Count[0] = add("01.png");
			mImg_Count[1] = add("02.png");
			mImg_Count[2] = add("03.png");
			mImg_Count[3] = add("go.png");

			mImg_Credit = add("credits.png");

			mImg_HelpText = add("help.png");

			mImg_CreditB = new SimplePlane[2];
			mImg_CreditB[0] = add("credits0.png");
			mImg_CreditB[1] = add("credits1.png");

			mImg_ALevel = add("thlevel.png");

			mImg_NewHighScore = add("newhigh.png");

			mImg_Congr = add("congra.png");

			// Loads the 22 frames by index, from blast/cloud0.png to blast/cloud21.png.
			mImg_Cloud = new SimplePlane[22];
			for (int i = 0; i < 22; i++) {
				mImg_Cloud[i] = add("blast/cloud" + i + ".png");
			}

			mImg_Mask0 = new SimplePlane[10];
			mImg_Mask1 = new SimplePlane[10];
			mImg_Mask2 = new SimplePlane[10];

			mImg_Nose0 = new SimplePlane[3];
			mImg_Nose1 = new SimplePlane[3];
			mImg_Nose2 = new SimplePlane[3];

			mImg_Tail0 = new SimplePlane[9];
			mImg_Tail1 = new SimplePlane[9];
			mImg_Tail2 = new SimplePlane[9];

			mImg_Wing0 = new SimplePlane[8];
			mImg_Wing1 = new SimplePlane[8];
			mImg_Wing2 = new SimplePlane[8];

			// mask
			for (int i = 0; i < 10; i++) {
				if (i < 10) {

					mImg_Mask0[i] = add("bird/mask2.png");
					mImg_Mask1[i] = add("bird/mask2.png");
					mImg_Mask2[i] = add("bird/mask2.png");

				}
			}
			mImg_Tail0[8] = add("bird/tail004.png");
			mImg_Tail1[8] = add("bird1/tail104.png");
			mImg_Tail2[8] = add("bird2/tail204.png");

			// All 500 animation objects are created once, here.
			mStarAni = new StarAnimation[500];
			for (int i = 0; i < mStarAni.length; i++) {
				mStarAni[i] = new StarAnimation();
			}

			// Must exist before initGame, which copies level1 from it.
			mGameLevel = new GameLevel();
			mBall = new Player[15];
			for (int i = 0; i < mBall.length; i++) {
				mBall[i] = new Player();
			}
			tBall = new Player[7][7];
			Plane = new Player[15];
			for (int i = 0; i < Plane.length; i++) {
				Plane[i] = new Player();
			}
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 7; j++) {
					tBall[i][j] = new Player();
				}
			}

			mWingAni = new StarAnimation();

			// Depends on mImg_Box, mBall and tBall being set above, since it sizes and places the
			// balls from the box texture.
			initGame();

			font();
			// Restores progress; the keys read here are the ones gameplay progress is saved under.
			SharedPreferences prefs = mContext.getSharedPreferences("X", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// mLevel is still 0 at this point, so with no stored value clearLevel first becomes 0,
			// and the check below reads again with default 1; a stored value is kept as read.
			clearLevel = prefs.getInt("mLevel", mLevel);
			mTLevel = prefs.getInt("TLevel", mTLevel);

			// Only the first clearLevel scores are read; the rest keep their current values.
			for (int i = 0; i < clearLevel; i++) {
				high_score[i] = prefs.getInt("mHScore" + i, high_score[i]);
			}
			if (clearLevel == 0) {
				clearLevel = prefs.getInt("mLevel", 1);
			}
			editor.commit();
		} catch (Exception e) {

		}
	}

	/**
	 * Scales a uniform value in [0, 1) into [start, end): with start 2 and end 4, a draw of 0.5
	 * gives 3.
	 */
	float getRandom(float start, float end) {
		return (mRand.nextFloat() * (end - start) + start);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Depth testing with LEQUAL lets a plane drawn later at equal depth still replace what is
		// already there.
		gl.glClearColor(0f, 0f, 0f, 0.5f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

	}

	/**
	 * Time at the end of the previous frame, used by the frame cap in onDrawFrame.
	 */
	long startTime = System.currentTimeMillis();

	/**
	 * Draws the whole scene through root, then syncs ad visibility with M.GameScreen, then sleeps
	 * so frames come no faster than about every 33 ms.
	 */
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		root.draw(gl);

		if (mStart.adView2 != null) {

		}

		if (mStart.adView != null) {

			// Both banners are hidden while M.GameScreen is 0 or 9 and during the first 51 frames
			// after init; otherwise they are shown.
			if (M.GameScreen == 0 || M.GameScreen == 9 || DelayCnt <= 50) {

				if (mStart.adView2 != null) {
					if (mStart.adView2.getVisibility() == View.VISIBLE) {
						try {
							// The view is changed only by the UI thread handler; a message is
							// posted only when the current visibility differs.
							handler2.sendEmptyMessage(View.INVISIBLE);
							System.out.println("1111IN ELSEEEEEEEEEE");
						} catch (Exception e) {

						}
					}
				}
				// Counts only in this branch, so once it passes 50 the banners follow M.GameScreen
				// alone.
				DelayCnt++;

				if (mStart.adView.getVisibility() == View.VISIBLE) {
					try {
						handler.sendEmptyMessage(View.INVISIBLE);
					} catch (Exception e) {

					}
				}

			} else {

				if (mStart.adView2 != null) {

					System.out.println("1111IN GGGGGGGGGGGG");
					if (mStart.adView2.getVisibility() == View.INVISIBLE) {
						try {
							handler2.sendEmptyMessage(View.VISIBLE);

							System.out.println("1111IN IFFFFFFFFF");
						} catch (Exception e) {

						}
					}
				}

				if (mStart.adView.getVisibility() == View.INVISIBLE) {
					try {
						handler.sendEmptyMessage(View.VISIBLE);
					} catch (Exception e) {

					}
				}

			}
		}

		if (mStart.adViewRect != null) {

			// The rectangle ad is shown only while M.GameScreen is 2 or 4 and hidden on all other
			// values.
			if (M.GameScreen == 4 || M.GameScreen == 2) {
				if (mStart.adViewRect.getVisibility() == View.INVISIBLE) {
					System.out
							.println("ZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZ");
					try {
						handlerRect.sendEmptyMessage(View.VISIBLE);
					} catch (Exception e) {

					}

				}

			} else {
				if (mStart.adViewRect.getVisibility() == View.VISIBLE) {
					try {
						handlerRect.sendEmptyMessage(View.INVISIBLE);
					} catch (Exception e) {

					}
				}
			}
		}

		// Integer division makes the target 33 ms; if drawing took 20 ms since the last frame
		// ended, the thread sleeps 13 ms.
		long dt = System.currentTimeMillis() - startTime;
		if (dt < (1000 / 30)) // cap the frame rate at about 30 fps
		{
			try {
				Thread.sleep((1000 / 30) - dt);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Taken after the sleep, so the next dt measures from the end of this frame.
		startTime = System.currentTimeMillis();
	}

	/**
	 * With identity projection and modelview matrices, vertex coordinates land directly in the -1
	 * to 1 range on both axes, which the placement formulas below rely on.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Frame counter behind the ad delay in onDrawFrame; init sets it back to 0.
	 */
	int DelayCnt = 0;
	Handler handler;
	private Handler handlerRect;
	public Handler handler2;

	/**
	 * Each Handler binds to the Looper of the thread running this constructor, so it must be built
	 * on the UI thread. onDrawFrame runs on the GL thread and must not touch views directly, so it
	 * only posts messages. msg.what is passed straight to setVisibility.
	 */
	public GameRenderer(Context ctx) {
		// the ad views are shown or hidden on the UI thread
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// msg.what carries View.VISIBLE or View.INVISIBLE as posted from onDrawFrame.
				mStart.adView.setVisibility(msg.what);
			}
		};

		handlerRect = new Handler() {
			public void handleMessage(Message msg) {
				if (mStart.adViewRect != null) {
					mStart.adViewRect.setVisibility(msg.what);
				}
			}
		};

		handler2 = new Handler() {
			public void handleMessage(Message msg) {
				if (mStart.adView2 != null) {
					mStart.adView2.setVisibility(msg.what);
				}
			}
		};

		mContext = ctx;
		// The context must be a Start, or this cast throws ClassCastException.
		mStart = (Start) mContext;
		// init runs before root is created, see the note on root.
		init();
		root = new Group(this);

	}

	/**
	 * Returns null when the asset cannot be loaded, because b.getWidth() then throws inside the
	 * try.
	 */
	SimplePlane add(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {

			// Sizes are the pixel dimensions over a 480 by 320 reference: a 240 by 80 image gives
			// 0.5 by 0.25.
			SP = new SimplePlane(b.getWidth() / 480f, b.getHeight() / 320f);
			SP.loadBitmap(b);
		} catch (Exception e) {

		}
		return SP;
	}

	/**
	 * Fixed 0.1 by 0.1 size, whatever the bitmap's pixel dimensions.
	 */
	SimplePlane addRotate(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {

			SP = new SimplePlane(0.1f, 0.1f);
			SP.loadBitmap(b);
		} catch (Exception e) {

		}
		return SP;
	}

	/**
	 * Fixed 1 by 1 size, whatever the bitmap's pixel dimensions.
	 */
	SimplePlane add1(String ID) {
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try {

			SP = new SimplePlane(1f, 1f);
			SP.loadBitmap(b);
		} catch (Exception e) {

		}
		return SP;
	}

	/**
	 * Tilt and shake callbacks are empty, so accelerometer input changes nothing here.
	 */
	public void onAccelerationChanged(float x, float y, float z) {

	}

	public void onShake(float force) {

	}

	/**
	 * Same 480 by 320 sizing as add, for a bitmap built in memory instead of read from assets.
	 */
	SimplePlane addBitmap(Bitmap b) {
		SimplePlane SP = null;
		try {

			SP = new SimplePlane(b.getWidth() / 480f, b.getHeight() / 320f);
			SP.loadBitmap(b);
		} catch (Exception e) {

		}
		return SP;
	}

	/**
	 * The try-with-resources closes the stream; null comes back if opening or decoding fails.
	 */
	Bitmap LoadImgfromAsset(String ID) {
		Bitmap bitmap = null;
		try (InputStream in = mContext.getAssets().open(ID)) {

			bitmap = BitmapFactory.decodeStream(in);

		} catch (Exception e) {

		}
		return bitmap;
	}

	/**
	 * Scaling x by -1 mirrors the image left to right; createBitmap returns the mirrored copy with
	 * filtering on.
	 */
	Bitmap FlipHorizontal(Bitmap bitmapOrg) {
		Matrix matrix = new Matrix();

		// Setting Post Scale
		matrix.postScale(-1, 1);
		matrix.postRotate(0);
		// Creating the new bitmap object
		return Bitmap.createBitmap(bitmapOrg, 0, 0,
				bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
	}

	/**
	 * Cuts each font strip into 10 equal-width glyph textures, index i holding the i-th slice from
	 * the left.
	 */
	void font() {
		mTex_Font = new SimplePlane[10];
		mTex_FontWhite = new SimplePlane[10];

		Bitmap b = LoadImgfromAsset("fontstrip.png");
		for (int i = 0; i < mTex_Font.length; i++) {
			// For a 300-pixel strip each slice is 30 pixels wide and slice i starts at 300*i/10,
			// so slice 3 starts at x 90.
			mTex_Font[i] = addBitmap(Bitmap.createBitmap(b, b.getWidth() * i
					/ mTex_Font.length, 0, b.getWidth() / mTex_Font.length,
					b.getHeight(), null, true));
		}

		b = LoadImgfromAsset("nest-font-script.png");
		for (int i = 0; i < mTex_Font.length; i++) {
			mTex_FontWhite[i] = addBitmap(Bitmap.createBitmap(b, b.getWidth()
					* i / mTex_FontWhite.length, 0, b.getWidth()
					/ mTex_FontWhite.length, b.getHeight(), null, true));
		}
	}

	/**
	 * Puts the board back to its starting state: resets counters and selections, rolls ball
	 * directions, places the balls, then loads the layout for mLevel.
	 */
	public void initGame() {
		int index = 0;

		row = 7;
		col = 7;

		MoveBall = -1;

		mLsel = 0;
		mRsel = 0;
		BlastLimit = 0;
		BlastX = -1;
		BlastY = -1;
		scaling = 0.1f;
		newscorscal = 2;
		bgcount = 0;
		MaxScore = 60;

		timecount = 3;

		WorldofLevels = 0;
		tempMoveBall = -1;

		for (int n = 0; n < 15; n++) {

			// nextInt(5) yields 0 to 4; value 4 falls to the default and gives 0, kept apart from
			// 360.
			int d = mRand.nextInt(5);
			switch (d) {
			case 0:
				Direction[n] = 90;
				break;
			case 1:
				Direction[n] = 180;
				break;
			case 2:
				Direction[n] = 270;
				break;
			case 3:
				Direction[n] = 360;
				break;

			default:
				Direction[n] = 0;
				break;
			}
		}

		// Cell (i, j) is centred at x = -1 + 1.5w + j*w and y = 1 - h/2 - i*h; with w 0.2 and h
		// 0.25, cell (0, 1) sits at (-0.5, 0.875).
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				level[i][j] = mGameLevel.level1[i][j];
				tBall[i][j].set(-1
						+ mImg_Box.width()
						+ mImg_Box.width()
						/ 2
						+ (j * mImg_Box.width()),
						1 - mImg_Box.Height() / 2 - i * mImg_Box.Height(),
						0.0f, 0.0f, true);
			}
		}

		// Balls go into mBall in row-major order, one per nonzero cell, so a layout with more than
		// 15 nonzero cells would overrun mBall.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				if (level[i][j] != 0) {
					mBall[index].set(-1 + mImg_Box.width()
							+ mImg_Box.width() / 2 + (j * mImg_Box.width()), 1
							- mImg_Box.Height() / 2 - i * mImg_Box.Height(),
							0.0f, 0.0f, false);
					index++;
				}
			}
		}

		mScore = 0;

		value = 90;

		vcount = 0;

		BlastCounter = 0;

		mplaySel = 0;
		mHighSel = 0;
		mOptionSel = 0;
		mHelpSel = 0;
		mRateSel = 0;

		GameMode = 1;

		// Number of live balls equals the count of nonzero cells placed above.
		totalBall = index;

		System.out.println("################################################################# "+row+" "+col);
		SPosX = SPosY = LPosX = LPosY = -1;

		isNew = isBlast = false;
		isChangeL = isChangeR = isChangeD = isChangeU = false;

		// Overwrites level with the layout for mLevel; for mLevel 0, as on first start, level
		// keeps the level1 copy.
		setLevel();
	}

	/**
	 * Copies layout 1 to 30 for mLevel into level; any other value leaves level unchanged.
	 */
	void setLevel() {
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				switch (mLevel) {
				case 1:
					level[i][j] = mGameLevel.level1[i][j];
					break;
				case 2:
					level[i][j] = mGameLevel.level2[i][j];
					break;
				case 3:
					level[i][j] = mGameLevel.level3[i][j];
					break;
				case 4:
					level[i][j] = mGameLevel.level4[i][j];
					break;
				case 5:
					level[i][j] = mGameLevel.level5[i][j];
					break;
				case 6:
					level[i][j] = mGameLevel.level6[i][j];
					break;
				case 7:
					level[i][j] = mGameLevel.level7[i][j];
					break;
				case 8:
					level[i][j] = mGameLevel.level8[i][j];
					break;
				case 9:
					level[i][j] = mGameLevel.level9[i][j];
					break;
				case 10:
					level[i][j] = mGameLevel.level10[i][j];
					break;
				case 11:
					level[i][j] = mGameLevel.level11[i][j];
					break;
				case 12:
					level[i][j] = mGameLevel.level12[i][j];
					break;
				case 13:
					level[i][j] = mGameLevel.level13[i][j];
					break;
				case 14:
					level[i][j] = mGameLevel.level14[i][j];
					break;
				case 15:
					level[i][j] = mGameLevel.level15[i][j];
					break;
				case 16:
					level[i][j] = mGameLevel.level16[i][j];
					break;
				case 17:
					level[i][j] = mGameLevel.level17[i][j];
					break;
				case 18:
					level[i][j] = mGameLevel.level18[i][j];
					break;
				case 19:
					level[i][j] = mGameLevel.level19[i][j];
					break;
				case 20:
					level[i][j] = mGameLevel.level20[i][j];
					break;
				case 21:
					level[i][j] = mGameLevel.level21[i][j];
					break;
				case 22:
					level[i][j] = mGameLevel.level22[i][j];
					break;
				case 23:
					level[i][j] = mGameLevel.level23[i][j];
					break;
				case 24:
					level[i][j] = mGameLevel.level24[i][j];
					break;
				case 25:
					level[i][j] = mGameLevel.level25[i][j];
					break;
				case 26:
					level[i][j] = mGameLevel.level26[i][j];
					break;
				case 27:
					level[i][j] = mGameLevel.level27[i][j];
					break;
				case 28:
					level[i][j] = mGameLevel.level28[i][j];
					break;
				case 29:
					level[i][j] = mGameLevel.level29[i][j];
					break;
				case 30:
					level[i][j] = mGameLevel.level30[i][j];
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Same copy as setLevel, from the Tlevel layouts chosen by mTLevel.
	 */
	void setTLevel() {
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				switch (mTLevel) {
				case 1:
					level[i][j] = mGameLevel.Tlevel1[i][j];
					break;
				case 2:
					level[i][j] = mGameLevel.Tlevel2[i][j];
					break;
				case 3:
					level[i][j] = mGameLevel.Tlevel3[i][j];
					break;
				case 4:
					level[i][j] = mGameLevel.Tlevel4[i][j];
					break;
				case 5:
					level[i][j] = mGameLevel.Tlevel5[i][j];
					break;
				case 6:
					level[i][j] = mGameLevel.Tlevel6[i][j];
					break;
				case 7:
					level[i][j] = mGameLevel.Tlevel7[i][j];
					break;
				case 8:
					level[i][j] = mGameLevel.Tlevel8[i][j];
					break;
				case 9:
					level[i][j] = mGameLevel.Tlevel9[i][j];
					break;
				case 10:
					level[i][j] = mGameLevel.Tlevel10[i][j];
					break;
				case 11:
					level[i][j] = mGameLevel.Tlevel11[i][j];
					break;
				case 12:
					level[i][j] = mGameLevel.Tlevel12[i][j];
					break;
				case 13:
					level[i][j] = mGameLevel.Tlevel13[i][j];
					break;
				case 14:
					level[i][j] = mGameLevel.Tlevel14[i][j];
					break;
				case 15:
					level[i][j] = mGameLevel.Tlevel15[i][j];
					break;
				case 16:
					level[i][j] = mGameLevel.Tlevel16[i][j];
					break;
				case 17:
					level[i][j] = mGameLevel.Tlevel17[i][j];
					break;
				case 18:
					level[i][j] = mGameLevel.Tlevel18[i][j];
					break;
				case 19:
					level[i][j] = mGameLevel.Tlevel19[i][j];
					break;
				case 20:
					level[i][j] = mGameLevel.Tlevel20[i][j];
					break;
				case 21:
					level[i][j] = mGameLevel.Tlevel21[i][j];
					break;
				case 22:
					level[i][j] = mGameLevel.Tlevel22[i][j];
					break;
				case 23:
					level[i][j] = mGameLevel.Tlevel23[i][j];
					break;
				case 24:
					level[i][j] = mGameLevel.Tlevel24[i][j];
					break;
				case 25:
					level[i][j] = mGameLevel.Tlevel25[i][j];
					break;
				case 26:
					level[i][j] = mGameLevel.Tlevel26[i][j];
					break;
				case 27:
					level[i][j] = mGameLevel.Tlevel27[i][j];
					break;
				case 28:
					level[i][j] = mGameLevel.Tlevel28[i][j];
					break;
				case 29:
					level[i][j] = mGameLevel.Tlevel29[i][j];
					break;
				case 30:
					level[i][j] = mGameLevel.Tlevel30[i][j];
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Restarts the current level: places Plane, resets score and counters, reloads the layout for
	 * GameMode and rebuilds mBall and totalBall from it.
	 */
	void gameReset() {
		System.out.println("IN RESETTTTT");
		
		int n = 0;

		for (int i = 0; i < Plane.length; i++) {
			// Plane i steps one plane width right and one plane height down per index, so the 15
			// planes form a diagonal from the top left.
			Plane[i].set(-1 + mTexPlane.width() + mTexPlane.width() / 2 + (i * mTexPlane.width()), 1
					- mTexPlane.Height() / 2 - (0 + i * mTexPlane.Height()),
					0.0f, 0.0f, false);
		}

		int index = 0;
		// R.drawable.bg is passed to M.BGplay along with the context.
		M.BGplay(mContext, R.drawable.bg);

		mScore = 0;
		// Sets the root's DelayCount to 12 on each reset.
		root.DelayCount = 12;
		// Incremented on every reset and never wrapped here.
		bgcount++;

		for (n = 0; n < 15; n++) {

			int d = mRand.nextInt(5);

			switch (d) {
			case 0:
				Direction[n] = 90;
				break;
			case 1:
				Direction[n] = 180;
				break;
			case 2:
				Direction[n] = 270;
				break;
			case 3:
				Direction[n] = 360;
				break;

			default:
				Direction[n] = 0;
				break;
			}
		}


		// Counter Reset
		if (GameMode != 2 || tcount == 60) {
			// When GameMode is 2 the counters carry over between resets until tcount is exactly
			// 60; any other mode clears them on every reset.
			tcount = tcount1 = ccount = ccount1 = 0;
		}

		// GameMode 1 loads the mLevel layout and 2 the mTLevel layout; other modes keep the grid
		// as it is.
		if (GameMode == 1)
			setLevel();
		if (GameMode == 2)
			setTLevel();

		// Same placement formula as initGame, counted again into index so totalBall matches the
		// layout just loaded.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				if (level[i][j] != 0) {
					mBall[index]
							.set(-1
									+ mImg_Box.width()
									+ mImg_Box.width()
									/ 2
									+ (j * mImg_Box.width()),
									1
											- mImg_Box.Height()
											/ 2
											- i
											* mImg_Box.Height(), 0.0f, 0.0f,
									false);

					System.out.println("XXXXXXXXXXXXXXXX ======"
							+ (-1 + mImg_Box.width() + mImg_Box.width() / 2 + (j * mImg_Box
									.width())));
					System.out.println("YYYYYYYYYYYYYYYY ======"
							+ (1 - mImg_Box.Height() / 2 - i
									* mImg_Box.Height()));

					index++;
				}
			}
		}

		newscorscal = 2;
		BlastCounter = BlastLimit = 0;
		totalBall = index;
		timecount = 3;

		tempMoveBall = -1;

		isNew = false;
		// The chain sets LPosX, LPosY, SPosX and SPosY all to -1.
		LPosX = -1;
		LPosY = LPosX;

		SPosY = SPosX = LPosY;
		BlastCounter = 0;
		MoveBall = -1;
		BlastX = -1;
		BlastY = -1;
		MoveBall = -1;
		isBlast = false;
		isNew = false;
		isChangeL = isChangeR = isChangeD = isChangeU = false;

	}

	/**
	 * Puts tBall[i][j] back at the centre of cell (i, j), using the same formula and the same true
	 * flag as initGame.
	 */
	void ResetAnimation(int i, int j) {
		tBall[i][j].set(
				-1 + mImg_Box.width() + mImg_Box.width() / 2 + (j * mImg_Box
						.width()), 1 - mImg_Box.Height() / 2 - i
						* mImg_Box.Height(), 0.0f, 0.0f, true);
	}

}
