/*
 * Drives level progression for the game, keeping the level number and score and choosing which of
 * three play screens to initialise, and with which stage argument, for each level. Init starts a
 * new run or restarts the current level, and changeLevel advances by one, with level 54 switching
 * to the game-over screen. Level state lives here while the gameScreen1 to gameScreen3 objects
 * reached through the shared game do the actual setup. It also toggles ads through the game's
 * action resolver.
 */
package com.bridanex.shootballoons.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.shootballoons.SGame;
import com.bridanex.shootballoons.add.XSRandom;

import java.util.Random;

public class GameScreen{

	/**
	 * Seeded from the nanosecond clock, so each run gets a different random sequence.
	 */
	Random rand = new XSRandom(System.nanoTime());
	SGame game;
	public Sprite [] balon = new Sprite[5];
	public boolean canShoot=true;
	public int score;
	/**
	 * Snapshot of score taken at the start of each level by changeLevel.
	 */
	public int sscore;
	public int level;
	float x,y;
	
	int opcja;
	
	boolean tt;
	float tt2;
	boolean isTouching;
	boolean touch;
	int tx,ty;
	float tfl;
	int i;
	int i2;
	int i3;
	int i4;
	int i5;
	int temp,temp2;
	float deltaM;
	String what;
	SpriteBatch spriteBatch;
	
	public GameScreen(SGame game) {
		this.game = game;
	}
	
	public void oneInit(){
		
	}
	
	/**
	 * With false, a fresh run begins at level 0 with score 0 on gameScreen1 stage 0, without
	 * calling changeLevel. With true, the current level is replayed.
	 */
	public void Init(boolean which){
		if (!which)
    	{
    		level = 0;
    		score = 0;
    		game.gameScreen1.Init(0);
    	}
    	else
    	{
    		// Stepping back one lets changeLevel step forward to the same level again. Example: at
    		// level 1 the decrement reaches 0, which is below 1, so score resets to 0 and level 1
    		// restarts.
    		level--;
    		if (level < 1) { level = 0; score = 0; }
    		changeLevel();
    	}
	}
	
	public void changeLevel()
	  {
		// Taken before the increment, so it holds the score carried into the new level.
		sscore = score;
		level++;
	    // Levels follow level mod 3 (1 gives gameScreen2, 2 gives gameScreen3, 0 gives
	    // gameScreen1) with stage level / 3. Example: level 7 gives 7 mod 3 = 1 and 7 / 3 = 2, so
	    // gameScreen2.Init(2). Level 54 shows the game-over screen, and levels past 54 match no
	    // branch.
	    if (level == 1) game.gameScreen2.Init(0);
	    else if (level == 2) game.gameScreen3.Init(0);
	    else if (level == 3) game.gameScreen1.Init(1);
	    else if (level == 4) game.gameScreen2.Init(1);
	    else if (level == 5) game.gameScreen3.Init(1);
	    else if (level == 6) game.gameScreen1.Init(2);
	    else if (level == 7) game.gameScreen2.Init(2);
	    else if (level == 8) game.gameScreen3.Init(2);
	    else if (level == 9) game.gameScreen1.Init(3);
	    else if (level == 10) game.gameScreen2.Init(3);
	    else if (level == 11) game.gameScreen3.Init(3);
	    else if (level == 12) game.gameScreen1.Init(4);
	    else if (level == 13) game.gameScreen2.Init(4);
	    else if (level == 14) game.gameScreen3.Init(4);
	    else if (level == 15) game.gameScreen1.Init(5);
	    else if (level == 16) game.gameScreen2.Init(5);
	    else if (level == 17) game.gameScreen3.Init(5);
	    else if (level == 18) game.gameScreen1.Init(6);
	    else if (level == 19) game.gameScreen2.Init(6);
	    else if (level == 20) game.gameScreen3.Init(6);
	    else if (level == 21) game.gameScreen1.Init(7);
	    else if (level == 22) game.gameScreen2.Init(7);
	    else if (level == 23) game.gameScreen3.Init(7);
	    else if (level == 24) game.gameScreen1.Init(8);
	    else if (level == 25) game.gameScreen2.Init(8);
	    else if (level == 26) game.gameScreen3.Init(8);
	    else if (level == 27) game.gameScreen1.Init(9);
	    else if (level == 28) game.gameScreen2.Init(9);
	    else if (level == 29) game.gameScreen3.Init(9);
	    else if (level == 30) game.gameScreen1.Init(10);
	    else if (level == 31) game.gameScreen2.Init(10);
	    else if (level == 32) game.gameScreen3.Init(10);
	    else if (level == 33) game.gameScreen1.Init(11);
	    else if (level == 34) game.gameScreen2.Init(11);
	    else if (level == 35) game.gameScreen3.Init(11);
	    else if (level == 36) game.gameScreen1.Init(12);
	    else if (level == 37) game.gameScreen2.Init(12);
	    else if (level == 38) game.gameScreen3.Init(12);
	    else if (level == 39) game.gameScreen1.Init(13);
	    else if (level == 40) game.gameScreen2.Init(13);
	    else if (level == 41) game.gameScreen3.Init(13);
	    else if (level == 42) game.gameScreen1.Init(14);
	    else if (level == 43) game.gameScreen2.Init(14);
	    else if (level == 44) game.gameScreen3.Init(14);
	    else if (level == 45) game.gameScreen1.Init(15);
	    else if (level == 46) game.gameScreen2.Init(15);
	    else if (level == 47) game.gameScreen3.Init(15);
	    else if (level == 48) game.gameScreen1.Init(16);
	    else if (level == 49) game.gameScreen2.Init(16);
	    else if (level == 50) game.gameScreen3.Init(16);
	    else if (level == 51) game.gameScreen1.Init(17);
	    else if (level == 52) game.gameScreen2.Init(17);
	    else if (level == 53) game.gameScreen3.Init(17);
	    
	    else if (level == 54) game.setScreen(game.overScreen);
	  }
	
	/**
	 * Passes true to the action resolver's showAds, while reklama_off passes false.
	 */
	public void reklama_admob(){
		game.actionResolver.showAds(true);
	}
	
	public void reklama_off(){
		game.actionResolver.showAds(false);
	}
	
}
