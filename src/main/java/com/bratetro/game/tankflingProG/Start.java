/*
 * Hosts the game as a full-screen activity: it lays out the game view and two ad slots, hands a
 * GameRenderer to the VortexView that draws it, and starts a 200 ms handler loop that cycles two
 * frame counters. The Back key walks M.GameScreen between screens and asks before quitting on
 * screen 1. Game state lives in the renderer and the shared M class. pause() writes it to the
 * "File" preferences on every onPause and resume() reads it back on every onResume, with each
 * field keeping its current value when its key is absent.
 */
package com.bratetro.game.tankflingProG;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Start extends Activity {
    /**
     * Set at the start of onCreate and returned by getContext(), so other code can reach this
     * activity without holding a reference to it; it holds the most recently created instance.
     */
    private static Context CONTEXT;

    AdView adView = null;
    AdView adViewRect = null;
    GameRenderer renderer = null;
    Handler handler = new Handler();
    Runnable rn;
    public LinearLayout adView2;

    /**
     * Must run after setContentView, since both ad containers are looked up by id in the inflated
     * layout and findViewById returns null before that. A banner goes to the top of addgame and a
     * medium rectangle is centred in addgameRect, each loading its own request.
     */
    void callAds() {
	Log.d("callAds", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~`");
	adView = new AdView(this, AdSize.BANNER, "YOUR_PUBLISHER_ID");
	LinearLayout layout = findViewById(R.id.addgame);
	adView.setGravity(Gravity.TOP);
	layout.addView(adView);
	adView.loadAd(new AdRequest());
	adViewRect = new AdView(this, AdSize.IAB_MRECT, "YOUR_PUBLISHER_ID");
	LinearLayout layout1 = findViewById(R.id.addgameRect);
	adViewRect.setGravity(Gravity.CENTER);
	layout1.addView(adViewRect);
	adViewRect.loadAd(new AdRequest());
    }

    /**
     * Frame counters advanced by the Task loop: counterHeliCop runs 0 to 4 and counter 0 to 2,
     * each wrapping back to 0.
     */
    int counterHeliCop;
    int counter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	CONTEXT = this;
	// Screen 0 is set on every creation; onResume then runs resume(), which replaces it with any
	// saved screen.
	M.GameScreen = 0;
	super.onCreate(savedInstanceState);
	// Window features must be requested before setContentView, so the title bar and full-screen
	// flags are set first.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.game);
	callAds();
	// Display size is stored in M before the renderer is built, so it is already in place for code
	// that reads M.ScreenWidth and M.ScreenHeight.
	WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	M.ScreenWidth = mWinMgr.getDefaultDisplay().getWidth();
	M.ScreenHeight = mWinMgr.getDefaultDisplay().getHeight();
	renderer = new GameRenderer(this);
	// The view with id vortexview must be a VortexView or this assignment throws.
	VortexView glSurface = findViewById(R.id.vortexview);
	glSurface.setRenderer(renderer);
	glSurface.showRenderer(renderer);
	// run() only posts the first tick; the loop then reschedules itself every 200 ms on the main
	// thread.
	Task tt = new Task();
	tt.run();
	adView2 = findViewById(R.id.container);
    }

    /**
     * Returns null until some instance's onCreate has run.
     */
    static public Context getContext() {
	return CONTEXT;
    }

    /**
     * Sound and music stop and the game state is saved before the superclass pause; DelayCnt is
     * reset here and again in onResume.
     */
    @Override
    public void onPause() {
	M.stop(CONTEXT);
	M.BgStop();
	renderer.DelayCnt = 0;
	pause();
	super.onPause();
    }

    @Override
    public void onResume() {
	// resume() runs before super.onResume, and after onCreate on first start, so a saved session
	// overrides the fresh renderer state; DelayCnt is zeroed after the reload.
	resume();
	renderer.DelayCnt = 0;

	super.onResume();
    }

    boolean exitFlag;

    /**
     * Back never reaches the superclass, because flag stays false for it. Screen 9 goes to 4 with
     * sound off, 4 goes back to 9 with the bg track, screen 1 asks to exit, and every other screen
     * returns to 1. Example: pressing Back twice from screen 9 gives 4, then 9 again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean flag = false;
	Log.d("onKeyDown", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + M.GameScreen);
	if (keyCode == KeyEvent.KEYCODE_BACK)
	{
	    if (M.GameScreen == 1) {
		confirmExit();
	    } else if (M.GameScreen == 9) {
		M.GameScreen = 4;
		M.stop(renderer.mContext);
		M.BgStop();
	    } else if (M.GameScreen == 4) {
		M.GameScreen = 9;
		M.BGplay(renderer.mContext, R.drawable.bg);
	    } else {
		M.GameScreen = 1;
		M.BgStop();
	    }
	} else {
	    flag = super.onKeyDown(keyCode, event);
	}
	return flag;
    }

    /**
     * Swallows Back releases on every screen except 1, matching onKeyDown; other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK && M.GameScreen != 1) {
	    return false;
	} else {
	    return super.onKeyUp(keyCode, event);
	}
    }

    /**
     * Stops the accelerometer listener, removes the pending tick by its reference in rn, and
     * releases root.mp2 only when it exists.
     */
    public void onDestroy() {
	AccelerometerManager.stopListening();
	handler.removeCallbacks(rn);
	if (renderer.root.mp2 != null)
	    renderer.root.mp2.release();
	super.onDestroy();
    }

    // Advances the animation frame counters every 200 ms until exit is requested or the activity is
    // destroyed.
    class Task implements Runnable {
	public void run() {
	    // rn keeps the posted runnable so onDestroy and confirmExit can remove it by reference.
	    handler.post(rn = new Runnable() {
		public void run() {
		    // Example: after ticks 1 to 5, counterHeliCop reads 1, 2, 3, 4, 0 while counter reads
		    // 1, 2, 0, 1, 2.
		    counterHeliCop++;
		    if (counterHeliCop == 5)
			counterHeliCop = 0;
		    counter++;
		    if (counter == 3)
			counter = 0;
		    if (exitFlag) {
			handler.removeCallbacksAndMessages(null);
			handler.removeCallbacks(this);
		    }
		    handler.postDelayed(this, 200);

		}

	    });
	}
    }


    /**
     * Saves the session to the "File" preferences. A game on screen 9 is first moved to screen 4
     * with sound stopped, so the stored screen is 4 and resume() never restores screen 9 from this
     * path.
     */
    void pause() {
	if (M.GameScreen == 9) {
	    M.GameScreen = 4;
	    M.stop(renderer.mContext);
	    M.BgStop();
	}
	// Keys, spelling included, must match resume() exactly or the value
	// falls back to its current field.
	SharedPreferences settings = getSharedPreferences("File", MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();
	editor.putInt("GameScreen", M.GameScreen);
	editor.putBoolean("SetValue", M.soundOn);
	editor.putBoolean("SetBgValue", M.musicOn);
	editor.putInt("GameMode", renderer.GameMode);
	editor.putInt("Count", renderer.ccount);
	editor.putInt("TimeCount", renderer.timecount);
	editor.putInt("TimeCouter", renderer.root.timecounter);
	editor.putInt("AngreeCounter", renderer.root.angrycounter);
	editor.putBoolean("isAngree", renderer.root.isAngryAni);
	editor.putInt("Direction", renderer.direction);

	editor.putInt("row", renderer.row);
	editor.putInt("col", renderer.col);

	editor.putInt("SposX", renderer.SPosX);
	editor.putInt("SposY", renderer.SPosY);

	editor.putBoolean("isRight", renderer.isChangeR);
	editor.putBoolean("isLeft", renderer.isChangeL);
	editor.putBoolean("isUp", renderer.isChangeU);
	editor.putBoolean("isDown", renderer.isChangeD);

	editor.putBoolean("isBlast", renderer.isBlast);
	editor.putBoolean("isNew", renderer.isNew);
	editor.putBoolean("isAngle", renderer.isAngle);

	editor.putInt("BlastLimit", renderer.BlastLimit);
	editor.putInt("ChangeDirection", renderer.ChangeDire);
	editor.putFloat("ChangeX", renderer.changeX);
	editor.putFloat("ChangeY", renderer.changeY);
	editor.putInt("BlastCounter", renderer.BlastCounter);
	editor.putFloat("BlastX", renderer.BlastX);
	editor.putFloat("BlastY", renderer.BlastY);
	editor.putInt("TotalBall", renderer.totalBall);
	editor.putInt("TempMoveBall", renderer.tempMoveBall);
	editor.putInt("MoveBall", renderer.MoveBall);

	editor.putInt("TempColor", renderer.root.tempColor);
	editor.putInt("mScore", renderer.mScore);
	editor.putInt("TotalScore", renderer.root.TotalScore);
	editor.putInt("MaxScore", renderer.MaxScore);
	editor.putInt("mLevel", renderer.mLevel);
	editor.putInt("mTLevel", renderer.mTLevel);
	editor.putInt("BgCount", renderer.bgcount);
	editor.putInt("tempCircle", renderer.root.tempCircle);
	editor.putFloat("WingScal", renderer.mWingAni.scal);
	editor.putFloat("WingRotation", renderer.mWingAni.rotation);
	editor.putFloat("WingRotation1", renderer.mWingAni.rotation1);
	editor.putFloat("Wingvx", renderer.mWingAni.vx);
	editor.putFloat("Wingvy", renderer.mWingAni.vy);
	editor.putFloat("BirdScal", renderer.mWingAni.birdScal);
	editor.putInt("BirdNo", renderer.root.birdNo);
	editor.putInt("BMCount", renderer.root.BMCount);
	editor.putInt("BNCount", renderer.root.BNCount);
	editor.putInt("BTCount", renderer.root.BTCount);
	editor.putInt("BWCount", renderer.root.BWCount);
	editor.putInt("BMCount1", renderer.root.BMCount1);
	editor.putInt("BNCount1", renderer.root.BNCount1);
	editor.putInt("BTCount1", renderer.root.BTCount1);
	editor.putInt("BWCount1", renderer.root.BWCount1);
	editor.putInt("BMCount2", renderer.root.BMCount2);
	editor.putInt("BNCount2", renderer.root.BNCount2);
	editor.putInt("BTCount2", renderer.root.BTCount2);
	editor.putInt("BWCount2", renderer.root.BWCount2);

	int i = 0;
	// Per-ball entries are keyed by index (BallX0, BallX1 and so on up to totalBall minus one), so
	// mBall and Direction need at least totalBall slots.
	for (i = 0; i < renderer.totalBall; i++) {
	    editor.putFloat("BallX" + i, renderer.mBall[i].x);
	    editor.putFloat("BallY" + i, renderer.mBall[i].y);
	    editor.putInt("BallDirection" + i, renderer.Direction[i]);
	    editor.putBoolean("isCheck" + i, renderer.mBall[i].isCheck);
	}

	// Every pass of the inner loop rewrites the same keys, so the stored result is each ball's vx
	// and vy under both the BallVXI/BallVYI and BallVXJ/BallVYJ names.
	for (i = 0; i < renderer.totalBall; i++) {
	    for (int j = 0; j < renderer.totalBall; j++) {
		editor.putFloat("BallVXI" + i, renderer.mBall[i].vx);
		editor.putFloat("BallVYI" + i, renderer.mBall[i].vy);
		editor.putFloat("BallVXJ" + j, renderer.mBall[j].vx);
		editor.putFloat("BallVYJ" + j, renderer.mBall[j].vy);
	    }
	}

	// Exactly five wing positions are stored regardless of ball count, so mWingx and mWingy need
	// at least five entries.
	for (i = 0; i < 5; i++) {

	    editor.putFloat("WingX" + i, renderer.mWingx[i]);
	    editor.putFloat("WingY" + i, renderer.mWingy[i]);
	}

	// Grid keys put the row before the name and the column after it; for example, row 2, column 7
	// gives "2tBallX7" and "2Lev7".
	for (i = 0; i < renderer.row; i++) {
	    for (int j = 0; j < renderer.col; j++) {
		editor.putFloat(i + "tBallX" + j, renderer.tBall[i][j].x);
		editor.putFloat(i + "tBallY" + j, renderer.tBall[i][j].y);
		editor.putFloat(i + "tBallVX" + j, renderer.tBall[i][j].vx);
		editor.putFloat(i + "tBallVY" + j, renderer.tBall[i][j].vy);
		editor.putInt(i + "Lev" + j, renderer.level[i][j]);
	    }
	}
	// commit() writes synchronously before onPause continues, so the values are stored before the
	// activity can be killed.
	editor.commit();

    }

    /**
     * Loads the state written by pause(), with each read defaulting to the field's present value.
     * Counts are read before the loops they bound: totalBall sets the ball loops and row and col
     * the grid loop. Restored counts larger than the renderer's arrays therefore throw
     * ArrayIndexOutOfBoundsException.
     */
    void resume() {
	SharedPreferences settings = getSharedPreferences("File", MODE_PRIVATE);
	M.GameScreen = settings.getInt("GameScreen", M.GameScreen);
	M.soundOn = settings.getBoolean("SetValue", M.soundOn);
	M.musicOn = settings.getBoolean("SetBgValue", M.musicOn);
	renderer.GameMode = settings.getInt("GameMode", renderer.GameMode);
	renderer.ccount = settings.getInt("Count", renderer.ccount);
	renderer.timecount = settings.getInt("TimeCount", renderer.timecount);
	renderer.root.timecounter = settings.getInt("TimeCouter", renderer.root.timecounter);

	renderer.root.angrycounter = settings.getInt("AngreeCounter", renderer.root.angrycounter);
	renderer.root.isAngryAni = settings.getBoolean("isAngree", renderer.root.isAngryAni);
	renderer.direction = settings.getInt("Direction", renderer.direction);
	renderer.ChangeDire = settings.getInt("ChangeDirection", renderer.ChangeDire);
	renderer.changeX = settings.getFloat("ChangeX", renderer.changeX);
	renderer.changeY = settings.getFloat("ChangeY", renderer.changeY);

	renderer.row = settings.getInt("row", renderer.row);
	renderer.col = settings.getInt("col", renderer.col);

	renderer.SPosX = settings.getInt("SposX", renderer.SPosX);
	renderer.SPosY = settings.getInt("SposY", renderer.SPosY);

	renderer.isChangeR = settings.getBoolean("isRight", renderer.isChangeR);
	renderer.isChangeL = settings.getBoolean("isLeft", renderer.isChangeL);
	renderer.isChangeU = settings.getBoolean("isUp", renderer.isChangeU);
	renderer.isChangeD = settings.getBoolean("isDown", renderer.isChangeD);

	renderer.isBlast = settings.getBoolean("isBlast", renderer.isBlast);
	renderer.isNew = settings.getBoolean("isNew", renderer.isNew);
	renderer.isAngle = settings.getBoolean("isAngle", renderer.isAngle);

	renderer.BlastLimit = settings.getInt("BlastLimit", renderer.BlastLimit);
	renderer.BlastCounter = settings.getInt("BlastCounter", renderer.BlastCounter);
	renderer.BlastX = settings.getFloat("BlastX", renderer.BlastX);
	renderer.BlastY = settings.getFloat("BlastY", renderer.BlastY);

	renderer.totalBall = settings.getInt("TotalBall", renderer.totalBall);
	renderer.tempMoveBall = settings.getInt("TempMoveBall", renderer.tempMoveBall);
	renderer.MoveBall = settings.getInt("MoveBall", renderer.MoveBall);

	renderer.root.tempColor = settings.getInt("TempColor", renderer.root.tempColor);
	renderer.root.tempCircle = settings.getInt("tempCircle", renderer.root.tempCircle);

	renderer.mScore = settings.getInt("mScore", renderer.mScore);
	renderer.root.TotalScore = settings.getInt("TotalScore", renderer.root.TotalScore);
	renderer.MaxScore = settings.getInt("MaxScore", renderer.MaxScore);
	renderer.mLevel = settings.getInt("mLevel", renderer.mLevel);
	renderer.mTLevel = settings.getInt("mTLevel", renderer.mTLevel);
	renderer.bgcount = settings.getInt("BgCount", renderer.bgcount);
	renderer.mWingAni.scal = settings.getFloat("WingScal", renderer.mWingAni.scal);
	renderer.mWingAni.rotation = settings.getFloat("WingRotation", renderer.mWingAni.rotation);
	renderer.mWingAni.rotation1 = settings.getFloat("WingRotation1", renderer.mWingAni.rotation1);
	renderer.mWingAni.vx = settings.getFloat("Wingvx", renderer.mWingAni.vx);
	renderer.mWingAni.vy = settings.getFloat("Wingvy", renderer.mWingAni.vy);

	renderer.mWingAni.birdScal = settings.getFloat("BirdScal", renderer.mWingAni.birdScal);
	renderer.root.birdNo = settings.getInt("BirdNo",  renderer.root.birdNo);
	renderer.root.BMCount=settings.getInt("BMCount",  renderer.root.BMCount);
	renderer.root.BNCount=settings.getInt("BNCount",  renderer.root.BNCount);
	renderer.root.BTCount=settings.getInt("BTCount",  renderer.root.BTCount);
	renderer.root.BWCount=settings.getInt("BWCount",  renderer.root.BWCount);
	renderer.root.BMCount1=settings.getInt("BMCount1",  renderer.root.BMCount1);
	renderer.root.BNCount1=settings.getInt("BNCount1",  renderer.root.BNCount1);
	renderer.root.BTCount1=settings.getInt("BTCount1",  renderer.root.BTCount1);
	renderer.root.BWCount1=settings.getInt("BWCount1",  renderer.root.BWCount1);
	renderer.root.BMCount2=settings.getInt("BMCount2",  renderer.root.BMCount2);
	renderer.root.BNCount2=settings.getInt("BNCount2",  renderer.root.BNCount2);
	renderer.root.BTCount2=settings.getInt("BTCount2",  renderer.root.BTCount2);
	renderer.root.BWCount2=settings.getInt("BWCount2",  renderer.root.BWCount2);
	
	
	int i = 0;
	for (i = 0; i < renderer.totalBall; i++) {
	    
	    renderer.mBall[i].x = settings.getFloat("BallX" + i, renderer.mBall[i].x);
	    renderer.mBall[i].y = settings.getFloat("BallY" + i, renderer.mBall[i].y);
	    renderer.mBall[i].isCheck = settings.getBoolean("isCheck" + i, renderer.mBall[i].isCheck);
	    renderer.Direction[i] = settings.getInt("BallDirection" + i, renderer.Direction[i]);
	}

	// Both key families hold the same velocity, so the repeated reads leave each ball with its
	// saved vx and vy.
	for (i = 0; i < renderer.totalBall; i++) {
	    for (int j = 0; j < renderer.totalBall; j++) {
		renderer.mBall[i].vx = settings.getFloat("BallVXI" + i, renderer.mBall[i].vx);
		renderer.mBall[i].vy = settings.getFloat("BallVYI" + i, renderer.mBall[i].vy);
		renderer.mBall[j].vx = settings.getFloat("BallVXJ" + j, renderer.mBall[j].vx);
		renderer.mBall[j].vy = settings.getFloat("BallVYJ" + j, renderer.mBall[j].vy);
	    }
	}

	for (i = 0; i < 5; i++) {

	    renderer.mWingx[i] = settings.getFloat("WingX" + i, renderer.mWingx[i]);
	    renderer.mWingy[i] = settings.getFloat("WingY" + i, renderer.mWingy[i]);
	}

	for (i = 0; i < renderer.row; i++) {
	    for (int j = 0; j < renderer.col; j++) {
		renderer.tBall[i][j].x = settings.getFloat(i + "tBallX" + j, renderer.tBall[i][j].x);
		renderer.tBall[i][j].y = settings.getFloat(i + "tBallY" + j, renderer.tBall[i][j].y);
		renderer.tBall[i][j].vx = settings.getFloat(i + "tBallVX" + j, renderer.tBall[i][j].vx);
		renderer.tBall[i][j].vy = settings.getFloat(i + "tBallVY" + j, renderer.tBall[i][j].vy);
		renderer.level[i][j] = settings.getInt(i + "Lev" + j, renderer.level[i][j]);
	    }
	}

    }

    /**
     * Yes stops the tick loop, sets screen 0 and finishes the activity; No only dismisses the
     * dialog, leaving the game where it was.
     */
    void confirmExit() {

	new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("Do you want to Exit?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
			handler.removeCallbacksAndMessages(null);
			handler.removeCallbacks(rn);
			exitFlag = true;
			M.GameScreen = 0;
			finish();
		    }
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    }
		}).show();

    }

    /**
     * Offers score submission; Yes closes the dialog with no further action, and No moves on to
     * the exit prompt.
     */
    void SubmitScore() {

	new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("Submit Score ?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    }
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
			confirmExit();
		    }
		}).show();

    }
}
