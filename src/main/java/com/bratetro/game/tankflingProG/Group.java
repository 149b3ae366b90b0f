/*
 * Runs a frame-driven screen state machine keyed on the shared M.GameScreen value. draw renders
 * one frame for the current screen, and TouchEvent sends each touch to the handler for that same
 * screen. Handlers and timers write new screen numbers to move between the logo, menus, countdown,
 * play, tally, fail and win screens. Nearly all game state lives on the GameRenderer held in mGR,
 * which HandleGame, gameLogic and DrawGamePlay all read and write. A swipe in HandleGame picks a
 * ball and gives it a velocity; gameLogic, called once per drawn play frame, moves balls, chains
 * collisions, shifts the level grid and ends the round; DrawGamePlay then draws the board, the
 * blast and follower animations, and the side panel.
 */
package com.bratetro.game.tankflingProG;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Overrides Mesh.draw as the per-frame entry point. Every texture it draws is reached through mGR,
 * and its own fields hold animation and screen-flow counters that persist across frames.
 */
public class Group extends Mesh {
	/**
	 * Renderer whose grid, balls, textures, scores and context every method here reads and writes;
	 * it stays null until the constructor assigns it.
	 */
	GameRenderer mGR = null;
	/**
	 * Frame counter for the logo and splash screens; it is reset to 0 at each handover, so both
	 * screens last the same number of frames.
	 */
	int Counter = 0;
	/**
	 * Starting positions for the helicopter's x and the plane's y, both outside the -1..1 view, so
	 * each flyby begins off screen; showPlane restores the same values after each pass.
	 */
	float hx = -2.27f;
	float yy = -2.4f;
	/**
	 * Set and cleared within the same Next-button handling in HandleLevelComplete, so the block it
	 * guards runs on every Next press; countGamecomp counts those presses modulo 5.
	 */
	private boolean isGameComp;
	private int countGamecomp;	
	/**
	 * Indices into the fixed position tables in showPlane. Each advances by one per pass and wraps
	 * from 10 back to 0, choosing the plane's x and the helicopter's y for the following pass.
	 */
	int PlanXpos;
	int HelCopYPos;
	int kk;
	/**
	 * Incremented on every fourth gameLogic frame and cleared when a swipe is accepted. HandleGame
	 * accepts a swipe only once this exceeds 8, so accepted swipes are at least nine increments,
	 * roughly 36 play frames, apart.
	 */
	int DelayCount = 0;
	float xx,hy;
	/**
	 * Latches the game-over sound so it plays once per visit to screen 2 or 10; DrawGamePlay
	 * clears it whenever play screen 9 runs.
	 */
	boolean soundFlag;
	/**
	 * mp2 is created lazily in showPlane the first time the plane is shown.
	 */
	MediaPlayer mp2,mp;
	public Group(GameRenderer _GameRenderer)
	{
		mGR = _GameRenderer;
	}
	
	int Counter2 = 0;
	int scount = 0;
	int count = 0;
	/**
	 * Target that the tally screen 14 counts mScore up to; gameLogic sets it when a round ends.
	 */
	int TotalScore = 0;
	/**
	 * temp paces the countdown, one step per 40 frames. tempCircle and tempColor hold ball indices
	 * kept across frames for the moving-cell ring and the ball drawn at the blast site. cloudcount
	 * picks the blast cloud frame, 0 to 21.
	 */
	int temp = 0,tempc = 0,timecounter=0,soundcounter,cloudcount=0,tempCircle = 0,tempColor = 0;
	/**
	 * blastFrames halves the cloud frame rate: cloudcount advances on every second frame, so the
	 * 22 cloud frames take 44 draws.
	 */
	int blastFrames = 0,tempcou = 0,startTimer;
	/**
	 * isAngryAni and birdNo mark a periodic special animation of one ball. The B* and AB* counters
	 * below are stepped in gameLogic, each at its own frame period.
	 */
	boolean  isAngryAni = false;
	int angrycounter =  0 , birdNo = -1,BNCount = 0,BTCount = 0,BMCount = 2,BWCount = 0,BNCount1 = 0;
	int BTCount1 = 0,BMCount1 = 2,BWCount1 = 0,BNCount2 = 0,BTCount2 = 0,BMCount2 = 2,BWCount2 = 0;
	int ABNCount = 0,ABTCount = 0,ABMCount = 2,ABWCount = 0;
	int serRo = 0;
	/**
	 * hariflag true means the next frame that draws the moving ball captures its start point.
	 * resetFlag enables the in-play reset button. tankStart blocks all play touches while a tank
	 * travels or a blast plays. DrawGamePlay sets and clears all three.
	 */
	boolean hariflag = true,hariFlag2= true,resetFlag,tankStart;
	/**
	 * hariTank is the index of the ball animated from its capture point, or -5 when there is none.
	 * hariDirection records the last accepted swipe as 1 right, 2 left, 3 up or 4 down, matching
	 * mGR.direction.
	 */
	int hariTank = -5,hariCounter = 0,hariDirection = 0;
	/**
	 * Follower position. hariX/hariY start at the moving ball's capture point and step 0.015 per
	 * frame toward its last recorded position during the blast.
	 */
	float hariX,hariY,hariScal;
	/**
	 * Path of the moving ball, one entry per drawn frame. Only the last entry is read, as the
	 * follower's target, and both lists are cleared together when the follower reaches it.
	 */
	ArrayList<Float> xPos = new ArrayList<Float>();
	ArrayList<Float> yPos = new ArrayList<Float>();
	 /**
	  * One flyby is active at a time: showPlane swaps these two flags each time the current craft
	  * leaves the screen, starting with the plane.
	  */
	 boolean showPlan = true;
	 boolean showHeliCop = false;
	/**
	 * Called once per rendered frame; what it draws depends entirely on M.GameScreen, which
	 * handlers and timers change between calls.
	 */
	@Override
	public void draw(GL10 gl) {
		// Pauses the four looping effects on every screen except play screen 9, so their sounds
		// stop on pause, result screens and menus.
		if(M.GameScreen != 9){
			if (M.mpEffect4 != null) {
				M.mpEffect4.pause();
			}
			if (M.mpEffect5 != null) {
				M.mpEffect5.pause();
			}
			if (M.mpEffect6 != null) {
				M.mpEffect6.pause();
			}
			if (M.mpEffect8 != null) {
				M.mpEffect8.pause();
			}
		}
		// The game-over sound starts once on screens 2 and 10. soundFlag stays true until the play
		// screen clears it, so remaining on these screens does not restart the sound.
		if(M.GameScreen == 10 || M.GameScreen == 2)
		{
			if(soundFlag == false){
				soundFlag = true;
				M.sound8(mGR.mContext, R.drawable.gameover);
			}
		}
		
		// Screens 2, 4, 9, 10, 13 and 14 all go through DrawGamePlay, which keeps drawing the
		// board beneath the pause menu, countdown, tally or result overlay; only screen 9 advances
		// the game.
		switch(M.GameScreen)
		{
		// Counter is tested before it is incremented, so draw number k sees Counter k-1. The logo
		// therefore shows for 52 frames and switches to the splash on the 52nd; the splash then
		// behaves the same way before handing over to main menu 1.
		case 0: 
			mGR.mTex_Logo.draw(gl);
			if(Counter > 50){
				M.GameScreen = 15;
				Counter = 0;
			}
			Counter++;
				break; 
		case 15: 
			mGR.mTex_Splash.draw(gl);
			if(Counter > 50){
				M.GameScreen = 1;
				Counter = 0;
			}
			Counter++;
				break; 
		case 1: 
			DrawMenu(gl);
				break; 
		case 2: 
		case 4: 
		case 9:
		case 10: 
		case 13:
		case 14:
			DrawGamePlay(gl);
			break; 
		case 3: 
			DrawOption(gl);
			break; 
		case 5:
		case 8:
			DrawHelpOrAbt(gl);
			break; 
		case 6: 
			DrawLevelMenu(gl);
			break; 
		case 7: 
			DrawAd(gl);
			break;
		case 11: 
			DrawGameWin(gl);
			break; 	
		case 12: 
			drawNewMenu(gl);
			break; 				
		}
	}

	/**
	 * Sends a touch to the current screen's handler. Screens 0 and 15 have empty cases and 13 and
	 * 14 have none, so touches cannot interrupt the logo, splash, countdown or score tally. Every
	 * event returns true.
	 */
	public boolean TouchEvent(MotionEvent event)
	{
		switch(M.GameScreen)
		{
		case 0: 
				break; 
		case 1: 
			HandleMenu(event);
			break; 
		case 2:
			HandleGameOver(event);
			break; 
				
		case 15: 
			break; 
		case 3: 
			HandleOption(event);
			break; 
		case 4: 
			HandlePause(event);
			break; 
		case 5:
		case 8:
			HandleHelpOrAbt(event);
			break; 
		case 6: 
			HandleLevelMenu(event);
			break; 
		case 7: 
			HandleAd(event);
			break; 	
		case 9: 
			HandleGame(event);
			break; 	
		case 10:
			HandleLevelComplete(event);
			break;
		case 11: 
			HandleGameWin(event);
			break; 
		case 12: 
			HandleNewMenu(event);
			break; 		 	
		}
		return true;
	}
	
	/**
	 * Treats the circle as its bounding square: it overlaps when the centre lies within half-width
	 * plus radius on x and half-height plus radius on y. Corners therefore count. For example, a
	 * box at (0,0) with half-extents 0.1 and a circle at (0.14,0.14) with radius 0.05 return true,
	 * although the true distance to the corner is about 0.057. Every button hit test in this class
	 * uses this test, with a small radius as padding.
	 */
	boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY,
			double centerX, double centerY, double radius){             

		 if(Math.abs(centerX - CRX) > (CRDX + radius)){ 
		  return false; 
		 }
		 if(Math.abs(centerY - CRY) > (CRDY + radius)){ 
		  return false; 
		 } 

		 return true; 
		}
	
	/**
	 * Corner-and-size rectangle test with strict comparisons, so rectangles that only share an
	 * edge do not collide.
	 */
	public boolean check_coll(float r1x, float r1y, float r1w, float r1h, float r2x,
			float r2y, float r2w, float r2h) {
		return ((r1x +r1w > r2x) && (r1x <r2x + r2w)
				&&
				(r1y + r1h > r2y) && (r1y < r2y + r2h));
	}
	
	/**
	 * Draws the board for screens 2, 4, 9, 10, 13 and 14, but calls gameLogic only on 9, so every
	 * other screen shows the board frozen in its last state.
	 */
	void DrawGamePlay(GL10 gl){
		if (M.GameScreen == 9) {
			soundFlag = false;
			gameLogic();
		}
		// bgcount % 4 picks one of four backgrounds.
		mGR.mImg_Bg[mGR.bgcount % 4].draw(gl);
		
		//****************Draw Circle*********************
		 for(int i = 0; i < mGR.row; i++)
			{
				for(int j = 0; j < mGR.col; j++)
				{
					if(mGR.level[i][j] != 0)
					{
						// A grid cell with a nonzero tBall velocity is sliding out after a swipe;
						// its ring is drawn at the moving mBall, not at the cell.
						if(mGR.tBall[i][j].vx != 0 || mGR.tBall[i][j].vy != 0)
						{
							
							System.out.print("***********************************");
							
							// The moving ball index is copied into tempCircle and tempMoveBall is
							// cleared. Later frames keep using the stored index, and the tank loop
							// below no longer treats that ball as the moving one.
							if(mGR.tempMoveBall != -1){
								tempCircle = mGR.tempMoveBall;
							}
							mGR.tempMoveBall = -1;
							mGR.mImg_Circle[tempCircle % 3].drawRotate(gl, mGR.ChangeDire, mGR.mBall[tempCircle].x, mGR.mBall[tempCircle].y);
							mGR.Direction[tempCircle] = mGR.ChangeDire;
						}
					}
				}
			}
		
		//****************Draw Tank*********************
		for(int i = 0; i < mGR.totalBall; i++)
		{
			
			// A ball with isCheck set was used up as the final ball of a chain and is not drawn
			// again.
			if(!mGR.mBall[i].isCheck)
			{
				// Only the ball recorded as moving takes this branch. On its first frame its
				// position is captured into hariX/hariY and hariTank. After that the back image
				// stays at the capture point while the mTexGola sprite follows the ball, and each
				// frame's position is appended to xPos/yPos.
				if(i == mGR.tempMoveBall)
				{
					if(hariflag){
						hariX = mGR.mBall[i].x;
						hariY = mGR.mBall[i].y;
						hariflag  = false;
						hariTank = i;
					}
					// Marks a tank in motion: HandleGame ignores touches while tankStart is true,
					// and the reset button stays disabled until the blast animation sets resetFlag
					// again.
					resetFlag = false;
					tankStart = true;
					mGR.mImg_BirdBack[i % 3].drawRotate(gl, mGR.ChangeDire, hariX, hariY);
					mGR.mTexGola.drawRotate(gl, mGR.ChangeDire, mGR.mBall[i].x, mGR.mBall[i].y);
					mGR.Direction[i] = mGR.ChangeDire;
					xPos.add(mGR.mBall[i].x);
					yPos.add(mGR.mBall[i].y);
				}
				 
				// All of the three-way switches draw mImg_Bird[i%3]. The hariTank test skips the
				// ball that the follower animation draws in its place.
				if(i != mGR.tempMoveBall)
				{
					
					if(i != birdNo)
					{
					if (M.GameScreen == 9) {
						// BirdScaling runs once per drawn ball, not once per frame, so how fast it
						// advances depends on how many balls are visible.
						mGR.mWingAni.BirdScaling();
					}	
					switch(i%3){
					case 0:if(hariTank != i ){mGR.mImg_Bird[0].drawRotate(gl, mGR.Direction[i], mGR.mBall[i].x, mGR.mBall[i].y);}break;
					case 1:if(hariTank != i ){mGR.mImg_Bird[1].drawRotate(gl, mGR.Direction[i], mGR.mBall[i].x, mGR.mBall[i].y);}break;
					case 2:if(hariTank != i ){mGR.mImg_Bird[2].drawRotate(gl, mGR.Direction[i], mGR.mBall[i].x, mGR.mBall[i].y);}break;
					}
				}else{
						
						switch(i%3){
						case 0:if(hariTank != i ){mGR.mImg_Bird[i%3].drawRotate(gl, mGR.Direction[i], mGR.mBall[i].x, mGR.mBall[i].y);}break;
						case 1:if(hariTank != i ){mGR.mImg_Bird[i%3].drawRotate(gl, mGR.Direction[i], mGR.mBall[i].x, mGR.mBall[i].y);}break;
						case 2:if(hariTank != i ){mGR.mImg_Bird[i%3].drawRotate(gl, mGR.Direction[i], mGR.mBall[i].x, mGR.mBall[i].y);}break;
						}
					}
					
				}else{
					switch(i%3){
					case 0:if(hariTank != i ){mGR.mImg_Bird[i%3].drawRotate(gl, mGR.Direction[i], mGR.mBall[i].x, mGR.mBall[i].y);}break;
					case 1:if(hariTank != i ){mGR.mImg_Bird[i%3].drawRotate(gl, mGR.Direction[i], mGR.mBall[i].x, mGR.mBall[i].y);}break;
					case 2:if(hariTank != i ){mGR.mImg_Bird[i%3].drawRotate(gl, mGR.Direction[i], mGR.mBall[i].x, mGR.mBall[i].y);}break;
					}
					
				}	
			}
			
		}
		
		// Blast animation, shown only on the play screen after gameLogic has set isBlast and a
		// blast cell. It draws the follower tank travelling from its capture point toward the end
		// of the chain, the final ball at the blast cell, and a cloud frame over that ball.
		if(M.GameScreen == 9 &&mGR.BlastX != -1 && mGR.isBlast)
		{
			if(hariTank != -5){
			// Each direction moves the follower 0.015 per frame along the swipe's axis toward the
			// last recorded position. Once the follower reaches it, the path lists are cleared and
			// the size check stops further steps. The fog and line sprites are offset behind the
			// tank according to its heading.
			switch(hariDirection){
			case 1 : 
				tankStart = true;
				showFog(gl, mGR.ChangeDire, hariX - 0.1f, hariY);
				mGR.mLine.drawRotate(gl, mGR.ChangeDire, hariX - 0.08f, hariY);
				mGR.mImg_Bird[hariTank % 3].drawRotate(gl, mGR.ChangeDire, hariX , hariY);
				if(xPos.size() > 0){
					if(hariX < xPos.get(xPos.size() - 1)){
						hariX += 0.015;
					}else{
						System.out.println("11IN Else");
						xPos.clear();
						yPos.clear();
					}
				}
			break;
			case 2 : 
				tankStart = true;
				showFog(gl, mGR.ChangeDire, hariX + 0.1f, hariY);
				mGR.mLine.drawRotate(gl, mGR.ChangeDire, hariX + 0.1f, hariY);
				mGR.mImg_BirdBack[hariTank % 3].drawRotate(gl, mGR.ChangeDire, hariX, hariY);
				if(xPos.size() > 0){
					if(hariX > xPos.get(xPos.size() - 1)){
						hariX -= 0.015;
					}else{
						System.out.println("22IN Else");
						xPos.clear();
						yPos.clear();
					}
				}
			break;
			case 3 : 
				tankStart = true;
				showFog(gl, mGR.ChangeDire, hariX, hariY - 0.24f);
				mGR.mLine.drawRotate(gl, mGR.ChangeDire, hariX, hariY - 0.1f);
				mGR.mImg_BirdBack[hariTank % 3].drawRotate(gl, mGR.ChangeDire, hariX , hariY);
				if(yPos.size() > 0){
					if(hariY < yPos.get(yPos.size() - 1)){
						hariY += 0.015;
					}else{
						System.out.println("33IN Else");
						xPos.clear();
						yPos.clear();
					}
				}
			break;
			case 4 : 
				tankStart = true;
				showFog(gl, mGR.ChangeDire, hariX - 0.01f, hariY + 0.24f);
				mGR.mLine.drawRotate(gl, mGR.ChangeDire, hariX , hariY + 0.2f);
				mGR.mImg_BirdBack[hariTank % 3].drawRotate(gl, mGR.ChangeDire, hariX , hariY + 0.1f);
				if(yPos.size() > 0){
					if(hariY > yPos.get(yPos.size() - 1)){
						hariY -= 0.015;
					}else{
						System.out.println("44IN Else");
						xPos.clear();
						yPos.clear();
					}
				}
			break;
			}
			}
			// Converts the grid cell to view coordinates. Column BlastY gives x = -1 + 1.5w +
			// BlastY*w, and row BlastX gives y = 1 - h/2 - BlastX*h. With a box width of 0.2,
			// column 2 gives -1 + 0.3 + 0.4 = -0.3.
			mGR.mImg_Bird[tempColor % 3].drawRotate(gl, mGR.Direction[tempColor], -1 + mGR.mImg_Box.width() + mGR.mImg_Box.width()/2 + (mGR.BlastY * mGR.mImg_Box.width()),
					  1 - mGR.mImg_Box.Height()/2 - (mGR.BlastX * mGR.mImg_Box.Height()));
		
			mGR.mImg_Cloud[cloudcount].drawPos(gl, -1 + mGR.mImg_Box.width() + mGR.mImg_Box.width()/2 + (mGR.BlastY * mGR.mImg_Box.width()),
												   1 - mGR.mImg_Box.Height()/2 - (mGR.BlastX * mGR.mImg_Box.Height()));
			blastFrames ++;
			if(blastFrames % 2 == 0)
				cloudcount++;
			// After the 22nd cloud frame (44 draws) the blast ends. Touches are accepted again,
			// reset is enabled, and the follower returns to hariflag true and hariTank -5, ready
			// for the next swipe.
			if(cloudcount == 22)
			{
				
				tankStart = false;
				resetFlag = true;
				mGR.isBlast = false;
				blastFrames = 0;
				cloudcount = 0;
				hariflag = true;
				hariTank = -5;
			}
		}
		
		// sx is the x centre of the right-hand board, half its width in from the right edge; sy is
		// half a button height below the top. All panel, pause and button positions, and the
		// matching hit tests in the handlers, are offsets from these two values.
		float sx = 1.0f - mGR.mImg_PlayBoard.width()/2;
		float sy = 1.0f - mGR.mImg_Button.Height()/2;
		//****************Pause******************************
		
		if(M.GameScreen == 4)
		{
			// The pause overlay stops music and effects on every frame it is shown. Its four
			// buttons sit 0.4 apart, starting 0.32 below sy, in the order HandlePause maps to
			// mMenuSel 1 to 4. A cross is drawn over the sound or music button when that toggle is
			// off.
			M.BgStop();
			M.stop(mGR.mContext);
			mGR.mImg_PlayBoard.drawPos(gl, 1.0f - mGR.mImg_PlayBoard.width()/2, 0);
			for(int i = 0; i < 4; i++)
			{
				mGR.mImg_PauseB.drawPos(gl, 0.03f + sx, (sy - 0.32f) - (i * 0.4f));
				switch(i)
				{
				case 0: 
					mGR.mImg_Menu1[0].drawPos(gl, 0.03f + sx, (sy - 0.32f) - (i * 0.4f));
						break;
				case 1: 
					mGR.mImg_Resume[0].drawPos(gl, 0.03f + sx, (sy - 0.32f) - (i * 0.4f));
						break;
				case 2: 
					mGR.mImg_SoundOn.drawPos(gl, 0.03f + sx, (sy - 0.32f) - (i * 0.4f));
					if(!M.soundOn)
						mGR.mImg_Cross.drawPos(gl, 0.03f + sx, (sy - 0.32f) - (i * 0.4f));
						break;
				case 3: 
					mGR.mImg_Music.drawPos(gl, 0.03f + sx, (sy - 0.32f) - (i * 0.4f));
					if(!M.musicOn)
						mGR.mImg_Cross.drawPos(gl, 0.03f + sx, (sy - 0.32f) - (i * 0.4f));
						break; 				
				}
			}
			// The pressed button is redrawn with its highlighted image. While button 2 is held,
			// any visible ad view is hidden by posting View.INVISIBLE to a handler on a newly
			// built GameRenderer; exceptions from those calls are ignored.
			switch(mGR.mMenuSel)
			{
			case 1: mGR.mImg_Menu1[1].drawPos(gl, 0.05f + sx, (sy - 0.32f) - (0 * 0.4f));break;
			case 2: mGR.mImg_Resume[1].drawPos(gl, 0.05f + sx, (sy - 0.32f) - (1 * 0.4f)); 
			if(GameRenderer.mStart.adView2  != null){
				if(GameRenderer.mStart.adView2.getVisibility() == View.VISIBLE ){
					try{
					new GameRenderer(GameRenderer.mStart).handler2.sendEmptyMessage(View.INVISIBLE);
					}catch (Exception e) {
					}
				}
			}
			if(GameRenderer.mStart.adView  != null){
				if(GameRenderer.mStart.adView.getVisibility() == View.VISIBLE ){
					try{
					new GameRenderer(GameRenderer.mStart).handler.sendEmptyMessage(View.INVISIBLE);
					}catch (Exception e) {
					}
				}
			}break;
			}
		}
		
		
		//********************* Timer Count ***************************************************************
		if(M.GameScreen == 14 && mGR.GameMode == 1)
		{
			// Score tally in mode 1. mScore rises 400 per frame, capped at TotalScore, while the
			// dial runs down 4 per frame to -360, and the screen moves on only when both have
			// finished. For example, TotalScore 2400 finishes counting in 6 frames, but a dial at
			// -120 needs 60 frames. Level 30 leads to screen 11; any other level leads to screen
			// 10.
			mGR.mScore +=400;
			if(mGR.mScore >= TotalScore){
				mGR.mScore = TotalScore;
			}
			mGR.ccount -= 4;
			if(mGR.ccount <= -360&&mGR.mScore >= TotalScore)
			{
				if(mGR.mLevel != 30){
					M.GameScreen = 10;
				}else{
					M.GameScreen = 11;
				}
				M.BgStop();
			}
		}
		// Mode 2 has no score to count, so only the dial running down decides when screen 10 or,
		// after timed level 30, screen 11 appears.
		if(M.GameScreen == 14 && mGR.GameMode == 2)
		{
			mGR.ccount -= 4;
			if(mGR.ccount <= -360)
			{
				if(mGR.mTLevel != 30){
					M.GameScreen = 10;
				}else{
					M.GameScreen = 11;
				}
				M.BgStop();
			}
		}
		//****************Game Failed********************************************
		if(M.GameScreen == 2)
		{
			// Failed screen: stops music and effects on every frame and draws the level background
			// and failed image. The side panel below is drawn on top of them.
			M.BgStop();
			M.stop(mGR.mContext);
			mGR.mImg_LevelBG.draw(gl);
			mGR.mImg_Failed.drawPos(gl, -0.20f, 0.00f);
		}
		//****************Level Complete****************************************
		if(M.GameScreen == 10)
		{
			// Level complete: the Next button is drawn at (0.24, -0.09) scaled by 1.2, the spot
			// HandleLevelComplete tests as mMenuSel 4.
			M.BgStop();			
			mGR.mImg_LevelBG.draw(gl);
			mGR.mImg_LevelD.drawPos(gl, -0.22f, 0.0f);
			mGR.mImg_Button.drawScal(gl, 1.2f, 1.2f, 0.24f, -0.09f);
			mGR.mImg_Next[0].drawScal(gl, 1.2f, 1.2f, 0.24f, -0.09f);
			if(mGR.mMenuSel == 4)
				mGR.mImg_Next[1].drawScal(gl, 1.2f, 1.2f, 0.24f, -0.09f);
		}
		
		//************************************* Draw Plane and Board *******************************************************************//
		if(M.GameScreen == 9 || M.GameScreen == 14 ||M.GameScreen == 10 ||M.GameScreen == 2 ||M.GameScreen == 13)
		{
			// Side panel for every board screen except pause, which drew its own board above. The
			// flyby advances only during play. The top button shows the pause image during play
			// and the menu image on the other screens, matching what HandleGame and the result
			// handlers do with it.
			if(M.GameScreen == 9)
				showPlane(gl);
			mGR.mImg_PlayBoard.drawPos(gl, 1.0f - mGR.mImg_PlayBoard.width()/2, 0);
			mGR.mImg_Button.drawPos(gl, 0.05f + sx, 0.9f);
			//****************Pause Button**********************************
			if(M.GameScreen == 9){
				mGR.mImg_Pause[0].drawPos(gl, 0.05f + sx, 0.9f);
			}
			else{
				mGR.mImg_Menu2[0].drawPos(gl, 0.05f + sx, 0.9f);
			}
			// Three panels 0.4 apart. Mode 1 shows score, high score and level; mode 2 shows
			// played time, the stored level and the current level.
			for(int i = 0; i < 3; i++)
			{
				
					mGR.mImg_Panel.drawPos(gl, 0.01f + sx, (sy - mGR.mImg_Panel.Height()) - (i * 0.4f));
					switch(i)
					{
						case 0: 
					if (mGR.GameMode == 1)
						mGR.mImg_Score.drawPos(gl, 0.047f + sx, ((sy - mGR.mImg_Panel.Height()) + 0.09f) - (i * 0.4f));
					else {
						mGR.mImg_playedtime.drawPos(gl, 0.047f + sx, ((sy - mGR.mImg_Panel.Height()) + 0.09f) - (i * 0.4f));
					}break;
				case 1: 
					// After a new record the badge starts large and shrinks by mGR.scaling each
					// frame until its scale is no more than 1.
					if (mGR.isNew) {
						if (mGR.newscorscal > 1) {
							mGR.newscorscal -= mGR.scaling;
						}

						mGR.mImg_NewHighScore.drawScal(gl, mGR.newscorscal,
								mGR.newscorscal, sx - 0.2f, 0.1f);
					}
					if (mGR.GameMode == 1)
						mGR.mImg_HighS.drawPos(gl, 0.047f + sx, ((sy - mGR.mImg_Panel.Height()) + 0.09f)	- (i * 0.4f));
					else {
						mGR.mImg_Achi.drawPos(gl, 0.047f + sx, ((sy - mGR.mImg_Panel.Height()) + 0.09f) - (i * 0.4f));
					}
					break;
				case 2: 
					mGR.mImg_Level.drawPos(gl, 0.047f + sx, (((sy - mGR.mImg_Panel.Height()) + 0.09f) - (i * 0.4f)));break;
					}
			}
		// The watch pin is rotated by ccount degrees. ccount runs from 0 down to -360, so one full
		// turn is the whole time allowed for a level.
		mGR.mImg_Watch.drawPos(gl, 0.01f + sx, (sy - mGR.mImg_Panel.Height()) - (1.2f));
		mGR.mImg_Watchin.drawRotatePin(gl, mGR.ccount, 0.05f + sx, -0.6f);
		mGR.mImg_Button.drawPos(gl, 0.05f + sx, -0.89f);
		// Bottom button: Replay in mode 1. In mode 2 it shows Replay after a fail or completion
		// and Reset during play.
		if(mGR.GameMode == 1){
			mGR.mImg_Replay[0].drawPos(gl, 0.05f + sx, -0.89f);}
		else{
				if(M.GameScreen == 2||M.GameScreen == 10){
					mGR.mImg_Replay[0].drawPos(gl, 0.05f + sx, -0.89f);}else{
					mGR.mImg_Reset[0].drawPos(gl, 0.05f + sx, -0.89f);}
		}
		// Numbers are centred on x 0.07 + sx by shifting left half their drawn width, which is the
		// digit count times one glyph width. For example, score 2400 with a glyph width of 0.05
		// shifts by 0.1. Once isNew is set, the high-score row shows the current score.
		if (mGR.GameMode == 1) {

			String score = "" + mGR.high_score[(mGR.mLevel - 1)] + "";
			float swidth = (score.length() * mGR.mTex_Font[0].width()) / 2;
			String score2 = "" + mGR.mScore + "";
			float swidth2 = (score2.length() * mGR.mTex_Font[0].width()) / 2;
			drawNumber(gl, mGR.mScore, (0.07f + sx) - swidth2, 0.5f);
			if (mGR.isNew == false)
				drawNumber(gl, mGR.high_score[mGR.mLevel - 1], (0.07f + sx)
						- swidth, 0.1f);
			else
				drawNumber(gl, mGR.mScore, (0.07f + sx) - swidth, 0.1f);
			String level = "" + mGR.mLevel;
			float lwidth = (level.length() * mGR.mTex_Font[0].width()) / 2;
			drawNumber(gl, mGR.mLevel, (0.07f + sx) - lwidth, -0.3f);
		} else {
			// Mode 2 reads the stored TLevel from preferences "X" on every frame, falling back to
			// mTLevel - 1 when none is stored, and shows it in the second panel.
			String score =  "" + mGR.tcount;
			SharedPreferences sp = mGR.mContext.getSharedPreferences("X", Context.MODE_PRIVATE);
			int y = sp.getInt("TLevel", mGR.mTLevel - 1);

			float swidth = (score.length() * mGR.mTex_Font[0].width()) / 2;
			mGR.mImg_ALevel.drawPos(gl, 0.098f + sx, 0.1f);
			drawNumber(gl, mGR.tcount, (0.07f + sx) - swidth, 0.5f);

			drawNumber(gl, y, sx - 0.06f, 0.1f);

			String level = "" + mGR.mTLevel;
			float lwidth = (level.length() * mGR.mTex_Font[0].width()) / 2;
			drawNumber(gl, mGR.mTLevel, (0.07f + sx) - lwidth, -0.3f);

		}
		// Highlight for the pressed top (1) or bottom (2) button; the current screen's touch
		// handler sets mMenuSel.
		switch(mGR.mMenuSel)
					{
					case 1: 
						if(M.GameScreen == 9)
						mGR.mImg_Pause[1].drawPos(gl, 0.05f + sx, 0.9f);
						else
							mGR.mImg_Menu2[1].drawPos(gl, 0.05f + sx, 0.9f);break;
					case 2:  if(M.GameScreen == 2 || M.GameScreen == 10)
						mGR.mImg_Replay[1].drawPos(gl, 0.05f + sx, -0.89f);
					else
						mGR.mImg_Reset[1].drawPos(gl, 0.05f + sx, -0.89f);break;
					}
				}
		
		// Countdown screen 13. temp counts frames, and every 40th frame timecount drops by one.
		// Between steps the image for timecount is drawn at scale (60 - temp)/80, shrinking from
		// 0.75 to about 0.26. Once timecount reaches 0, mImg_Count[3] is drawn and act counts
		// those frames; after five of them, play screen 9 begins and timecount and act are reset.
		if(M.GameScreen == 13)
		{
			
			if(act >= 5){
				System.out.println("CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC= "+mGR.timecount);
				mGR.timecount = 0;
				act = 0;
				M.GameScreen = 9;
			}
			
		
			if(mGR.timecount<=0){
				
				mGR.mImg_Count[3].drawPos(gl, 0, 0);
				act++;
			}
			temp ++;
			if(temp % 40 == 0)
			{
				mGR.timecount --;
				temp =0 ;
				
				System.out.println("ttttttttttt= "+mGR.timecount);
			}
			if(mGR.timecount!= 0 && mGR.timecount >0){
				System.out.println("IN IFFF= "+mGR.timecount);
			mGR.mImg_Count[mGR.timecount - 1].drawScal(gl, (60 - temp)/80f, (60 - temp)/80f, 0 , 0);
			}
		}
	}
	
	/**
	 * Picks a fog frame from countPlan % 3; showPlane advances countPlan, so the fog animates on
	 * the same clock as the flyby rotor.
	 */
	private void showFog(GL10 gl, int changeDire, float f, float y) {
		switch((mGR.countPlan % 3)){
		case 0:mGR.Fog[0].drawRotate(gl, changeDire, f, y);break;
		case 1:mGR.Fog[1].drawRotate(gl, changeDire, f, y);break;
		case 2:mGR.Fog[2].drawRotate(gl, changeDire, f, y);break;
		case 3:mGR.Fog[3].drawRotate(gl, changeDire, f, y);break;
		}
	}
	/**
	 * One play tick, called from DrawGamePlay only on screen 9. It advances decorative counters
	 * and the two timers, applies a pending swipe to the grid, moves grid cells and balls,
	 * resolves ball-to-ball contacts and finally checks whether the round is won.
	 */
	public void gameLogic()
	{
		// Only DelayCount++ is guarded by this test; the indented lines below run on every call.
		if(timecounter % 4 == 0)
			DelayCount++;
				mGR.tcount1++;
				timecounter++;

				// Each counter steps at its own period in frames, for example BMCount every 21
				// frames and BWCount every 7; the BM counters start at 2.
				if(timecounter % 21 == 0)
					BMCount++;
					if(timecounter % 40 == 0)
					BNCount ++;
					if(timecounter % 23 == 0)
					BTCount ++;
					if(timecounter % 7 == 0)
					BWCount ++;

					if(timecounter % 23 == 0)
						BMCount1++;
						if(timecounter % 25 == 0)
						BNCount1 ++;
						if(timecounter % 21 == 0)
						BTCount1 ++;
						if(timecounter % 5 == 0)
						BWCount1 ++;

						if(timecounter % 28 == 0)
							BMCount2++;
							if(timecounter % 60 == 0)
							BNCount2 ++;
							if(timecounter % 27 == 0)
							BTCount2 ++;
							if(timecounter % 6 == 0)
							BWCount2 ++;

					// Every 250 frames one ball is chosen for the special animation. nextInt() %
					// totalBall keeps the sign of nextInt(), so birdNo lies between -(totalBall -
					// 1) and totalBall - 1, and a negative value matches no ball index.
					angrycounter ++;
					if(angrycounter%250 == 0)
						{
							isAngryAni = true;
							birdNo = mGR.mRand.nextInt()%mGR.totalBall;
						}

					// tempc and tempcou drive the animation, which ends when tempcou reaches 150
					// and clears birdNo to -1.
					if(isAngryAni)
					{
						tempcou ++;
						tempc ++;
						
						if(tempc % 26 == 0)
						{
							if(ABWCount == 5)
								ABMCount = 4;
							else
								ABMCount = 5; 
						}
						if(tempcou % 12 == 0)
							ABWCount++;
							if(tempcou % 20 == 0)
							ABTCount++;
							if(tempcou % 36 == 0)
							ABNCount++;
						if(tempcou == 150)
						{
							birdNo = -1;
							isAngryAni = false;
						}


					}
					
					//*****************Timer Logic ************************************
					mGR.ccount1 ++;
					// Level timer: ccount drops by one every 6 frames, so it reaches -360 after
					// 2160 play frames and the round is lost on screen 2. Played time: tcount
					// rises by one every 36 frames.
					if(mGR.ccount1 % 6 == 0)
						{mGR.ccount1 = 0;
						mGR.ccount --;
						}
					
					//*****************Score Logic *************************************
					if(mGR.tcount1 % 36 == 0)
						{mGR.tcount ++;
						mGR.tcount1 = 0;
						}
					
					
				
					if(mGR.ccount <= -360)
					{
							
						M.GameScreen = 2;
						M.BgStop();
					}
				// soundcounter cycles from 0 to 300.
				soundcounter ++;
				if(soundcounter > 300)
				  {
					soundcounter = 0;
				  }
				count++;
			// SPosX/SPosY are the grid column and row of the last press, or -1 when the press
			// missed the grid. The direction set by a swipe is resolved here once: the loop scans
			// from the pressed cell along the swipe for the next occupied cell.
			if(mGR.SPosX >= 0 && mGR.SPosY >= 0)
			{
				switch(mGR.direction)
				{
				// If an occupied cell is found with at least one empty cell before it, isChangeR
				// is set and direction is cleared, so the row is shifted further down this method.
				// If the neighbour is occupied, or the scan finds nothing, direction stays set and
				// the branch after the switch makes the pressed cell slide instead. Example: row
				// [A,0,0,B] swiped right from column 0 stops at i = 2 and sets isChangeR.
				case 1:
					for(int i = mGR.SPosX; i < mGR.col; i++)
					{
						if(i == mGR.col - 1)
							break;
						if(mGR.level[mGR.SPosY][i + 1] != 0)
						{
							if(i != mGR.SPosX){
								mGR.isChangeR = true;
								mGR.direction = 0;
							}
							break;
						}
					}
				break;
				
				// Cases 2 to 4 mirror case 1: case 2 scans left along the row, case 3 toward row 0
				// and case 4 toward the last row.
				case 2:
					for(int i = mGR.SPosX; i >= 0; i--)
					{
						if(i == 0)
							break;
						if(mGR.level[mGR.SPosY][i - 1] != 0)
						{
							if(i != mGR.SPosX){
								mGR.isChangeL = true;
								mGR.direction = 0;
							}
							break;
						}
					}
				break;
				
				case 3:
					for(int i = mGR.SPosY; i >= 0; i--)
					{
						if(i == 0)
							break;
						if(mGR.level[i - 1][mGR.SPosX] != 0)
						{
							if(i != mGR.SPosY){
								mGR.isChangeU = true;
								mGR.direction = 0;
							}
							break;
						}
					}
				break;
				
				case 4:
					for(int i = mGR.SPosY; i < mGR.row; i++)
					{
						if(i == mGR.row - 1)
							break;
						if(mGR.level[i + 1][mGR.SPosX] != 0)
						{
							if(i != mGR.SPosY){
								mGR.isChangeD = true;
								mGR.direction = 0;
							}
							break;
						}
					}
				break;
				}
				
				// A direction still set here means the gap-then-blocker case did not occur. The
				// selected ball's velocity moves to the grid cell's tBall, so the cell slides out
				// instead of the ball; only the component on the swipe's axis is handed over.
				if((mGR.direction == 1 || mGR.direction == 2) && mGR.MoveBall != -1)
				{
					mGR.tBall[mGR.SPosY][mGR.SPosX].vx = mGR.mBall[mGR.MoveBall].vx;
					mGR.mBall[mGR.MoveBall].vx = 0;
					mGR.direction = 0;
				}
				
				if((mGR.direction == 3 || mGR.direction == 4) && mGR.MoveBall != -1)
				{
					mGR.tBall[mGR.SPosY][mGR.SPosX].vy = mGR.mBall[mGR.MoveBall].vy;
					mGR.mBall[mGR.MoveBall].vy = 0;
					mGR.direction = 0;
				}
				
				// A chain is complete when the contact count reaches one less than the number of
				// occupied cells recorded by the shift. That starts the blast animation and clears
				// both counters; BlastLimit 0 means no shift has been recorded.
				if((mGR.BlastLimit - 1) == mGR.BlastCounter && mGR.BlastLimit != 0)
				{
					mGR.BlastLimit = 0;
					mGR.BlastCounter = 0;
					mGR.isBlast = true;
					
				}
				
				// Shifts the cells after the pressed cell one place toward it, overwriting the
				// pressed cell and emptying the last cell. Every occupied cell visited raises
				// BlastLimit, and the last one sets BlastX (row) and BlastY (column). Example:
				// [A,0,0,B] from column 0 becomes [0,0,B,0], with BlastLimit 2 and the blast cell
				// at column 3.
				if(mGR.isChangeR)
				{
					
					for(int i = mGR.SPosX; i < mGR.col; i++)
					{
						if(mGR.level[mGR.SPosY][i] != 0)
						{
							mGR.BlastX = mGR.SPosY;
							mGR.BlastY = i;
							mGR.BlastLimit++;
						}
						if(i == (mGR.col - 1))
							mGR.level[mGR.SPosY][i] = 0;
						else
							mGR.level[mGR.SPosY][i] = mGR.level[mGR.SPosY][i + 1];
					}
					mGR.isChangeR = false;
				}
				
				// Left swipe: the cells before the pressed cell move one place right into it, and
				// column 0 is emptied.
				if(mGR.isChangeL)
				{
					for(int i = mGR.SPosX; i >= 0; i--)
					{
						if(mGR.level[mGR.SPosY][i] != 0)
						{
							mGR.BlastX = mGR.SPosY;
							mGR.BlastY = i;
							mGR.BlastLimit++;
						}
						if(i == 0)
							mGR.level[mGR.SPosY][i] = 0;
						else
							mGR.level[mGR.SPosY][i] = mGR.level[mGR.SPosY][i - 1];
					}
					mGR.isChangeL = false;
				}
				
				// Downward swipe: the cells below the pressed row move up one place, and the last
				// row is emptied.
				if(mGR.isChangeD)
				{
					for(int i = mGR.SPosY; i < mGR.row; i++)
					{
						if(mGR.level[i][mGR.SPosX] != 0)
						{
							mGR.BlastX = i;
							mGR.BlastY = mGR.SPosX;
							mGR.BlastLimit++;
						}
						if(i == (mGR.row - 1))
							mGR.level[i][mGR.SPosX] = 0;
						else
							mGR.level[i][mGR.SPosX] = mGR.level[i + 1][mGR.SPosX];
					}
					mGR.isChangeD = false;
				}
				
				// Upward swipe: the cells above the pressed row move down one place, and row 0 is
				// emptied.
				if(mGR.isChangeU)
				{
					for(int i = mGR.SPosY; i >= 0; i--)
					{
						if(mGR.level[i][mGR.SPosX] != 0)
						{
							mGR.BlastX = i;
							mGR.BlastY = mGR.SPosX;
							mGR.BlastLimit++;
						}
						if(i == 0)
							mGR.level[i][mGR.SPosX] = 0;
						else
							mGR.level[i][mGR.SPosX] = mGR.level[i - 1][mGR.SPosX];
					}
					mGR.isChangeU = false;
				}
				
			}
			
			// Sliding grid cells move by their velocity. A cell that leaves the -1..1 view is
			// stopped and passed to ResetAnimation with its row and column.
			for(int i = 0; i < mGR.row; i++)
			{
				for(int j = 0; j < mGR.col; j++)
				{
					mGR.tBall[i][j].x += mGR.tBall[i][j].vx;
					mGR.tBall[i][j].y += mGR.tBall[i][j].vy;
					
					if(mGR.tBall[i][j].x > 1 || mGR.tBall[i][j].x < -1 || mGR.tBall[i][j].y > 1 || mGR.tBall[i][j].y < -1)
					{
						mGR.tBall[i][j].vx = 0;
						mGR.tBall[i][j].vy = 0;
						mGR.ResetAnimation(i, j);
					}
				}
			}
			
			// Moves each ball, then tests ball i's box against the centre of every other ball j,
			// using a radius of 0.05.
			for(int i = 0; i < mGR.totalBall; i++)
			{
				mGR.mBall[i].x += mGR.mBall[i].vx;
				mGR.mBall[i].y += mGR.mBall[i].vy;
			
				for(int j = 0; j < mGR.totalBall; j++)
				{
					if(CircRectsOverlap(mGR.mBall[i].x, mGR.mBall[i].y, mGR.mImg_Box.width()/2, mGR.mImg_Box.Height()/2, mGR.mBall[j].x, mGR.mBall[j].y, 0.05f))
					{
						if(i != j){
							 
							// On contact the moving ball stops and passes on its speed. A ball
							// moving right at MoveBird stops one box width left of the ball it
							// hit, and that ball becomes tempMoveBall. Each contact counts toward
							// BlastCounter and plays the blast sound. The three else branches do
							// the same for movement left, up and down, swapping i and j where the
							// moving ball is j.
							if(mGR.mBall[i].vx == M.MoveBird)
							{
								mGR.BlastCounter++;
								M.sound6(mGR.mContext, R.drawable.blast);
								mGR.mBall[j].vx = mGR.mBall[i].vx;
								mGR.mBall[i].vx = 0;
								mGR.mBall[i].x = mGR.mBall[j].x - mGR.mImg_Box.width();					
								mGR.tempMoveBall = j;
								
								// If this contact completes the chain, the ball now carrying the
								// speed becomes tempColor for the blast drawing and is marked
								// isCheck, so the tank loop stops drawing it, and the five wing
								// positions start from it. With BlastLimit 2, the first contact
								// (counter 1) is already the last.
								if((mGR.BlastLimit - 1) == mGR.BlastCounter && mGR.BlastLimit != 0)
									{ tempColor = mGR.tempMoveBall;
									  mGR.tempMoveBall = -1;
									  
									  for(int ii = 0; ii < 5; ii++)
									  {
										  mGR.mWingx[ii] = mGR.mBall[j].x;
										  mGR.mWingy[ii] = mGR.mBall[j].y;
									  }	
									  mGR.mWingAni.setRotation();
									  mGR.mBall[j].isCheck = true;
									  }
							}
							
							else if(mGR.mBall[j].vx == -M.MoveBird)
							{
								mGR.BlastCounter++;
								M.sound6(mGR.mContext, R.drawable.blast);
								mGR.mBall[i].vx = mGR.mBall[j].vx;
								mGR.mBall[j].vx = 0;
								mGR.mBall[j].x = mGR.mBall[i].x + mGR.mImg_Box.width();
								mGR.tempMoveBall = i;
								
								if((mGR.BlastLimit - 1) == mGR.BlastCounter && mGR.BlastLimit != 0)
								{	tempColor = mGR.tempMoveBall;
									mGR.tempMoveBall = -1;
								
									for(int ii = 0; ii < 5; ii++)
								  {
									  mGR.mWingx[ii] = mGR.mBall[i].x;
									  mGR.mWingy[ii] = mGR.mBall[i].y;
								  }	
									mGR.mWingAni.setRotation();
									mGR.mBall[i].isCheck = true;
								}
							}
							
							else if(mGR.mBall[i].vy == M.MoveBird)
							{
								mGR.BlastCounter++;
								M.sound6(mGR.mContext, R.drawable.blast);
								mGR.mBall[j].vy = mGR.mBall[i].vy;
								mGR.mBall[i].vy = 0;
								mGR.mBall[i].y = mGR.mBall[j].y - mGR.mImg_Box.Height();
								mGR.tempMoveBall = j;
								
								if((mGR.BlastLimit - 1) == mGR.BlastCounter && mGR.BlastLimit != 0)
								{
									tempColor = mGR.tempMoveBall;
									mGR.tempMoveBall = -1;
									
									for(int ii = 0; ii < 5; ii++)
								  {
									  mGR.mWingx[ii] = mGR.mBall[j].x;
									  mGR.mWingy[ii] = mGR.mBall[j].y;
								  }	  
									mGR.mWingAni.setRotation();
									mGR.mBall[j].isCheck = true;
								}
							}
							
							else if(mGR.mBall[j].vy == -M.MoveBird)
							{
								mGR.BlastCounter++;
								M.sound6(mGR.mContext, R.drawable.blast);
								mGR.mBall[i].vy = mGR.mBall[j].vy;
								mGR.mBall[j].vy = 0;
								mGR.mBall[j].y = mGR.mBall[i].y + mGR.mImg_Box.Height();
								mGR.tempMoveBall = i;
								
								if((mGR.BlastLimit - 1) == mGR.BlastCounter && mGR.BlastLimit != 0)
								{
									tempColor = mGR.tempMoveBall;
									mGR.tempMoveBall = -1;
									for(int ii = 0; ii < 5; ii++)
								  {
									  mGR.mWingx[ii] = mGR.mBall[i].x;
									  mGR.mWingy[ii] = mGR.mBall[i].y;
								  }	
									mGR.mWingAni.setRotation();
									mGR.mBall[i].isCheck = true;
								}
							}
						}
					}
				}
			}		
			
			
			// Counts balls outside the -1..1 view. The round is won when all but one have left;
			// with totalBall 4 that means k = 3.
			int k = 0;
			
			for(int i = 0; i < mGR.totalBall; i++)
			{
				if(mGR.mBall[i].x > 1 || mGR.mBall[i].x < -1 || mGR.mBall[i].y > 1 || mGR.mBall[i].y < -1)
				{
					k++;
				}
			}
			
			if((mGR.totalBall - 1) == k)
			{
				
				// This block runs on every play frame once the win condition holds, so TotalScore
				// and the preference writes repeat until the screen changes.
				SharedPreferences sp = mGR.mContext.getSharedPreferences("X", Context.MODE_PRIVATE);
				if(mGR.GameMode == 1){
					// ccount runs from 0 down to -360, so the score is MaxScore times the ticks
					// left. Example: MaxScore 10 and ccount -120 give 10 * 240 = 2400.
					TotalScore = (mGR.MaxScore * (360-((mGR.ccount)*-1)));
				}else{
					TotalScore = 0;
				}
				// Unlocks the next arcade level. The stored "mLevel" defaults to the current
				// level, so the first completion always writes mLevel + 1, and clearLevel follows
				// it.
				if(mGR.GameMode == 1){
					if ((mGR.mLevel + 1) > sp.getInt("mLevel", mGR.mLevel)) {
						SharedPreferences.Editor ed = sp.edit();
						mGR.clearLevel = mGR.mLevel + 1;
						ed.putInt("mLevel", (mGR.mLevel + 1));
						ed.commit();
					}
				}
				
				// A new best score for this level is kept in high_score and saved under "mHScore"
				// plus the zero-based level index; isNew switches the panel to the new-record
				// display.
				if (mGR.GameMode == 1) {
					if (TotalScore > mGR.high_score[(mGR.mLevel - 1)]) {
						mGR.high_score[(mGR.mLevel - 1)] = TotalScore;
						mGR.isNew = true;
						SharedPreferences.Editor ed = sp.edit();
						ed.putInt("mHScore" + (mGR.mLevel - 1),	mGR.high_score[(mGR.mLevel - 1)]);
						ed.commit();
					}
				}else{
					// Mode 2 saves the reached timed level under "TLevel". The test mTLevel + 1 >
					// stored also passes when the two are equal.
					if(mGR.GameMode == 2){
						if ((mGR.mTLevel + 1) > sp.getInt("TLevel", mGR.mTLevel)) {
							mGR.isNew = true;
							SharedPreferences.Editor ed = sp.edit();
							ed.putInt("TLevel", mGR.mTLevel);
							ed.commit();
							}	
					}
				}
				
				// The tally screen waits until the blast animation has finished.
				if(!mGR.isBlast)
				M.GameScreen = 14;
			}
		}

	/**
	 * Alternates a plane flying bottom to top and a helicopter flying left to right. Each plays
	 * its sound while inside a window of its path. When one leaves the screen, the other starts
	 * from a new position taken from a ten-entry table. The plane pass takes about 634 frames
	 * ((1.4 + 2.4) / 0.006) and the helicopter pass about 443 ((1.27 + 2.27) / 0.008).
	 */
	private void showPlane(GL10 gl) {
		//****************************************** Plane Sound *********************************************************//
		
		if(showHeliCop){
			// sound5 is called on every frame while hx lies in [-1.2, 0.5); sound4 below works the
			// same way for the plane's window of [-1.2, 1.25).
			if((hx < 0.5f && hx >= -1.2f) ){
				M.sound5(mGR.mContext, R.drawable.helicopter);
			}
			hx+=0.008;
		}if(showPlan){
			if(mp2 == null){
				mp2 = MediaPlayer.create(mGR.mContext, R.drawable.plane);
			}
			if((yy < 1.25f && yy >= -1.2f) ){
				M.sound4(mGR.mContext, R.drawable.plane);
			}
			yy+=0.006;
		}
		
		//*********************************** Start Animation ****************************************************************//
		
			if(mGR.countPlan < 100){
			// countPlan climbs in steps of 4 up to 100 and then restarts at 0, a 26-frame cycle
			// that also selects the fog and rotor frames.
			mGR.countPlan+=4;
	}else{
			mGR.countPlan = 0;
	}
			
		//**********************************Draw Plane*************************************************************//
			
			if(showHeliCop){
			mGR.mTexHelicop.drawPos(gl, hx, hy);
				}
			if(showPlan){
			mGR.mTexPlane.drawPos(gl, xx, yy);
			}
			if(showPlan){
			// The plane's flame frame follows mStart.counter, which this method does not change.
			switch(GameRenderer.mStart.counter){
			case 0:mGR.mFire[0].drawPos(gl, xx, yy);break;
			case 1:mGR.mFire[1].drawPos(gl, xx, yy);break;
			case 2:mGR.mFire[2].drawPos(gl, xx, yy);break;
			}
			}
			// The rotor frame comes from countPlan % 3.
			if(showHeliCop){
			switch((mGR.countPlan % 3)){
			case 0:mGR.mHeliWing[0].drawPos(gl, hx, hy);break;
			case 1:mGR.mHeliWing[1].drawPos(gl, hx, hy);break;
			case 2:mGR.mHeliWing[2].drawPos(gl, hx, hy);break;
			case 3:mGR.mHeliWing[3].drawPos(gl, hx, hy);break;
			case 4:mGR.mHeliWing[4].drawPos(gl, hx, hy);break;
			}
			}
			
			//********************************* HelCOpter ***************************************************************************//
			if(hx > 1.27 && showHeliCop ){
			
				// After leaving the right side, the helicopter goes back to its start position,
				// takes the next y from the table, and hands over to the plane. Table entries 8
				// and 9 are both 0.3.
				hx = -2.27f;
				switch(HelCopYPos){
				case 0: hy = 0;   break;
				case 1: hy = 0.2f; break;
				case 2: hy = -0.2f; break;
				case 3: hy = 0.4f; break;
				case 4: hy = -0.4f; break;
				case 5: hy = 0.1f;   break;
				case 6: hy = -0.1f; break;
				case 7: hy = -0.6f; break;
				case 8: hy = 0.3f; break;
				case 9: hy = 0.3f; break;
			}
				showPlan = true;
				showHeliCop = false;	
				HelCopYPos++;
				if(HelCopYPos == 10)HelCopYPos = 0;
				
			}
			//******************************* Plan *********************************************************************//
			if(yy >= 1.4 && showPlan ){
				// The plane does the same after leaving the top: it takes the next x from the
				// table and hands over to the helicopter.
				yy = -2.4f;
				switch(PlanXpos){
				case 0: xx = 0;  break;
				case 1: xx = 0.2f; break;
				case 2: xx = -0.2f; break;
				case 3: xx = 0.4f; break;
				case 4: xx = -0.4f; break;
				case 5: xx = 0.1f;break;
				case 6: xx = -0.1f; break;
				case 7: xx = -0.6f; break;
				case 8: xx = 0.3f; break;
				case 9: xx = 0.3f; break;
				
				}
				
				showPlan = false;
				showHeliCop = true;
				PlanXpos++;
				if(PlanXpos == 10)PlanXpos = 0;
			}
			// startTimer is set to 9 once, on the first plane frame.
			if(startTimer == 0)startTimer = 9;
	}
	
	/**
	 * act counts the frames the final countdown image has been shown; screen 13 in DrawGamePlay
	 * reads and resets it.
	 */
	int act = 0;
	/**
	 * Touch handler for play screen 9. Every event first stores its position in StartX/StartY, so
	 * on release they hold the release point while changeX/changeY still hold the press point. All
	 * input, pause included, is ignored while tankStart is set.
	 */
	boolean HandleGame(MotionEvent event)
	{
		
		System.out.println("IN IFFFFFFFFFFFFFF "+tankStart);
		if(!tankStart){
		float sx = 1.0f - mGR.mImg_PlayBoard.width()/2;
		mGR.StartX = screen2worldX(event.getX());
		mGR.StartY = screen2worldY(event.getY());
		
		// tempx is the left edge of column 0 and tempy the bottom of row 0. Column j spans tempx +
		// j*w to tempx + (j+1)*w, and row i spans tempy - i*h to tempy - i*h + h, where w and h
		// are the box size.
		float tempx = -0.845f, tempy = 1.000f - mGR.mImg_Box.Height();
	
		//***********************PAUSE***********************************************************
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// A press highlights the pause (top) or reset (bottom) button; the release below acts
			// on it.
			mGR.mMenuSel = 0;
			if(CircRectsOverlap(0.05f + sx, 0.9f, mGR.mImg_Button.width()/2 , mGR.mImg_Button.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.1f))
			{
				mGR.mMenuSel = 1;
			}
			if(CircRectsOverlap(0.05f + sx, -0.89f, mGR.mImg_Button.width()/2 , mGR.mImg_Button.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.1f))
			{
				System.out.println("777777777777RRRRRRRRRRRRRRRR "+mGR.isBlast+" "+resetFlag);
				mGR.mMenuSel = 2;
			}
		}
		// Releasing on the top button stops the music and opens pause screen 4; mMenuSel is
		// cleared after any release.
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			if(CircRectsOverlap(0.05f + sx, 0.9f, mGR.mImg_Button.width()/2 , mGR.mImg_Button.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.1f))
			{
				 M.BgStop();
				 M.GameScreen = 4;
			}
			if(CircRectsOverlap(0.05f + sx, -0.89f, mGR.mImg_Button.width()/2 , mGR.mImg_Button.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.1f))
			{
				System.out.println("1111111RRRRRRRRRRRRRRRR "+mGR.isBlast+" "+resetFlag);
				// resetFlag starts false, is set when a blast animation ends and is cleared while
				// a tank moves, so reset works only between a finished blast and the next swipe.
				if(resetFlag){
				mGR.gameReset();
				M.GameScreen = 9;
				}
			}
				mGR.mMenuSel = 0;
		}
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mGR.changeX = screen2worldX(event.getX());
			mGR.changeY = screen2worldY(event.getY());
			
			// A press clears all selection state before hit-testing, so a press that misses leaves
			// nothing selected and its release moves nothing.
			mGR.MoveBall = mGR.SPosX = mGR.SPosY = mGR.LPosX = mGR.LPosY = -1;
			mGR.tempMoveBall = -1;
			mGR.isAngle = false;
			
			// Strict comparisons mean a press exactly on a cell border matches no column or row.
			// Example with w = 0.2: x = -0.5 lies between -0.645 and -0.445, so SPosX = 1.
			for(int i = 0; i < mGR.row; i++)
			{
				for(int j = 0; j < mGR.col; j++)
				{
					if(mGR.StartX > (tempx  + (j * mGR.mImg_Box.width())) && mGR.StartX < ((tempx + (j * mGR.mImg_Box.width())) + mGR.mImg_Box.width()))
					{
						mGR.SPosX  = j;
					}
					
					if(mGR.StartY > (tempy - (i * mGR.mImg_Box.Height())) && mGR.StartY < ((tempy - (i * mGR.mImg_Box.Height())) + mGR.mImg_Box.Height()))
					{
						mGR.SPosY  = i;
					}
				}
			}
			
			// A ball is selected only if the press lies within its box, the ball and its grid cell
			// are at rest, the cell is occupied, and no blast is playing. When several balls
			// qualify, the highest index wins.
			if(mGR.SPosX != -1 && mGR.SPosY != -1)
			{
				for(int i = 0; i < mGR.totalBall; i++)
				{
					if(CircRectsOverlap(mGR.mBall[i].x, mGR.mBall[i].y, mGR.mImg_Box.width()/2 ,mGR.mImg_Box.Height()/2 ,mGR.StartX,mGR.StartY,0.01f))
					{
						if(mGR.mBall[i].vx == 0 && mGR.mBall[i].vy == 0 && mGR.level[mGR.SPosY][mGR.SPosX] != 0 && mGR.tBall[mGR.SPosY][mGR.SPosX].vx == 0 && mGR.tBall[mGR.SPosY][mGR.SPosX].vy == 0)
						{
							if(!mGR.isBlast){
							System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ "+mGR.isBlast+" "+resetFlag);
								mGR.MoveBall = i;
							}
						}
					}
				}								
			}
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			System.out.println("IN UPPPPPPPPPPPPPPPPP");
			// dx is press minus release, so a negative value means the finger moved right;
			// dy negative means it moved up.
			float dx = mGR.changeX - mGR.StartX;
			float dy = mGR.changeY - mGR.StartY;
			
			// GetAngle receives the release point first and the press point second, so it returns
			// the swipe's bearing clockwise from straight up: about 90 for right, 180 for down and
			// 270 for left.
			double angle = GetAngle(mGR.StartX, mGR.StartY, mGR.changeX, mGR.changeY);

				// A release acts only if a ball was selected on the press and DelayCount shows
				// enough frames have passed since the last accepted swipe.
				if(mGR.MoveBall >= 0 && DelayCount > 8)
				{
					DelayCount = 0;
					// Right needs dx < 0 and a bearing strictly between 45 and 135; left needs
					// only a bearing between 225 and 315. The chosen direction sets the ball's
					// velocity to ±MoveBird, the sprite rotation ChangeDire, and direction for
					// gameLogic.
					if(dx < 0 && angle > 45 && angle < 135)
					{
						System.out.println("In Greater 45");
						mGR.isAngle = true;
						mGR.ChangeDire = 0;
						mGR.direction =  1;
						hariDirection = 1;
						mGR.mBall[mGR.MoveBall].vx =M.MoveBird ;
						
					}else if(angle > 225 && angle < 315)
					{ 
						mGR.isAngle = true;
						mGR.ChangeDire = 180;
						mGR.direction = 2;
						hariDirection = 2;
						mGR.mBall[mGR.MoveBall].vx = -M.MoveBird;
						
					}
					
					// Up needs dy < 0 and a bearing within about 30 degrees of vertical (above
					// 329, or between 1 and 30); down takes 135 to 225. Bearings from 30 to 45 and
					// from 315 to 329 select nothing.
					if(dy < 0 && ((angle > 329 && angle < 360)||(angle > 1 && angle < 30)))
					{ 
						mGR.isAngle = true;
						mGR.ChangeDire = 90;
						mGR.direction = 3;
						hariDirection = 3;
						mGR.mBall[mGR.MoveBall].vy = M.MoveBird;
						
					}else if(angle > 135 && angle < 225)
					{
						
						mGR.isAngle = true;
						mGR.ChangeDire = 270;
						mGR.direction = 4;
						hariDirection = 4;
						mGR.mBall[mGR.MoveBall].vy = -M.MoveBird;
						
					}
					// Marking the ball as tempMoveBall is what makes DrawGamePlay start the tank
					// and follower animation.
					if(mGR.isAngle)
						mGR.tempMoveBall = mGR.MoveBall;
				}			
			}
			
		}
		
		return true;
	}
	
	/**
	 * Maps a pixel x in 0..ScreenWidth to -1..1; with a width of 800, x = 600 gives (0.75 - 0.5) *
	 * 2 = 0.5.
	 */
	float screen2worldX(float screen)
	{
		return ((( (screen)/M.ScreenWidth - 0.5f) * 2));
	}
	
	/**
	 * Same mapping for y but inverted, so the top pixel row maps to 1 and the bottom to -1.
	 */
	float screen2worldY(float screen)
	{
		return (((( (screen)/M.ScreenHeight - 0.5f) * -2)));
	}
	
	/**
	 * Corner-and-size rectangle overlap with strict comparisons; the same test as check_coll with
	 * a different argument order.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,float bx, float by, float bdx, float bdy )
	{
		return ( (ax + adx) > bx &&
				(ay + ady) > by && (bx + bdx) > ax && (by + bdy) > ay );
	}
	
	/**
	 * The circles overlap when the distance between centres is strictly less than the sum of the
	 * radii, so circles that only touch do not count.
	 */
	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2, double r2)
	{
		float bVectMag = (float)Math.sqrt((cx1 - cx2)*(cx1 - cx2) + (cy1 - cy2)*(cy1 - cy2));
		if(bVectMag < r1 + r2 )
		{
			return true;
		}
		return false;
	}

	void Start4Reset(float x, float y)
	{
	}

	/**
	 * Respawns at most five star particles at (x, y), using only particles that have left the
	 * -1..1 view. The last three arguments are a random value in (-0.05, 0.05), one in [0, 0.4),
	 * and nextInt() % 4, which lies in -3..3.
	 */
	void Start4Reset2(float x, float y)
	{
		int count = 0;
		for(int i = 0; i < mGR.mStarAni.length && count < 5; i++)
		{
			if(mGR.mStarAni[i].x > 1 || mGR.mStarAni[i].x < -1 ||
					mGR.mStarAni[i].y > 1 || mGR.mStarAni[i].y < -1)
			{
				count++;
				mGR.mStarAni[i].set(x, y, 
						0.05f * (mGR.mRand.nextBoolean()?mGR.mRand.nextFloat():-mGR.mRand.nextFloat()),
						0.4f * mGR.mRand.nextFloat(), mGR.mRand.nextInt() % 4);
			}
		}
	}
	//Numbers
	void drawNumber(GL10 gl, int no, float x, float y)
	{
		// Draws each decimal digit with mTex_Font[digit], one glyph width apart, starting at x. A
		// character outside the glyph range, such as a minus sign, is skipped but keeps its slot,
		// so -12 draws 1 at x + dx and 2 at x + 2dx.
		float dx = mGR.mTex_Font[0].width();
		
		String strs = ""+no;
		for(int i=0; i<strs.length(); ++i)
		{
			//Character 0 - 9
			int k = (strs.charAt(i) - '0');
			if(k>= 0 && k < mGR.mTex_Font.length)
			{
				mGR.mTex_Font[k].drawPos(gl, i*dx + x, y);
			}
		}				
	}
	
	/**
	 * White-font version raised by 0.24; once clearLevel exceeds 9, every number it draws is
	 * shifted 0.02 to the left.
	 */
	void drawNumber2(GL10 gl, int no, float x, float y)
	{
		
		float dx = mGR.mTex_FontWhite[0].width();
		
		String strs = ""+no;
		for(int i=0; i<strs.length(); ++i)
		{
			//Character 0 - 9
			int k = (strs.charAt(i) - '0');
			if(k>= 0 && k < mGR.mTex_FontWhite.length)
			{
				if(mGR.clearLevel > 9){
					mGR.mTex_FontWhite[k].drawPos(gl, x - 0.02f + i*dx , y + 0.24f);
				}else{
					mGR.mTex_FontWhite[k].drawPos(gl, i*dx + x, y + 0.24f);
				}
			}
		}				
	}
	
	/**
	 * Main menu: stops the background music on every frame and draws button frames only for rows 1
	 * to 3, spaced one button height plus 0.05 apart below 0.38. Each row image shows its
	 * highlighted frame through the selection indices set in HandleMenu.
	 */
	void DrawMenu(GL10 gl)
	{
		mGR.mImg_LevelBG.draw(gl);
		M.BgStop();
		mGR.mTexTankFling.drawPos(gl, 0.0f, 0.44f);
		for(int i = 0; i < 5; i++)
		{
			if(i == 1 || i == 3){
				mGR.mImg_MButton.drawPos(gl, 0.0f, 0.38f - (i * (mGR.mImg_MButton.Height() + 0.05f)));
			}
			else{
				if(i != 4 && i != 0){
				mGR.mImg_MButton.drawPos(gl, 0.0f, 0.38f - (i * (mGR.mImg_MButton.Height() + 0.05f)));
				}
			}
			switch(i)
			{
			case 1:mGR.mImg_Play[mGR.mHighSel].drawPos(gl, 0.00f, 0.376f - (i * (mGR.mImg_MButton.Height() + 0.05f))) ;break;
			case 2: mGR.mImg_Option[mGR.mOptionSel].drawPos(gl, 0.00f, 0.377f - (i * (mGR.mImg_MButton.Height() + 0.05f))); break;
			case 3: mGR.mImg_Help[mGR.mHelpSel].drawPos(gl, 0.00f, 0.377f - (i * (mGR.mImg_MButton.Height() + 0.05f))); break;
			}
		}
	}
	
	
	
	boolean HandleMenu(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			M.sound1(mGR.mContext, R.drawable.menunode);
			mGR.mMenuSel = 0;mGR.mplaySel = 0;mGR.mHelpSel = 0;mGR.mRateSel = 0;mGR.mOptionSel = 0;mGR.mHighSel = 0;
			// Rows 1 and 3 are hit-tested around x 0.10 and the other rows around -0.10; rows 0
			// and 4 never set a selection. A press on row i sets mMenuSel to i + 1 and raises one
			// flag: mHighSel for row 1, mOptionSel for row 2, mHelpSel for row 3.
			for(int i = 0; i < 5; i++)
			{
				if(i == 1 || i == 3){
				//Play
				if(CircRectsOverlap(0.10f , 0.38f - (i * (mGR.mImg_MButton.Height() + 0.05f)), mGR.mImg_MButton.width()/2 ,mGR.mImg_MButton.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					mGR.mMenuSel = i + 1;
				}
				}else{
				if(CircRectsOverlap(-0.10f , 0.38f - (i * (mGR.mImg_MButton.Height() + 0.05f)), mGR.mImg_MButton.width()/2 ,mGR.mImg_MButton.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					if(i != 4 && i != 0)
					mGR.mMenuSel = i + 1;
				}
				}
			}
			if(mGR.mMenuSel == 1)
			{
				mGR.mplaySel = 1;
			}
			else if(mGR.mMenuSel == 2)
			{
				mGR.mHighSel = 1;
			}
			else if(mGR.mMenuSel == 3)
			{
				mGR.mOptionSel = 1;
			}
			else if(mGR.mMenuSel == 4)
			{
				mGR.mHelpSel = 1;
			}
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// On the rows 1 and 3 side, a release goes to mode selection 12 if row 1 was pressed
			// and to screen 5 otherwise. On the other side it goes to 12 if mplaySel is set, to
			// options 3 if row 2 was pressed, and otherwise only logs. All selection state is
			// cleared afterwards.
			for(int i = 0; i < 5; i++)
			{
				if(i == 1 || i == 3){
				//Play
				if(CircRectsOverlap(0.10f , 0.38f - (i * (mGR.mImg_MButton.Height() + 0.05f)), mGR.mImg_MButton.width()/2 ,mGR.mImg_MButton.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
						if(mGR.mHighSel == 1)
						{
								M.GameScreen = 12;
								System.out.println("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM");
						}
						else
						{
								M.GameScreen = 5;
						}
				}
				}else{
				if(CircRectsOverlap(-0.10f , 0.38f - (i * (mGR.mImg_MButton.Height() + 0.05f)), mGR.mImg_MButton.width()/2 ,mGR.mImg_MButton.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					if(mGR.mplaySel == 1)
					{
						M.GameScreen = 12;
					}					
					else if(mGR.mOptionSel == 1)
					{
						M.GameScreen = 3;							
					}
				
					else
					{
						System.out.println("PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP");
					}
				}
				}
			}
			
			mGR.mMenuSel = 0;mGR.mplaySel = 0;mGR.mHelpSel = 0;mGR.mRateSel = 0;mGR.mOptionSel = 0;mGR.mHighSel = 0;return true;}
		return true;
	}
	
	/**
	 * Options: sound, music and credits buttons spaced one PauseB height plus 0.1 apart from 0.3
	 * down, with a cross over a toggle that is off, and a back button at (0.78, -0.48).
	 */
	void DrawOption(GL10 gl)
	{
		mGR.mImg_LevelBG.draw(gl);	
		for(int i = 0; i < 3; i++)
		{
			mGR.mImg_PauseB.drawPos(gl, 0.0f, (0.3f) - (i * (mGR.mImg_PauseB.Height() + 0.1f)));
			switch(i)
			{
			case 0:
				mGR.mImg_SoundOn.drawPos(gl, 0.00f, (0.31f) - (i * (mGR.mImg_PauseB.Height() + 0.1f)));
				if(!M.soundOn){
					mGR.mImg_Cross.drawPos(gl, 0.00f, (0.31f) - (i * (mGR.mImg_PauseB.Height() + 0.1f)));
				}
					break;
			case 1:
				mGR.mImg_Music.drawPos(gl, 0.00f, (0.31f) - (i * (mGR.mImg_PauseB.Height() + 0.1f)));
				if(!M.musicOn){
					mGR.mImg_Cross.drawPos(gl, 0.00f, (0.31f) - (i * (mGR.mImg_PauseB.Height() + 0.1f)));
				}
					break;
			case 2:
				mGR.mImg_CreditB[0].drawPos(gl, 0.00f, (0.31f) - (i * (mGR.mImg_PauseB.Height() + 0.1f)));break;
			}
		}
		mGR.mImg_Button.drawPos(gl, 0.78f, -0.48f);
		mGR.mImg_Menu2[0].drawPos(gl, 0.78f, -0.48f);	
		if(mGR.mMenuSel == 3)
			mGR.mImg_CreditB[1].drawPos(gl, 0.0f, (0.31f) - ((mGR.mMenuSel - 1) * (mGR.mImg_PauseB.Height() + 0.1f)));
		if(mGR.mMenuSel == 4)
			mGR.mImg_Menu2[1].drawPos(gl, 0.78f, -0.48f);
	}
	
	/**
	 * A press selects row i as i + 1, or the back button as 4; the selection is cleared only on
	 * release.
	 */
	boolean HandleOption(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			M.sound1(mGR.mContext, R.drawable.menunode);
			for(int i = 0; i < 3; i++)
			{
				if(CircRectsOverlap(0.0f, 0.3f - (i * (mGR.mImg_PauseB.Height() + 0.1f)), mGR.mImg_PauseB.width()/2, mGR.mImg_PauseB.Height()/2,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					mGR.mMenuSel = i + 1;
				}
			}
			if(CircRectsOverlap(0.78f, -0.43f, mGR.mImg_Button.width() / 2, mGR.mImg_Button.Height() / 2,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f)){
				mGR.mMenuSel = 4;
			}
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			for(int i = 0; i < 3; i++)
			{
				if(CircRectsOverlap(0.0f, 0.3f - (i * (mGR.mImg_PauseB.Height() + 0.1f)), mGR.mImg_PauseB.width()/2, mGR.mImg_PauseB.Height()/2,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					// A release on any row acts on the pressed selection: 1 toggles sound, 2
					// toggles music, and any other value, including 0 or 4, opens credits screen
					// 8.
					if(mGR.mMenuSel == 1)
					{
						M.soundOn = !M.soundOn;						
					}
					else if(mGR.mMenuSel == 2)
					{
						M.musicOn = !M.musicOn;
					}
					else
					{
						M.GameScreen = 8;
					}
				}
			}

			if(CircRectsOverlap(0.78f, -0.43f, mGR.mImg_Button.width() / 2, mGR.mImg_Button.Height() / 2,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f)){
				M.GameScreen = 1;
		
			}
			mGR.mMenuSel = 0;return true;
		}
		return true;
	}
	
	/**
	 * Level grid for page WorldofLevels (0 to 2): ten tiles for levels page*10 + 1 to page*10 +
	 * 10, in two rows of five spaced 0.3 apart. The tenth tile's number starts 0.02 further left.
	 */
	void DrawLevelMenu(GL10 gl)
	{
		mGR.mImg_LevelBG.draw(gl);
		mGR.mImg_LArrow[0].drawPos(gl, -0.8f, 0.0f);
		mGR.mImg_LArrow[0].drawRotate(gl, 180, 0.8f, 0);
		
		for(int i = 0; i < 10; i++)
		{
			// clearLevel > page*10 + i is the same as the level number being at most clearLevel;
			// for example, clearLevel 13 on page 1 opens levels 11 to 13.
			if(mGR.clearLevel > (mGR.WorldofLevels * 10) + i)
			{
				mGR.mImg_levellock[0].drawPos(gl, -0.6f + (i % 5 * 0.3f), i < 5 ? 0.45f : -0.32f);
				if(i<9)
				drawNumber2(gl, (i + 1 + (mGR.WorldofLevels * 10)),  -0.6f + (i % 5 * 0.3f), i < 5 ? 0.15f : -0.62f);
				else
				drawNumber2(gl, (i + 1 + (mGR.WorldofLevels * 10)),  -0.62f + (i % 5 * 0.3f), i < 5 ? 0.15f : -0.62f);
			}
			else
			{
				if(i<9)
				drawNumber2(gl, (i + 1 + (mGR.WorldofLevels * 10)),  -0.6f + (i % 5 * 0.3f), i < 5 ? 0.15f : -0.62f);
				else
				drawNumber2(gl, (i + 1 + (mGR.WorldofLevels * 10)),  -0.62f + (i % 5 * 0.3f), i < 5 ? 0.15f : -0.62f);
				mGR.mImg_levellock[1].drawPos(gl, -0.6f + (i % 5 * 0.3f), i < 5 ? 0.45f : -0.32f);
			}
		}
		mGR.mImg_Button.drawScal(gl, 0.8f, 0.8f, 0.85f, -0.44f);
		mGR.mImg_Back[0].drawScal(gl, 0.8f, 0.8f, 0.85f, -0.44f);

		switch(mGR.mMenuSel)
		{
		case 1: mGR.mImg_LArrow[1].drawPos(gl, -0.8f, 0.0f); break;
		case 2: mGR.mImg_LArrow[1].drawRotate(gl, 180, 0.8f, 0);break;
		case 3: mGR.mImg_Back[1].drawScal(gl, 0.8f, 0.8f, 0.85f, -0.44f);break;
		}
	}
	
	/**
	 * A press on an open tile starts that level straight away, without waiting for release:
	 * gameReset, then countdown screen 13. The arrows and back button act on release, and only if
	 * the press selected the same button.
	 */
	boolean HandleLevelMenu(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mGR.mMenuSel = 0;
			if(CircRectsOverlap(-0.8f , 0.0f, mGR.mImg_LArrow[0].width()/2, mGR.mImg_LArrow[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
			{
				mGR.mMenuSel = 1;
			}
			if(CircRectsOverlap(0.8f , 0.0f, mGR.mImg_LArrow[0].width()/2, mGR.mImg_LArrow[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
			{
				mGR.mMenuSel = 2;
			}
			if(CircRectsOverlap(0.85f , -0.44f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
			{
				mGR.mMenuSel = 3;
			}
			for(int i = 0; i < 10; i++)
			{
				if(CircRectsOverlap(-0.6f + (i % 5 * 0.3f) , i < 5 ? 0.45f : -0.32f, mGR.mImg_levellock[0].width()/2 ,mGR.mImg_levellock[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					mGR.mLevel = i + 1 + (mGR.WorldofLevels * 10);
					if(mGR.mLevel <= mGR.clearLevel)
					{
						mGR.gameReset();
						M.GameScreen = 13;
					}
				}
			}
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			switch(mGR.mMenuSel)
			{
			// Paging stops at pages 0 and 2, so levels 1 to 30 are reachable.
			case 1:
				if(CircRectsOverlap(-0.8f , 0.0f, mGR.mImg_LArrow[0].width()/2, mGR.mImg_LArrow[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f) && mGR.WorldofLevels != 0)
				{
					mGR.WorldofLevels--;
				}
				break;
			case 2:
				if(CircRectsOverlap(0.8f , 0.0f, mGR.mImg_LArrow[0].width()/2, mGR.mImg_LArrow[0].Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f) && mGR.WorldofLevels != 2)
				{
					mGR.WorldofLevels++;
				}
				break;
			case 3:
				if(CircRectsOverlap(0.85f , -0.44f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					M.GameScreen = 12;
				}				
				break;
			}			
			mGR.mMenuSel = 0;
		}
		return true;
	}
	
	/**
	 * Failed-screen handler: the top button returns to the main menu. The bottom button clears
	 * both timers and their frame counters and restarts the same level directly on screen 9, with
	 * no countdown.
	 */
	boolean HandleGameOver(MotionEvent event)
	{
		float sx = 1.0f - mGR.mImg_PlayBoard.width()/2;
		
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mGR.mMenuSel = 0;
			if(CircRectsOverlap(0.05f + sx, 0.9f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
			{
				mGR.mMenuSel = 1;
			}
			if(CircRectsOverlap(0.05f + sx, -0.93f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
			{
				mGR.mMenuSel = 2;
			}
			if(CircRectsOverlap(-0.58f, -0.65f, mGR.mTexSkip.width(), mGR.mTexSkip.Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.1f))
			{
				mGR.mMenuSel = 3;
			}
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			if(CircRectsOverlap(0.05f + sx, 0.9f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
			{
				M.GameScreen = 1;
			}
			if(CircRectsOverlap(0.05f + sx, -0.89f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
			{
				System.out.println("222222222RRRRRRRRRRRRRRRR "+mGR.isBlast+" "+resetFlag);
				mGR.tcount1 = 0;
				mGR.tcount = 0;
				mGR.ccount = 0;
				mGR.ccount1 = 0;
				mGR.gameReset();
				M.GameScreen = 9;
			}
			CircRectsOverlap(- 0.2f, 0.0f, 0.5f, 0.5f, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.1f);
				mGR.mMenuSel = 0;
		}
		return true;
	}
	
	/**
	 * Mode selection: two stacked buttons, at y 0 and one button height plus 0.2 below it, and a
	 * back button at (0.78, -0.43).
	 */
	void drawNewMenu(GL10 gl)
	{
		mGR.mImg_LevelBG.draw(gl);
		mGR.mImg_Mode.drawPos(gl, 0.0f, 0.45f);
		for(int i = 0; i < 2; i++)
		{
			mGR.mImg_MButton.drawPos(gl, 0.0f, 0.0f - (i * (mGR.mImg_MButton.Height() + 0.2f)));
			if(i == 0){
			mGR.mImg_Arcade[0].drawPos(gl, 0.00f, 0.0001f - (i * (mGR.mImg_MButton.Height() + 0.2f)));}
			else
			mGR.mImg_TimeZone[0].drawPos(gl, 0.00f, 0.0001f - (i * (mGR.mImg_MButton.Height() + 0.2f)));
		}
		mGR.mImg_Button.drawPos(gl, 0.78f, -0.43f);
		mGR.mImg_Menu2[0].drawPos(gl, 0.78f, -0.43f);
		
		switch(mGR.mMenuSel)
		{
		case 1: mGR.mImg_Arcade[1].drawPos(gl, 0.00f, 0.0001f - ((mGR.mMenuSel - 1) * (mGR.mImg_MButton.Height() + 0.2f))); break;
		case 2: mGR.mImg_TimeZone[1].drawPos(gl, 0.00f, 0.0001f - ((mGR.mMenuSel - 1) * (mGR.mImg_MButton.Height() + 0.2f))); break;
		case 3: mGR.mImg_Menu2[1].drawPos(gl, 0.78f, -0.43f);break;
		}
	}
	
	/**
	 * A press selects mode button 1 or 2, or back as 3. A release on either mode button starts
	 * mode 1 (level menu 6) only when button 1 was pressed. Any other selection starts timed mode
	 * 2 at level 1 with cleared timers and goes to countdown 13.
	 */
	boolean HandleNewMenu(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			M.sound2(mGR.mContext, R.drawable.menunode);
			mGR.mMenuSel = 0;
			for(int i = 0; i < 2; i++)
			{
				if(CircRectsOverlap(0.00f , 0.0f - (i * (mGR.mImg_MButton.Height() + 0.2f)), mGR.mImg_MButton.width()/2 ,mGR.mImg_MButton.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					mGR.mMenuSel = i + 1;
				}
			}
			if(CircRectsOverlap(0.78f, -0.48f, mGR.mImg_Button.width() / 2, mGR.mImg_Button.Height() / 2,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f)){
				mGR.mMenuSel = 3;
			}
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			for(int i = 0; i < 2; i++)
			{
				if(CircRectsOverlap(0.00f , 0.0f - (i * (mGR.mImg_MButton.Height() + 0.2f)), mGR.mImg_MButton.width()/2 ,mGR.mImg_MButton.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					if(mGR.mMenuSel == 1)//World level
					{
						mGR.GameMode = 1;
						M.GameScreen = 6;
					}					
					else
					{
						mGR.GameMode = 2;
						mGR.mTLevel = 1;
						mGR.gameReset();
						mGR.tcount1 = 0;
						mGR.tcount = 0;
						mGR.ccount = 0;
						mGR.ccount1 = 0;
						M.GameScreen = 13;
						
					}
				}
			}
			if(CircRectsOverlap(0.78f, -0.48f, mGR.mImg_Button.width() / 2, mGR.mImg_Button.Height() / 2,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f)){
				M.GameScreen = 1;
		
			}
			mGR.mMenuSel = 0;return true;}
		return true;
	}
	
	/**
	 * Pause handler; its button positions repeat the pause overlay in DrawGamePlay. A release acts
	 * on the pressed button: 1 goes to the main menu and stops the music; 2 restarts the
	 * background music and resumes play with no countdown; 3 toggles sound; 4 toggles music and
	 * starts or stops it to match.
	 */
	boolean HandlePause(MotionEvent event)
	{
		float sx = 1.0f - mGR.mImg_PlayBoard.width()/2;
		float sy = 1.0f - mGR.mImg_Button.Height()/2;
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mGR.mMenuSel = 0;
			for(int i = 0; i < 4; i++)
			{
				if(CircRectsOverlap(0.03f + sx, (sy - 0.32f) - (i * 0.4f), mGR.mImg_PauseB.width()/2 ,mGR.mImg_PauseB.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					mGR.mMenuSel = i + 1;
				}
			}						
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			for(int i = 0; i < 4; i++)
			{
				if(CircRectsOverlap(0.03f + sx, (sy - 0.32f) - (i * 0.4f), mGR.mImg_PauseB.width()/2 ,mGR.mImg_PauseB.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
					switch(mGR.mMenuSel)
					{
					case 1: M.GameScreen = 1;M.BgStop(); break;
					case 2: M.BGplay(mGR.mContext, R.drawable.bg);M.GameScreen = 9; break;
					case 3: M.soundOn = !M.soundOn; break;
					case 4: M.musicOn = !M.musicOn;if(M.musicOn){
						M.BGplay(mGR.mContext, R.drawable.bg);
					}
					if(!M.musicOn){
						M.BgStop();
					}
					
					break;
					}// Switch
				}
			}
			mGR.mMenuSel = 0;return true;
		}
		return true;
	}

	/**
	 * Full-screen image with a skip button, scaled by 1.2, at (0.8, -0.85).
	 */
	void DrawAd(GL10 gl)
	{
		mGR.mTexAd.draw(gl);
		mGR.mTexSkip.drawScal(gl, 1.2f, 1.2f, 0.8f, -0.85f);
	}
	
	/**
	 * Releasing on skip opens splash screen 15; presses are ignored. The image's full width and
	 * height are passed as half-extents, so the hit area is twice the unscaled image size in each
	 * direction.
	 */
	boolean HandleAd(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			if(CircRectsOverlap(0.8f, -0.85f, mGR.mTexSkip.width(), mGR.mTexSkip.Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.1f))
			{
				M.GameScreen = 15;
			}
		}
		return true;
	}
	
	/**
	 * Level-complete handler. Next advances mLevel in mode 1 or mTLevel in mode 2, clears the
	 * timers and hariTank, resets the board and plays on screen 9. The top button returns to the
	 * main menu; the bottom button replays the same level after clearing isNew.
	 */
	boolean HandleLevelComplete(MotionEvent event)
	{
		float sx = 1.0f - mGR.mImg_PlayBoard.width()/2;
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mGR.mMenuSel = 0;
			if(CircRectsOverlap(0.24f , -0.09f , mGR.mImg_Button.width()/2 ,mGR.mImg_Button.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
			{
				mGR.mMenuSel = 4;
			}	
			if(CircRectsOverlap(0.05f + sx, 0.9f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
			{
				mGR.mMenuSel = 1;
			}
			if(CircRectsOverlap(0.05f + sx, -0.89f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
			{
				System.out.println("333333333333333RRRRRRRRRRRRRRRR "+mGR.isBlast+" "+resetFlag);
				mGR.mMenuSel = 2;
			}
			if(CircRectsOverlap(-0.58f, -0.65f, mGR.mTexSkip.width(), mGR.mTexSkip.Height(), screen2worldX(event.getX()), screen2worldY(event.getY()), 0.1f))
			{
				mGR.mMenuSel = 5;
			}

		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{	
			if(CircRectsOverlap(0.24f , -0.09f , mGR.mImg_Button.width()/2 ,mGR.mImg_Button.Height()/2 ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
				System.out.println("PPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPPP");
				if(!isGameComp){
					isGameComp=true;
					countGamecomp++;
					if(countGamecomp == 5){
						countGamecomp = 0;
					}
					System.out.println("CCCCCCCCCC "+countGamecomp);
				}
					isGameComp = false;
					mGR.ccount = 0;
					mGR.tcount= 0;
					mGR.tcount1 = 0;
					mGR.ccount1 = 0;
				// Only the active mode's level counter moves, so progress in the other mode is
				// unchanged.
				if(mGR.GameMode == 1)
					mGR.mLevel++;
				if(mGR.GameMode == 2)
					mGR.mTLevel++;
				hariTank = -5;
				mGR.gameReset();
				M.GameScreen = 9;
				}			
			 if(CircRectsOverlap(0.05f + sx, 0.9f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
			{
				M.GameScreen = 1;
			}
		if(CircRectsOverlap(0.05f + sx, -0.89f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.05f))
			{
				System.out.println("666666666RRRRRRRRRRRRRRRR "+mGR.isBlast+" "+resetFlag);
				mGR.isNew=false;
				 mGR.ccount = 0;
				 mGR.tcount= 0;
				 mGR.tcount1 = 0;
				 mGR.ccount1 = 0;
				mGR.gameReset();
				M.GameScreen = 9;
			}
		System.out.println("HENDLEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");			
		
				mGR.mMenuSel = 0;
		}
		return true;
	}
	
	/**
	 * Final win screen: two buttons at y -0.2 and -0.6, each with a highlighted frame for mMenuSel
	 * 1 or 2.
	 */
	void DrawGameWin(GL10 gl)
	{
		mGR.mImg_LevelBG.draw(gl);
		mGR.mImg_Congr.drawPos(gl, 0, 0.4f);
		mGR.mImg_MButton.drawPos(gl, 0, -0.2f);	
		mGR.mImg_MButton.drawPos(gl, 0, -0.6f);
		
		
		mGR.mImg_Menu1[0].drawPos(gl, 0.0f, -0.18f);
		mGR.mImg_HighScore[0].drawPos(gl, -0.05f, -0.58f);
		
		switch(mGR.mMenuSel)
		{
		
		case 1:  
			mGR.mImg_Menu1[1].drawPos(gl, 0.0f, -0.18f);break;
		case 2: mGR.mImg_HighScore[1].drawPos(gl, -0.05f, -0.58f);break;	
		}
	}
	
	/**
	 * Only the first button has an action on release, returning to the main menu. The second is
	 * highlighted on press, but the result of its release test is discarded.
	 */
	boolean HandleGameWin(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mGR.mMenuSel = 0;
			if(CircRectsOverlap(0.0f , -0.2f, mGR.mImg_MButton.width()/2, mGR.mImg_MButton.Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
			{
				mGR.mMenuSel = 1;
			}
			if(CircRectsOverlap(0.f, -0.60f, mGR.mImg_MButton.width()/2, mGR.mImg_MButton.Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
			{
				mGR.mMenuSel = 2;
			}
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			if(CircRectsOverlap(0.0f , -0.2f, mGR.mImg_MButton.width()/2, mGR.mImg_MButton.Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
				{
				M.GameScreen = 1;
				}
			CircRectsOverlap(0.f, -0.60f, mGR.mImg_MButton.width()/2, mGR.mImg_MButton.Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f);
			mGR.mMenuSel = 0;}
		return true;
	}
	
	/**
	 * Screen 8 shows credits with the back button centred; screen 5 shows the help text with the
	 * back button at x 0.75. The handler below uses the same x choice.
	 */
	void DrawHelpOrAbt(GL10 gl)
	{
		mGR.mImg_LevelBG.draw(gl);
		float x;

		if(M.GameScreen == 8)
		{
			x =  0.0f;
			mGR.mImg_Credit.draw(gl);
		}
		else
		{
			mGR.mImg_HelpText.draw(gl);
			x = 0.75f;
		}
		
		mGR.mImg_Button.drawPos(gl, x, -0.9f);
		mGR.mImg_Menu2[0].drawPos(gl, x, -0.9f);
		
		if(mGR.mMenuSel == 1)
		{
			mGR.mImg_Menu2[1].drawPos(gl, x, -0.9f);
		}
	}
	
	/**
	 * Releasing on the back button returns to main menu 1.
	 */
	boolean HandleHelpOrAbt(MotionEvent event)
	{
		float x;
		if(M.GameScreen == 8)
		{
			x = 0.0f;
		}
		else
		{
			x = 0.75f;
		}
		
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mGR.mMenuSel = 0;
			if(CircRectsOverlap(x, -0.90f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
			{
				mGR.mMenuSel = 1;
			}
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			if(CircRectsOverlap(x, -0.90f, mGR.mImg_Button.width()/2, mGR.mImg_Button.Height()/2  ,screen2worldX(event.getX()),screen2worldY(event.getY()),0.05f))
			{
				M.GameScreen = 1;
			}
			mGR.mMenuSel = 0;
		}
		return true;
		
	}
	
	public float get_rand_speed() {
		// nextInt() % 45 lies in -44..44, so the returned value lies between -43 and 45.
		int i = mGR.mRand.nextInt()%45;
		return i + 1;
	}
	
	/**
	 * Returns the bearing of (x1, y1) as seen from (start_x, start_y), in degrees clockwise from
	 * +y: 0 up, 90 right, 180 down, 270 left. Each quadrant adds the atan of the absolute offsets
	 * to its base angle. Example: from (0, 0) to (0.3, 0.1) gives atan(0.3 / 0.1), about 71.6.
	 */
	double GetAngle(double x1,  double y1, double start_x,double  start_y){
		double angle = 0 , a, b;
		// qx is 1 when x1 lies right of the start point, and qy is 1 when y1 lies above it. Equal
		// coordinates count as 0, so a point straight above falls into the up-left branch.
		double qx = (x1 > start_x)?1:0, qy = (y1> start_y)?1:0;

		if(qx == 1 && qy == 1){
			a = x1 - start_x;
			b = start_y - y1;
			if(a < 0)
				a = a * -1;
			if(b < 0)
				b = b * -1;
			// A zero divisor leaves the angle at 0 rather than the quadrant's base value, so a
			// point straight above and a point directly to the left both give 0.
			if(b != 0)
				angle = Math.toDegrees(Math.atan(a/b));

		}else if(qx == 0 && qy == 1){
			a = start_y - y1;
			b = start_x - x1;
			if(a < 0)
				a = a * -1;
			if(b < 0)
				b = b * -1;
			if(b != 0)
				angle = 270 + Math.toDegrees(Math.atan(a/b));

		}else if( qx == 0 && qy == 0){
			a = start_x - x1;
			b = y1 - start_y;
			if(a < 0)
				a = a * -1;
			if(b < 0)
				b = b * -1;
			if(b != 0)
				angle = 180 + Math.toDegrees(Math.atan(a/b));

		}else if( qx == 1 && qy == 0){
			a = y1 - start_y;
			b = x1 - start_x;
			if(a < 0)
				a = a * -1;
			if(b < 0)
				b = b * -1;
			if(b != 0)
				angle = 90 + Math.toDegrees(Math.atan(a/b));
		}
		System.out.println("angleangleangleangleangleangleangleangle ========================"+angle);
		return angle;
	}
}
